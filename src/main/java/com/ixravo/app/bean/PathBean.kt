package com.ixravo.app.bean

//用户所在位置信息
data class PathBean(
        val id: Int
        , val user_id: Int
        , val longitude: String //经度
        , val latitude: String  //纬度
        , val create_time: String
        )
