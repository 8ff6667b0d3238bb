/*
 * Base fragment that inflates the layout id given to its constructor and stores the subclass's
 * binding of that view in viewBinding, which is set only in onCreateView.
 */
package com.ixravo.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BindFragment<T : ViewBinding>(private val contentLayoutId: Int) : Fragment() {

    protected lateinit var viewBinding: T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(contentLayoutId, container, false)
        viewBinding = getViewBinding(view)
        return view
    }

    abstract fun getViewBinding(contentView: View): T

    /**
     * Renamed on the JVM because the viewBinding property getter already compiles to
     * getViewBinding().
     */
    @JvmName("requireViewBinding")
    protected fun getViewBinding(): T = viewBinding
}
