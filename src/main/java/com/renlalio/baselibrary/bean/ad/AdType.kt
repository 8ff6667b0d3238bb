/*
 * Describes one ad switch: whether it is on, plus a count that PagerEnum defaults to 10 when no
 * config exists.
 */
package com.renlalio.baselibrary.bean.ad

class AdType {
    //true/false
    var status:Boolean = false
    //时间
    var times:Int = 0

    override fun toString(): String {
        return "AdType(status=$status, times=$times)"
    }
}
