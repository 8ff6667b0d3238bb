/*
 * Hosts the app's five main pages in a ViewPager tied to a TabLayout. Each tab's custom view,
 * analytics event and status-bar font are chosen by the type of fragment at that position. On
 * creation it asks for notification permission on Android 13 and later, and every outcome of that
 * flow ends in LocationUpdateService.startOneSelf. Selecting the map page asks for coarse
 * location, and a permission result with request code 0 starts the service again. A flag from
 * AddFriendsActivity switches to the map page and plays a slide animation whose end opens a pay
 * prompt, while back shows a dialog instead of leaving.
 */
package com.ixravo.app.activity

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.norritra.ad.dialog.BackDialog
import com.ixravo.analytics.AnalyticsSdkHelper
import com.ixravo.app.R
import com.ixravo.app.databinding.ActivityHomeBinding
import com.ixravo.app.dialog.PayTipDialog
import com.ixravo.app.fragment.BindFragment
import com.ixravo.app.fragment.HomeFragment
import com.ixravo.app.fragment.LocationFragment
import com.ixravo.app.fragment.MessageFragment
import com.ixravo.app.fragment.MyFragment
import com.ixravo.app.fragment.UrgentFragment
import com.ixravo.app.openVip
import com.ixravo.app.service.LocationUpdateService
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.renlalio.baselibrary.utils.iLog
import com.renlalio.baselibrary.utils.requestPermission

class HomeActivity : BindActivity<ActivityHomeBinding>() {
    /**
     * Order matters: tabIcon and tabTitle are read by the same index, so the three arrays must
     * stay aligned. The map page uses only its icon.
     */
    private val fragments by lazy {
        arrayOf(
            HomeFragment(),
            MessageFragment(),
            LocationFragment(),
            UrgentFragment(),
            MyFragment()
        )
    }
    private val tabIcon by lazy {
        arrayOf(
            R.drawable.selector_tab_home,
            R.drawable.selector_tab_message,
            R.mipmap.ic_tab_map,
            R.drawable.selector_tab_urgent,
            R.drawable.selector_tab_my
        )
    }
    private val tabTitle by lazy {
        arrayOf(
            R.string.home_tab1,
            R.string.home_tab2,
            R.string.home_tab3,
            R.string.home_tab4,
            R.string.home_tab5
        )
    }

    /**
     * Registered as a field so it exists before the activity reaches STARTED, which the Activity
     * Result API requires. Granted or not, the callback logs the outcome and starts the service,
     * so the service does not depend on notifications being allowed.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            iLog(this, "用户授予了通知权限")
        } else {
            iLog(this, "用户未授予权限，不得发送通知")
        }
        LocationUpdateService.startOneSelf(this)
    }

    private fun askNotificationPermission() {
        // Only necessary for API level 33 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Three cases: if permission is already granted, the service starts at once; after an
            // earlier denial, an explanation dialog comes first; otherwise the system prompt is
            // shown directly.
            when {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    // Permission already granted.
                    LocationUpdateService.startOneSelf(this)
                }

                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                    // The positive button hands off to the launcher, whose callback starts the
                    // service, so each dialog outcome leads to one start.
                    AlertDialog.Builder(this)
                        .setTitle(R.string.request_notifications_tip)
                        .setMessage(R.string.request_notifications_message)
                        .setPositiveButton(R.string.request_notifications_allow) { dialog, _ ->
                            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                        .setNegativeButton(R.string.request_notifications_not_allow)
                        { dialog, which ->
                            LocationUpdateService.startOneSelf(this)
                        }
                        // Back or a touch outside answers as "not allow" does.
                        .setOnCancelListener { LocationUpdateService.startOneSelf(this) }
                        .show()
                }

                else -> {
                    // Directly ask for the permission
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        } else {
            // Before Android 13 notifications need no runtime permission, so the service starts
            // right away.
            LocationUpdateService.startOneSelf(this)
        }
    }


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HomeActivity::class.java))
        }
    }

    /**
     * Built on first use, which is the end of the find-friend animation; its next button calls
     * openVip.
     */
    private val payTipDialog: PayTipDialog by lazy {
        val dialog = PayTipDialog(this, PayTipDialog.PayTipType.location)
        dialog.setNextBtnAction {
            openVip(this)
        }
        dialog
    }

    /**
     * Lazy, so the screen and view heights are read at the first start, and a view not yet laid
     * out reads as height 0. The view drops from 0 to screenHeight minus its own height and
     * returns: a 2000 px screen and a 300 px view reach 1700 px, with both legs inside the 2000
     * ms.
     */
    private val objectAnimator by lazy {
        val screenHeight = resources.displayMetrics.heightPixels
        val animator = ObjectAnimator.ofFloat(
            viewBinding.findFriendAnimator,
            "translationY",
            0f,
            screenHeight.toFloat() - viewBinding.findFriendAnimator.height,
            0f // 返回到原位置
        )
        animator.duration = 2000
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                viewBinding.findFriendView.visibility = View.VISIBLE
            }

            // Only a natural end opens the pay prompt; a cancel just hides the overlay.
            override fun onAnimationEnd(animation: Animator) {
                viewBinding.findFriendView.visibility = View.GONE
                payTipDialog.show()
            }

            override fun onAnimationCancel(animation: Animator) {
                viewBinding.findFriendView.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animator
    }


    private val backDialog: BackDialog by lazy {
        BackDialog(this)
    }

    /**
     * Binds the given view with ActivityHomeBinding.bind rather than inflating a new one.
     */
    override fun getViewBinding(contentView: View): ActivityHomeBinding {
        return ActivityHomeBinding.bind(contentView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Light status-bar icons match the first page, HomeFragment. onPageSelected is not called
        // for that initial page, so this call sets its bar.
        ImmersionBar.with(this)
            .statusBarColor(android.R.color.transparent)
            .statusBarDarkFont(false)
            .init()
        askNotificationPermission()

        viewBinding.homeViewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int = fragments.size
                override fun getItem(position: Int): BindFragment<out ViewBinding> = fragments[position]
            }
        // A limit equal to the page count keeps every page's fragment alive, so switching tabs
        // does not destroy and rebuild the others.
        viewBinding.homeViewPager.offscreenPageLimit = fragments.size
        viewBinding.homeTabLayout.setupWithViewPager(viewBinding.homeViewPager)
        // setupWithViewPager creates one tab per adapter page, so tabCount equals fragments.size
        // and index i is valid for all three arrays.
        val tabCount = viewBinding.homeTabLayout.tabCount
        for (i in 0 until tabCount) {
            viewBinding.homeTabLayout.getTabAt(i)?.let { tab ->
                val fragment = fragments[i]
                val tabView = LayoutInflater.from(this)
                    .inflate(R.layout.tab_home1, viewBinding.homeTabLayout, false)
                val tabViewSwitcher = tabView.findViewById<ViewSwitcher>(R.id.tabViewSwitcher)
                // The xor flips the switcher only when its shown child is wrong. For a non-map
                // page with tabLayout1 showing, true xor true is false, so it stays. For the map
                // page, true xor false is true, so showNext moves to the other child.
                if ((tabViewSwitcher.currentView == tabView.findViewById<View>(R.id.tabLayout1))
                    xor (fragment !is LocationFragment)
                ) {
                    tabViewSwitcher.showNext()
                }
                if (fragment !is LocationFragment) {
                    tabView.findViewById<TextView>(R.id.tabTitle).setText(tabTitle[i])
                    tabView.findViewById<ImageView>(R.id.tabIcon).setImageResource(tabIcon[i])
                } else {
                    tabView.findViewById<ImageView>(R.id.tabIcon2).setImageResource(tabIcon[i])
                }
                // Storing the fragment as the tag lets the selection listener pick the event by
                // type rather than by position.
                tab.tag = fragment
                tab.customView = tabView
            }
        }
        viewBinding.homeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab, or a tag matching none of the five types, logs nothing.
                when (tab?.tag) {
                    is HomeFragment -> {
                        AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a10000_tabbar_home)
                    }

                    is MessageFragment -> {
                        AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a10001_tabbar_msg)
                    }

                    is LocationFragment -> {
                        AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a10002_tabbar_msg)
                    }

                    is UrgentFragment -> {
                        AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a10003_tabbar_ugent)
                    }

                    is MyFragment -> {
                        AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a10004_tabbar_my)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        viewBinding.homeViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                val fragment = fragments[position]
                // The request is made on each visit to the map page, not only the first.
                if (fragment is LocationFragment) {
                    requestPermission(
                        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                        getString(R.string.home_req_permission)
                    )
                }
                // Every page but HomeFragment gets dark status-bar icons.
                val isDarkBars = fragment is MessageFragment
                        || fragment is LocationFragment
                        || fragment is MyFragment
                        || fragment is UrgentFragment
                ImmersionBar.with(this@HomeActivity)
                    .statusBarColor(android.R.color.transparent)
                    .statusBarDarkFont(isDarkBars)
                    .init()
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Runs after the ViewPager is set up, because the observer may change currentItem.
        initFindFriendsAnimator()
    }

    private fun initFindFriendsAnimator() {
        AddFriendsActivity.showAddFriendDialog.observe(this) {
            if (it == true) {
                // Switches to the map page if one exists; indexOfFirst returns -1 otherwise, and
                // the current page stays.
                fragments.indexOfFirst { fragment ->
                    fragment is LocationFragment
                }.let { index ->
                    if (index != -1){
                        viewBinding.homeViewPager.currentItem = index
                    }
                }
                // The flag is cleared before starting so the same request is not handled twice;
                // the false value it delivers fails the check above.
                AddFriendsActivity.showAddFriendDialog.value = false
                objectAnimator.start()
            }
        }

    }

    /**
     * The map tab's location request: once it is granted the location updates start (the service
     * started in onCreate stays off without the permission).
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any result with request code 0 starts the service without reading grantResults; other
        // codes only reach super.
        if (requestCode == 0) LocationUpdateService.startOneSelf(this)
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the activity directly; it only opens
        // BackDialog.
        backDialog.show()
    }
}
