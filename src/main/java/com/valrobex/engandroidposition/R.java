package com.valrobex.engandroidposition;

public final class R {
    private R() {}
    public static final class string {
        private string() {}

        public static int facebook_app_id=2131820736;
        public static int facebook_client_token=2131820737;
        public static int fb_login_protocol_scheme=2131820742;
        public static int gcm_defaultSenderId=2131820751;
        public static int google_api_key=2131820753;
        public static int google_app_id=2131820754;
        public static int google_crash_reporting_api_key=2131820755;
        public static int google_storage_bucket=2131820765;
        public static int project_id=2131820982;
    }
}
