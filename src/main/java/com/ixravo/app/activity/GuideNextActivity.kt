/*
 * Steps through four guide pages in a ViewPager2 and updates the description text below them as
 * the page changes. A separate next button moves forward one page at a time; from the last page it
 * opens AddFriendsActivity2 and finishes this screen. For one build channel the first page's
 * description becomes a phone-login link, while for other channels the description is hidden on
 * the first page.
 */
package com.ixravo.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ixravo.app.R
import com.ixravo.app.databinding.ActivityGuideNextBinding
import com.gyf.immersionbar.ImmersionBar
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.dialog.loaddialog.LoadingDialog

class GuideNextActivity : BindActivity<ActivityGuideNextBinding>() {
    /**
     * Fixed page list; the adapter returns these prebuilt instances by position, and the list size
     * decides when next leaves the guide.
     */
    private val fragments by lazy {
        listOf(
            Fragment(R.layout.activity_guide),
            Fragment(R.layout.activity_guide_next_page1),
            Fragment(R.layout.activity_guide_next_page2),
            Fragment(R.layout.activity_guide_next_page3)
        )
    }
    private val loadingDialog by lazy { LoadingDialog(this).apply { setTitleText(R.string.modifying) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).statusBarColor(android.R.color.transparent).statusBarDarkFont(true).init()

        getViewBinding().viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }

        getViewBinding().viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // On the matching channel, page 0 shows a phone-login text that opens
                // PhoneLoginActivity when tapped, and other pages clear that listener; visibility
                // is not changed here for that channel.
                if (BaseConstant.channel == "_hsamsung") {
                    if (position == 0) {
                        getViewBinding().nextGuideDes.setText(R.string.guide_phone_login)
                        getViewBinding().nextGuideDes.setOnClickListener {
                            PhoneLoginActivity.start()
                        }
                    } else {
                        getViewBinding().nextGuideDes.setOnClickListener(null)
                    }
                } else {
                    getViewBinding().nextGuideDes.isVisible = position != 0
                }

                // Pages 1 to 3 then overwrite the text with their tips; page 0 matches no branch
                // and keeps the login text or the hidden view.
                when (position) {
                    1 -> getViewBinding().nextGuideDes.setText(R.string.guide_tip1)
                    2 -> getViewBinding().nextGuideDes.setText(R.string.guide_tip2)
                    3 -> getViewBinding().nextGuideDes.setText(R.string.guide_tip3)
                }
            }
        })

        getViewBinding().nextGuide.setOnClickListener {
            // currentItem is zero-based, so with four pages, index 3 plus one equals the size and
            // leaves the guide.
            if (getViewBinding().viewPager2.currentItem + 1 == fragments.size) {
                AddFriendsActivity2.start(this)
                finish()
            } else {
                getViewBinding().viewPager2.currentItem = getViewBinding().viewPager2.currentItem + 1
            }
        }
    }

    override fun getViewBinding(contentView: View): ActivityGuideNextBinding {
        return ActivityGuideNextBinding.bind(contentView)
    }

    companion object {

        fun start(context: Context) = context.startActivity(Intent(context, GuideNextActivity::class.java))

    }

}
