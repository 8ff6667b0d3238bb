package com.renlalio.baselibrary

/**
 * Constant names are lowercase as written, and valueOf() needs this exact spelling.
 */
enum class MyPage {
    home,
    voice,
    my,
    docTranslate,//文档翻译
    instanTranslation, //即时翻译
    takeTranslate, //拍照翻译
}
