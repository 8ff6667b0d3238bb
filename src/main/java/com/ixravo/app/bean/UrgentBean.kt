/*
 * Pairs an emergency contact's id and phone with an editable area code.
 */
package com.ixravo.app.bean

//紧急求助联系人
data class UrgentBean(val fred_id: Int, val fred_phone: String){
    var area_code = ""
}
