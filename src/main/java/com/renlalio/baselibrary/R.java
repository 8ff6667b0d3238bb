package com.renlalio.baselibrary;

/**
 * Automatic generated. DO NOT MODIFY IT.
 */
public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static int barColor = 0x7f040053;

    public static int bgColor = 0x7f040063;

    public static int isDarkFont = 0x7f040204;

    public static int title = 0x7f0403f2;

  }

  public static final class color {
    private color() {
    }

    public static int open_vip_text_flag = 0x7f06026f;

  }

  public static final class drawable {
    private drawable() {
    }

    public static int corners_blue_shape = 0x7f0800cf;

    public static int ic_back_1 = 0x7f0800d8;

    public static int ic_choose_f = 0x7f0800d9;

    public static int ic_choose_t = 0x7f0800da;

    public static int ic_white_back = 0x7f0800f7;

    public static int national_flag_ad = 0x7f080120;

    public static int national_flag_ae = 0x7f080121;

    public static int national_flag_af = 0x7f080122;

    public static int national_flag_ag = 0x7f080123;

    public static int national_flag_ai = 0x7f080124;

    public static int national_flag_al = 0x7f080125;

    public static int national_flag_am = 0x7f080126;

    public static int national_flag_ao = 0x7f080127;

    public static int national_flag_ar = 0x7f080128;

    public static int national_flag_as = 0x7f080129;

    public static int national_flag_at = 0x7f08012a;

    public static int national_flag_au = 0x7f08012b;

    public static int national_flag_aw = 0x7f08012c;

    public static int national_flag_ax = 0x7f08012d;

    public static int national_flag_az = 0x7f08012e;

    public static int national_flag_ba = 0x7f08012f;

    public static int national_flag_bb = 0x7f080130;

    public static int national_flag_bd = 0x7f080131;

    public static int national_flag_be = 0x7f080132;

    public static int national_flag_bf = 0x7f080133;

    public static int national_flag_bg = 0x7f080134;

    public static int national_flag_bh = 0x7f080135;

    public static int national_flag_bi = 0x7f080136;

    public static int national_flag_bj = 0x7f080137;

    public static int national_flag_bl = 0x7f080138;

    public static int national_flag_bm = 0x7f080139;

    public static int national_flag_bn = 0x7f08013a;

    public static int national_flag_bo = 0x7f08013b;

    public static int national_flag_br = 0x7f08013c;

    public static int national_flag_bs = 0x7f08013d;

    public static int national_flag_bt = 0x7f08013e;

    public static int national_flag_bv = 0x7f08013f;

    public static int national_flag_bw = 0x7f080140;

    public static int national_flag_by = 0x7f080141;

    public static int national_flag_bz = 0x7f080142;

    public static int national_flag_ca = 0x7f080143;

    public static int national_flag_cc = 0x7f080144;

    public static int national_flag_cd = 0x7f080145;

    public static int national_flag_cf = 0x7f080146;

    public static int national_flag_cg = 0x7f080147;

    public static int national_flag_ch = 0x7f080148;

    public static int national_flag_ci = 0x7f080149;

    public static int national_flag_ck = 0x7f08014a;

    public static int national_flag_cl = 0x7f08014b;

    public static int national_flag_cm = 0x7f08014c;

    public static int national_flag_cn = 0x7f08014d;

    public static int national_flag_co = 0x7f08014e;

    public static int national_flag_cr = 0x7f08014f;

    public static int national_flag_cu = 0x7f080150;

    public static int national_flag_cv = 0x7f080151;

    public static int national_flag_cw = 0x7f080152;

    public static int national_flag_cx = 0x7f080153;

    public static int national_flag_cy = 0x7f080154;

    public static int national_flag_cz = 0x7f080155;

    public static int national_flag_de = 0x7f080156;

    public static int national_flag_dj = 0x7f080157;

    public static int national_flag_dk = 0x7f080158;

    public static int national_flag_dm = 0x7f080159;

    public static int national_flag_do = 0x7f08015a;

    public static int national_flag_dz = 0x7f08015b;

    public static int national_flag_ec = 0x7f08015c;

    public static int national_flag_ee = 0x7f08015d;

    public static int national_flag_eg = 0x7f08015e;

    public static int national_flag_er = 0x7f08015f;

    public static int national_flag_es = 0x7f080160;

    public static int national_flag_et = 0x7f080161;

    public static int national_flag_eu = 0x7f080162;

    public static int national_flag_fi = 0x7f080163;

    public static int national_flag_fj = 0x7f080164;

    public static int national_flag_fk = 0x7f080165;

    public static int national_flag_fm = 0x7f080166;

    public static int national_flag_fo = 0x7f080167;

    public static int national_flag_fr = 0x7f080168;

    public static int national_flag_ga = 0x7f080169;

    public static int national_flag_gb = 0x7f08016a;

    public static int national_flag_gd = 0x7f08016b;

    public static int national_flag_ge = 0x7f08016c;

    public static int national_flag_gf = 0x7f08016d;

    public static int national_flag_gg = 0x7f08016e;

    public static int national_flag_gh = 0x7f08016f;

    public static int national_flag_gi = 0x7f080170;

    public static int national_flag_gl = 0x7f080171;

    public static int national_flag_gm = 0x7f080172;

    public static int national_flag_gn = 0x7f080173;

    public static int national_flag_gp = 0x7f080174;

    public static int national_flag_gq = 0x7f080175;

    public static int national_flag_gr = 0x7f080176;

    public static int national_flag_gs = 0x7f080177;

    public static int national_flag_gt = 0x7f080178;

    public static int national_flag_gu = 0x7f080179;

    public static int national_flag_gw = 0x7f08017a;

    public static int national_flag_gy = 0x7f08017b;

    public static int national_flag_hk = 0x7f08017c;

    public static int national_flag_hm = 0x7f08017d;

    public static int national_flag_hn = 0x7f08017e;

    public static int national_flag_hr = 0x7f08017f;

    public static int national_flag_ht = 0x7f080180;

    public static int national_flag_hu = 0x7f080181;

    public static int national_flag_id = 0x7f080182;

    public static int national_flag_ie = 0x7f080183;

    public static int national_flag_il = 0x7f080184;

    public static int national_flag_im = 0x7f080185;

    public static int national_flag_in = 0x7f080186;

    public static int national_flag_io = 0x7f080187;

    public static int national_flag_iq = 0x7f080188;

    public static int national_flag_ir = 0x7f080189;

    public static int national_flag_is = 0x7f08018a;

    public static int national_flag_it = 0x7f08018b;

    public static int national_flag_je = 0x7f08018c;

    public static int national_flag_jm = 0x7f08018d;

    public static int national_flag_jo = 0x7f08018e;

    public static int national_flag_jp = 0x7f08018f;

    public static int national_flag_ke = 0x7f080190;

    public static int national_flag_kg = 0x7f080191;

    public static int national_flag_kh = 0x7f080192;

    public static int national_flag_ki = 0x7f080193;

    public static int national_flag_km = 0x7f080194;

    public static int national_flag_kn = 0x7f080195;

    public static int national_flag_kp = 0x7f080196;

    public static int national_flag_kr = 0x7f080197;

    public static int national_flag_kw = 0x7f080198;

    public static int national_flag_ky = 0x7f080199;

    public static int national_flag_kz = 0x7f08019a;

    public static int national_flag_la = 0x7f08019b;

    public static int national_flag_lb = 0x7f08019c;

    public static int national_flag_lc = 0x7f08019d;

    public static int national_flag_lgbt = 0x7f08019e;

    public static int national_flag_li = 0x7f08019f;

    public static int national_flag_lk = 0x7f0801a0;

    public static int national_flag_lr = 0x7f0801a1;

    public static int national_flag_ls = 0x7f0801a2;

    public static int national_flag_lt = 0x7f0801a3;

    public static int national_flag_lu = 0x7f0801a4;

    public static int national_flag_lv = 0x7f0801a5;

    public static int national_flag_ly = 0x7f0801a6;

    public static int national_flag_ma = 0x7f0801a7;

    public static int national_flag_mc = 0x7f0801a8;

    public static int national_flag_md = 0x7f0801a9;

    public static int national_flag_me = 0x7f0801aa;

    public static int national_flag_mf = 0x7f0801ab;

    public static int national_flag_mg = 0x7f0801ac;

    public static int national_flag_mh = 0x7f0801ad;

    public static int national_flag_mk = 0x7f0801ae;

    public static int national_flag_ml = 0x7f0801af;

    public static int national_flag_mm = 0x7f0801b0;

    public static int national_flag_mn = 0x7f0801b1;

    public static int national_flag_mo = 0x7f0801b2;

    public static int national_flag_mp = 0x7f0801b3;

    public static int national_flag_mq = 0x7f0801b4;

    public static int national_flag_mr = 0x7f0801b5;

    public static int national_flag_ms = 0x7f0801b6;

    public static int national_flag_mt = 0x7f0801b7;

    public static int national_flag_mu = 0x7f0801b8;

    public static int national_flag_mv = 0x7f0801b9;

    public static int national_flag_mw = 0x7f0801ba;

    public static int national_flag_mx = 0x7f0801bb;

    public static int national_flag_my = 0x7f0801bc;

    public static int national_flag_mz = 0x7f0801bd;

    public static int national_flag_na = 0x7f0801be;

    public static int national_flag_nc = 0x7f0801bf;

    public static int national_flag_ne = 0x7f0801c0;

    public static int national_flag_nf = 0x7f0801c1;

    public static int national_flag_ng = 0x7f0801c2;

    public static int national_flag_ni = 0x7f0801c3;

    public static int national_flag_nl = 0x7f0801c4;

    public static int national_flag_no = 0x7f0801c5;

    public static int national_flag_np = 0x7f0801c6;

    public static int national_flag_nr = 0x7f0801c7;

    public static int national_flag_nu = 0x7f0801c8;

    public static int national_flag_nz = 0x7f0801c9;

    public static int national_flag_om = 0x7f0801ca;

    public static int national_flag_pa = 0x7f0801cb;

    public static int national_flag_pe = 0x7f0801cc;

    public static int national_flag_pf = 0x7f0801cd;

    public static int national_flag_pg = 0x7f0801ce;

    public static int national_flag_ph = 0x7f0801cf;

    public static int national_flag_pk = 0x7f0801d0;

    public static int national_flag_pl = 0x7f0801d1;

    public static int national_flag_pm = 0x7f0801d2;

    public static int national_flag_pn = 0x7f0801d3;

    public static int national_flag_pr = 0x7f0801d4;

    public static int national_flag_ps = 0x7f0801d5;

    public static int national_flag_pt = 0x7f0801d6;

    public static int national_flag_pw = 0x7f0801d7;

    public static int national_flag_py = 0x7f0801d8;

    public static int national_flag_qa = 0x7f0801d9;

    public static int national_flag_re = 0x7f0801da;

    public static int national_flag_ro = 0x7f0801db;

    public static int national_flag_rs = 0x7f0801dc;

    public static int national_flag_ru = 0x7f0801dd;

    public static int national_flag_rw = 0x7f0801de;

    public static int national_flag_sa = 0x7f0801df;

    public static int national_flag_sb = 0x7f0801e0;

    public static int national_flag_sc = 0x7f0801e1;

    public static int national_flag_sd = 0x7f0801e2;

    public static int national_flag_se = 0x7f0801e3;

    public static int national_flag_sg = 0x7f0801e4;

    public static int national_flag_sh = 0x7f0801e5;

    public static int national_flag_si = 0x7f0801e6;

    public static int national_flag_sj = 0x7f0801e7;

    public static int national_flag_sk = 0x7f0801e8;

    public static int national_flag_sl = 0x7f0801e9;

    public static int national_flag_sm = 0x7f0801ea;

    public static int national_flag_sn = 0x7f0801eb;

    public static int national_flag_so = 0x7f0801ec;

    public static int national_flag_sr = 0x7f0801ed;

    public static int national_flag_ss = 0x7f0801ee;

    public static int national_flag_st = 0x7f0801ef;

    public static int national_flag_sv = 0x7f0801f0;

    public static int national_flag_sx = 0x7f0801f1;

    public static int national_flag_sy = 0x7f0801f2;

    public static int national_flag_sz = 0x7f0801f3;

    public static int national_flag_tc = 0x7f0801f4;

    public static int national_flag_td = 0x7f0801f5;

    public static int national_flag_tf = 0x7f0801f6;

    public static int national_flag_tg = 0x7f0801f7;

    public static int national_flag_th = 0x7f0801f8;

    public static int national_flag_tj = 0x7f0801f9;

    public static int national_flag_tk = 0x7f0801fa;

    public static int national_flag_tl = 0x7f0801fb;

    public static int national_flag_tm = 0x7f0801fc;

    public static int national_flag_tn = 0x7f0801fd;

    public static int national_flag_to = 0x7f0801fe;

    public static int national_flag_tr = 0x7f0801ff;

    public static int national_flag_tt = 0x7f080200;

    public static int national_flag_tv = 0x7f080201;

    public static int national_flag_tw = 0x7f080202;

    public static int national_flag_tz = 0x7f080203;

    public static int national_flag_ua = 0x7f080204;

    public static int national_flag_ug = 0x7f080205;

    public static int national_flag_um = 0x7f080206;

    public static int national_flag_us = 0x7f080207;

    public static int national_flag_uy = 0x7f080208;

    public static int national_flag_uz = 0x7f080209;

    public static int national_flag_va = 0x7f08020a;

    public static int national_flag_vc = 0x7f08020b;

    public static int national_flag_ve = 0x7f08020c;

    public static int national_flag_vg = 0x7f08020d;

    public static int national_flag_vi = 0x7f08020e;

    public static int national_flag_vn = 0x7f08020f;

    public static int national_flag_vu = 0x7f080210;

    public static int national_flag_wf = 0x7f080211;

    public static int national_flag_ws = 0x7f080212;

    public static int national_flag_xk = 0x7f080213;

    public static int national_flag_ye = 0x7f080214;

    public static int national_flag_yt = 0x7f080215;

    public static int national_flag_za = 0x7f080216;

    public static int national_flag_zm = 0x7f080217;

    public static int national_flag_zw = 0x7f080218;

    public static int selector_btn_play = 0x7f08022b;

    public static int selector_kind_vip_new = 0x7f08022c;

    public static int selector_sign_button = 0x7f08022d;

    public static int shape_bg = 0x7f08023d;

    public static int shape_button_frame = 0x7f080241;

    public static int shape_dialog_btn_bg = 0x7f080246;

    public static int shape_dialog_pay = 0x7f080247;

    public static int shape_login_bg = 0x7f080259;

    public static int shape_open_permission = 0x7f080264;

    public static int shape_open_permission_n = 0x7f080265;

    public static int shape_open_vip_bg = 0x7f080267;

    public static int shape_open_vip_bg_t = 0x7f080268;

    public static int shape_pay_bg = 0x7f080269;

    public static int shape_pay_bg2 = 0x7f08026a;

    public static int shape_payment = 0x7f08026c;

    public static int shape_round_white = 0x7f080271;

    public static int shape_sign_n = 0x7f080275;

    public static int shape_sign_y = 0x7f080276;

    public static int shape_text_frame = 0x7f080277;

  }

  public static final class id {
    private id() {
    }

    public static int actionBarView = 0x7f090035;

    public static int cancel_action = 0x7f0900a8;

    public static int confirm = 0x7f0900cf;

    public static int contentText = 0x7f0900d5;

    public static int dialog_view = 0x7f0900ee;

    public static int goBack = 0x7f090136;

    public static int iv_logo = 0x7f090183;

    public static int loading_text = 0x7f090198;

    public static int lvcr_loading = 0x7f0901a0;

    public static int ok = 0x7f090220;

    public static int textView10 = 0x7f0902e8;

    public static int textView12 = 0x7f0902e9;

    public static int titleContent = 0x7f090492;

    public static int titleText = 0x7f090494;

    public static int titleView = 0x7f090495;

    public static int tv_cancel = 0x7f0904a8;

    public static int tv_content = 0x7f0904a9;

    public static int tv_sure = 0x7f0904aa;

    public static int tv_title = 0x7f0904ab;

    public static int view = 0x7f0904c5;

    public static int viewSwitcher = 0x7f0904ca;

  }

  public static final class layout {
    private layout() {
    }

    public static int dialog_loading = 0x7f0c0053;

    public static int dialog_my = 0x7f0c0054;

    public static int dialog_my2 = 0x7f0c0055;

    public static int dialog_open_member = 0x7f0c0056;

    public static int dialog_pay_success = 0x7f0c0058;

    public static int dialog_sure_false = 0x7f0c005c;

    public static int item_action_bar = 0x7f0c0064;

    public static int item_action_bar2 = 0x7f0c0065;

  }

  public static final class mipmap {
    private mipmap() {
    }

    public static int ic_agreement = 0x7f0e0006;

    public static int ic_denglu_pay = 0x7f0e0008;

    public static int ic_launcher = 0x7f0e001c;

    public static int ic_mima_pay = 0x7f0e0024;

    public static int ic_phone_pay = 0x7f0e0036;

    public static int ic_qq_login = 0x7f0e0037;

    public static int ic_right_24 = 0x7f0e0038;

    public static int ic_right_zhuangshi = 0x7f0e0039;

    public static int ic_seevideo_noad = 0x7f0e003a;

    public static int ic_suo_kai_pay = 0x7f0e003b;

    public static int ic_suo_pay = 0x7f0e003c;

    public static int ic_tip_p = 0x7f0e0047;

    public static int ic_tip_x = 0x7f0e0048;

    public static int ic_vip_equity1 = 0x7f0e0056;

    public static int ic_vip_equity2 = 0x7f0e0057;

    public static int ic_vip_equity3 = 0x7f0e0058;

    public static int ic_vip_equity4 = 0x7f0e0059;

    public static int ic_vip_tehui = 0x7f0e005f;

    public static int ic_vip_top = 0x7f0e0060;

    public static int ic_voice_vip = 0x7f0e0061;

    public static int ic_wanliu = 0x7f0e0062;

    public static int ic_weidenglu_pay = 0x7f0e0063;

    public static int ic_weixin_login = 0x7f0e0064;

  }

  public static final class string {
    private string() {
    }

    public static int loading = 0x7f110115;

    public static int my_user_id = 0x7f11018f;

    public static int phone_num = 0x7f1101b2;

    public static int try_use_free_count = 0x7f1102c1;

    public static int try_use_success = 0x7f1102c2;

  }

  public static final class style {
    private style() {
    }

    public static int Theme_AppCompat_Light_DarkActionBar_NoActionBar = 0x7f120203;

    public static int loadingDialog = 0x7f12043f;

  }

  public static final class styleable {
    private styleable() {
    }

    public static int[] ActionBar = new int[] {
        0x7f040042,
        0x7f040049,
        0x7f04004a,
        0x7f040114,
        0x7f040115,
        0x7f040116,
        0x7f040117,
        0x7f040118,
        0x7f040119,
        0x7f04013f,
        0x7f040151,
        0x7f040152,
        0x7f040172,
        0x7f0401dc,
        0x7f0401e3,
        0x7f0401e9,
        0x7f0401ea,
        0x7f0401ee,
        0x7f0401fc,
        0x7f040204,
        0x7f040212,
        0x7f040289,
        0x7f0402eb,
        0x7f040319,
        0x7f040320,
        0x7f040321,
        0x7f040378,
        0x7f04037c,
        0x7f0403f2,
        0x7f0403ff
    };

    public static int ActionBar_background = 0;

    public static int ActionBar_backgroundSplit = 1;

    public static int ActionBar_backgroundStacked = 2;

    public static int ActionBar_contentInsetEnd = 3;

    public static int ActionBar_contentInsetEndWithActions = 4;

    public static int ActionBar_contentInsetLeft = 5;

    public static int ActionBar_contentInsetRight = 6;

    public static int ActionBar_contentInsetStart = 7;

    public static int ActionBar_contentInsetStartWithNavigation = 8;

    public static int ActionBar_customNavigationLayout = 9;

    public static int ActionBar_displayOptions = 10;

    public static int ActionBar_divider = 11;

    public static int ActionBar_elevation = 12;

    public static int ActionBar_height = 13;

    public static int ActionBar_hideOnContentScroll = 14;

    public static int ActionBar_homeAsUpIndicator = 15;

    public static int ActionBar_homeLayout = 16;

    public static int ActionBar_icon = 17;

    public static int ActionBar_indeterminateProgressStyle = 18;

    public static int ActionBar_isDarkFont = 19;

    public static int ActionBar_itemPadding = 20;

    public static int ActionBar_logo = 21;

    public static int ActionBar_navigationMode = 22;

    public static int ActionBar_popupTheme = 23;

    public static int ActionBar_progressBarPadding = 24;

    public static int ActionBar_progressBarStyle = 25;

    public static int ActionBar_subtitle = 26;

    public static int ActionBar_subtitleTextStyle = 27;

    public static int ActionBar_title = 28;

    public static int ActionBar_titleTextStyle = 29;

    public static int[] LVCircularRing = new int[] {
        0x7f040053,
        0x7f040063
    };

    public static int LVCircularRing_barColor = 0;

    public static int LVCircularRing_bgColor = 1;

  }
}
