/*
 * Ties the presenter to the activity lifecycle: the presenter is built lazily, gets mvpView
 * attached after super.onCreate, and is detached after super.onDestroy.
 */
package com.renlalio.baselibrary.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseMvpActivity<out P : BasePresenter<V>, V : BaseView>(contentLayoutId: Int = 0) : AppCompatActivity(contentLayoutId) {

    protected abstract val mvpView: V
    protected abstract fun initMvpPresenter(): P
    /**
     * initMvpPresenter runs only once, on the first access.
     */
    protected val presenter: P by lazy { initMvpPresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(mvpView)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
