package com.ixravo.app.bean

//设备当前位置及其地址
data class MyLocation(val latitude: Double, val longitude: Double, val address: String)
