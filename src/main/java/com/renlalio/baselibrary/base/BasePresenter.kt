/*
 * A presenter reaches its view only through the nullable view, which is null before attachView and
 * after detachView.
 */
package com.renlalio.baselibrary.base

/** Holds its view between BaseMvpActivity's onCreate and onDestroy. */
abstract class BasePresenter<V : BaseView> {
    protected var view: V? = null
        private set

    fun attachView(view: V) {
        this.view = view
    }

    fun detachView() {
        view = null
    }
}
