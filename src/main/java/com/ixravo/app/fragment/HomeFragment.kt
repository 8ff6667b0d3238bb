/*
 * Shows the signed-in user's friend list, with the user's own entry first, and the menus that act
 * on one friend. The list lives in the activity-scoped HomeViewModel. A change of user, a
 * pull-to-refresh or onResume requests it, and the userDataModel observer feeds the adapter and
 * stops the refresh spinner. Location updates rewrite the shared own-entry bean and redraw row 0.
 * Adapter callbacks open the settings dialog, whose buttons lead to the track, delete, remark and
 * visibility requests. Each request shows the loading dialog and closes it in both its success and
 * failure callbacks.
 */
package com.ixravo.app.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixravo.analytics.AnalyticsSdkHelper
import com.ixravo.app.R
import com.ixravo.app.activity.AddFriendsActivity
import com.ixravo.app.activity.FriendTrackActivity
import com.ixravo.app.adapter.FriendAdapter
import com.ixravo.app.bean.UserBean
import com.ixravo.app.databinding.FragmentHomeBinding
import com.ixravo.app.model.HomeActivityViewModel
import com.ixravo.app.model.HomeViewModel
import com.ixravo.app.service.LocationUpdateService
import com.ixravo.app.toSeeFriendTrack
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.dialog.loaddialog.LoadingDialog
import com.renlalio.baselibrary.utils.dp2Px
import com.renlalio.baselibrary.utils.toast
import java.text.SimpleDateFormat
import java.util.Locale

class HomeFragment: BindFragment<FragmentHomeBinding>(R.layout.fragment_home) {

    /**
     * Scoped to the activity, so other fragments of that activity get the same instance and share
     * its friend list.
     */
    private val homeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }
    private val homeActivityViewModel by lazy {
        // The factory builds the model by reflection, through a constructor that takes a
        // ComponentActivity, and passes in the host activity; the model itself is scoped to this
        // fragment.
        ViewModelProvider(this, object: ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return modelClass.getConstructor(ComponentActivity::class.java)
                    .newInstance(requireActivity())
            }
        }).get(HomeActivityViewModel::class.java)
    }
    private var friendAdapter = FriendAdapter(emptyList())
    /**
     * Built once on first use and then reused; settingFriends rebinds its buttons on every call so
     * that they act on the friend chosen last.
     */
    private val settingDialog by lazy {
        Dialog(requireContext()).apply {
            window?.decorView?.setPadding(dp2Px(22F), 0, dp2Px(22F), dp2Px(22F))
            window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
            window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.BOTTOM)
            setContentView(R.layout.dialog_setting_friend)
            findViewById<View>(R.id.cancel).setOnClickListener {
                this.dismiss()
            }
            setOnShowListener {

            }
        }
    }
    private val simpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    }
    /**
     * The builder is kept across uses: each delete sets a positive button bound to that friend,
     * and show() builds a fresh dialog from the builder.
     */
    private val deleteDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.home_del_friend_content)
            .setNegativeButton(R.string.sys_cancel) { _, _ ->

            }
    }
    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    override fun getViewBinding(contentView: View): FragmentHomeBinding {
        return FragmentHomeBinding.bind(contentView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Follows the login state: with a user id it fetches friends and shows the spinner until
        // the list observer below clears it; without one the view model's data is reset.
        UserInfo.observe(viewLifecycleOwner) {
            val userId = it?.user_id
            if (userId != null) {
                homeViewModel.requestFriendList(userId)
                viewBinding.swipeRefresh.isRefreshing = true
            } else {
                homeViewModel.resetData()
            }
        }

        viewBinding.friendRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = friendAdapter
        }

        // A null list is shown as empty, and every delivery ends the refresh animation, whichever
        // path started it.
        homeViewModel.userDataModel.observe(viewLifecycleOwner) { friends ->
            friendAdapter.setData(friends ?: emptyList())
            viewBinding.swipeRefresh.isRefreshing = false
        }

        LocationUpdateService.observe(viewLifecycleOwner) { location ->
            HomeViewModel.myselfUserBean.apply {
                // With nobody logged in, the own entry gets id 0.
                user_id = UserInfo.userInfo?.user_id ?: 0
                longitude = location.longitude.toString()
                latitude = location.latitude.toString()
                // Stamps the moment this update arrived, formatted with the pattern above.
                create_time = simpleDateFormat.format(System.currentTimeMillis())
                place_str = location.address
                // the own entry is always the first item
                friendAdapter.notifyItemChanged(0)
            }
        }

        initListener()

        // The list starts empty until the observers above deliver data.
        friendAdapter.setData(listOf())
    }

    private fun initListener() {
        // Without a logged-in user there is nothing to fetch, so the spinner started by the pull
        // is stopped at once.
        viewBinding.swipeRefresh.setOnRefreshListener {
            val userId = UserInfo.userInfo?.user_id
            if (userId != null) {
                homeViewModel.requestFriendList(userId)
            } else {
                viewBinding.swipeRefresh.isRefreshing = false
            }
        }
        viewBinding.homeAddFriendBtn.setOnClickListener {
            AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a20000_home_add_friend)
            AddFriendsActivity.start(requireContext())
        }
        friendAdapter.setSettingAction { settingFriends(it) }
        friendAdapter.setSeeAction { toSeeFriendTrack(requireActivity(), it) }
        friendAdapter.setAddFriendAction {
            // Reuses the add button's click, so the analytics event and the navigation are handled
            // in one place.
            viewBinding.homeAddFriendBtn.performClick()
        }
        friendAdapter.setReRemarksAction {
            toSeeFriendTrack(requireActivity(), it)
        }
        // The own entry opens the track screen for the user's own id; when logged out, it asks the
        // activity-level model to show the login dialog.
        friendAdapter.setMyselfAction {
            val userId = UserInfo.userInfo?.user_id
            if (userId != null) {
                startActivity(FriendTrackActivity.getIntent(requireContext(), userId))
            } else {
                homeActivityViewModel.showLoginDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches each time the fragment resumes; the list observer stops the spinner when the
        // data arrives.
        val userId = UserInfo.userInfo?.user_id
        if (userId != null) {
            homeViewModel.requestFriendList(userId)
            viewBinding.swipeRefresh.isRefreshing = true
        } else {
            viewBinding.swipeRefresh.isRefreshing = true
            viewBinding.swipeRefresh.isRefreshing = false
        }
    }
    private fun settingFriends(friend: UserBean) {
        // Without a user id the menu never opens: the run block shows a toast and returns from
        // settingFriends.
        val userInfoId = UserInfo.userInfo?.user_id ?: run {
            toast(this@HomeFragment, R.string.fail_get_id)
            return
        }

        settingDialog.apply {
            findViewById<View>(R.id.exerciseTrack).setOnClickListener {
                this.dismiss()
                // If the fragment is already detached, activity is null and the click does
                // nothing.
                toSeeFriendTrack(activity ?: return@setOnClickListener, friend)
            }
            findViewById<View>(R.id.releaseFriends).setOnClickListener {
                this.dismiss()
                // The confirm button sends the delete to the server, and the row is removed
                // locally only if that succeeds.
                deleteDialog
                    .setPositiveButton(R.string.sys_confirm) { _, _ ->
                        loadingDialog.setTitleText(R.string.sys_del_loading).show()
                        // On success the friend is removed from the adapter and from the shared
                        // LiveData; setting that value also re-runs the list observer, which calls
                        // setData with the shortened list.
                        homeViewModel.requestDeleteFriends(
                            userInfoId,
                            friend.user_id, successAction = {
                                friendAdapter.removeItem(friend)
                                // The map tab shows the shared list: the friend leaves it too.
                                homeViewModel.userDataModel.value = homeViewModel.userDataModel.value?.minus(friend)
                                loadingDialog.dismiss()
                            }, failAction = { message ->
                                toast(this@HomeFragment, message)
                                loadingDialog.dismiss()
                            })
                    }
                    .show()
            }
            findViewById<View>(R.id.modifyRemarks).setOnClickListener {
                modifyRemarks(friend)
                this.dismiss()
            }
            findViewById<View>(R.id.notSee).setOnClickListener {
                friend.friendHavePermission()
                notSee(friend)
                this.dismiss()
            }

            // Replaced on every call, so the label shows the chosen friend's current permission
            // when the dialog appears.
            setOnShowListener {
                findViewById<TextView>(R.id.seeState).text =
                    if (friend.friendHavePermission()) getString(R.string.home_friend_setting_notsee)
                    else getString(R.string.home_friend_setting_see)
            }
        }.show()
    }

    //不让他看见我
    private fun notSee(friend: UserBean) {
        // Same guard as in settingFriends: without a user id there is a toast and no request.
        val userInfoId = UserInfo.userInfo?.user_id ?: run {
            toast(this@HomeFragment, R.string.fail_get_id)
            return
        }

        loadingDialog.setTitleText(R.string.loading).show()
        // On success only a toast is shown; no local friend data is changed here.
        homeViewModel.requestNotSeeFriends(userInfoId, friend, {
            toast(this@HomeFragment, R.string.home_set_success)
            loadingDialog.dismiss()
        }, { message ->
            toast(this@HomeFragment, message)
            loadingDialog.dismiss()
        })
    }

    private fun modifyRemarks(friend: UserBean) {
        // A new dialog is built on each call, unlike settingDialog, so the input field starts
        // fresh every time.
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_re_remarks)
        val inputRemark = dialog.findViewById<EditText>(R.id.inputRemark)
        dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.tv_sure).setOnClickListener {
            // Checked when the button is tapped, since the user may have logged out while the
            // dialog was open.
            val userInfoId = UserInfo.userInfo?.user_id ?: run {
                toast(this@HomeFragment, R.string.home_get_id_fail)
                return@setOnClickListener
            }

            val remark = inputRemark.text.toString()
            // A blank or whitespace-only remark is refused with a toast, and the dialog stays open
            // for another try.
            if (remark.isNotBlank()) {
                loadingDialog.setTitleText(R.string.loading)
                loadingDialog.show()
                homeViewModel.requestModifyRemarks(userInfoId, friend.user_id, remark,{
                    // The bean is changed only after the server accepts the remark, and
                    // notifyItemChanged(friend) then redraws that friend's row.
                    friend.remark = remark
                    toast(this@HomeFragment, R.string.home_mod_re_success)
                    friendAdapter.notifyItemChanged(friend)
                    loadingDialog.dismiss()
                }, { message ->
                    toast(this@HomeFragment, message)
                    loadingDialog.dismiss()
                })
                // The input dialog closes right after the request is sent, without waiting for the
                // result; the loading dialog covers the wait.
                dialog.dismiss()
            } else {
                toast(this@HomeFragment, R.string.home_please_nickname)
            }
        }
        dialog.show()
    }
}
