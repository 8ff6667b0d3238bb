package com.renlalio.baselibrary.base

/** A view of BaseMvpActivity's presenter. */
interface BaseView
