/*
 * Shows the signed-in user's messages in a pull-to-refresh list and lets the user agree to or
 * reject each one. The current user id comes from the UserInfo observer, and every refresh and
 * action reads it. Requests go through the activity-scoped MessageViewModel, and results come back
 * through success and failure callbacks. When a request fails, a toast shows the error. A
 * ViewSwitcher switches between the list and its other child, depending on whether there are
 * messages and whether a user is signed in.
 */
package com.ixravo.app.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixravo.app.R
import com.ixravo.app.adapter.MessageAdapter
import com.ixravo.app.databinding.FragmentMessageBinding
import com.ixravo.app.model.HomeActivityViewModel
import com.ixravo.app.model.MessageViewModel
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.utils.toast

class MessageFragment : BindFragment<FragmentMessageBinding>(R.layout.fragment_message) {

    override fun getViewBinding(contentView: View): FragmentMessageBinding {
        return FragmentMessageBinding.bind(contentView)
    }

    /**
     * Scoped to the host activity, so any code that gets MessageViewModel from that activity
     * shares this instance.
     */
    private val messageViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MessageViewModel::class.java)
    }

    private val messageAdapter = MessageAdapter(emptyList())

    /**
     * Null means no user is signed in. Only the UserInfo observer sets it.
     */
    private var userId: Int? = null

    /**
     * The factory looks up a constructor that takes a ComponentActivity and passes it the host
     * activity. If HomeActivityViewModel lacks that constructor, getConstructor throws.
     */
    private val homeActivityViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return modelClass.getConstructor(ComponentActivity::class.java)
                    .newInstance(requireActivity()) //自定义传入的参数
            }
        }).get(HomeActivityViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.messageRecycler.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.messageRecycler.adapter = messageAdapter

        // Each change of user triggers a refresh, so signing in or out updates the list right
        // away.
        UserInfo.observe(viewLifecycleOwner) {
            userId = it?.user_id
            refreshMessage()
        }

        initListener()
    }

    private fun initListener() {
        //同意
        messageAdapter.setAgreeAction {
            // If no user is signed in, 0 is sent as the user id. On success the item is changed in
            // place and only that row is redrawn.
            messageViewModel.requestAgree(
                userId ?: 0,
                it.id,
                it.sendout_user_id,
                {
                    it.agree()
                    messageAdapter.itemChange(it)
                },
                {
                    toast(it)
                }
            )
        }
        //拒绝
        messageAdapter.setRejectAction {
            messageViewModel.requestReject(
                userId ?: 0,
                it.id,
                {
                    it.reject()
                    messageAdapter.itemChange(it)
                },
                {
                    toast(it)
                }
            )
        }
        viewBinding.messageRefresh.setOnRefreshListener {
            refreshMessage()
        }
    }

    override fun onResume() {
        super.onResume()
        if (userId == null) {
            //没有登录展示登陆框
            homeActivityViewModel.showLoginDialog()
        }
        refreshMessage()
    }

    private fun refreshMessage() {
        if (userId != null) {
            viewBinding.messageRefresh.isRefreshing = true
            messageViewModel.requestGetMessage(
                userId!!,
                {
                    messageAdapter.setData(it)
                    viewBinding.messageRefresh.isRefreshing = false
                    // A ViewSwitcher holds two children, so showNext toggles between them. It
                    // flips only when the data and the shown view disagree. For example, if 3
                    // messages arrive while the other child is shown, true xor false is true, so
                    // the switcher moves to the list.
                    if (it.isNotEmpty() xor (viewBinding.messageViewSwitcher.currentView == viewBinding.messageRecycler)) {
                        viewBinding.messageViewSwitcher.showNext()
                    }
                },
                {
                    viewBinding.messageRefresh.isRefreshing = false
                    toast(it)
                }
            )
        } else {
            // With no user, the spinner stops and the switcher leaves the list for its other
            // child.
            viewBinding.messageRefresh.isRefreshing = false
            if (viewBinding.messageViewSwitcher.currentView == viewBinding.messageRecycler) {
                viewBinding.messageViewSwitcher.showNext()
            }
        }
    }

}
