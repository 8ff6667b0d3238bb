/*
 * Collects an invite target and posts it through HomeViewModel.requestAddFriend. The target is
 * either a region code plus phone number or a friend id. The region comes back from
 * RegionActivity, and the phone number can be filled from a contact pick; both results arrive in
 * onActivityResult and are told apart by request code. On success the activity raises the shared
 * showAddFriendDialog flag before finishing, so the signal outlives this screen. The loading
 * dialog is shown before each request and dismissed in both callbacks.
 */
package com.ixravo.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ixravo.analytics.AnalyticsSdkHelper
import com.ixravo.app.R
import com.ixravo.app.databinding.ActivityAddFriendsBinding
import com.ixravo.app.model.HomeViewModel
import com.gyf.immersionbar.ImmersionBar
import com.renlalio.baselibrary.PhoneCode
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.dialog.loaddialog.LoadingDialog
import com.renlalio.baselibrary.utils.toast

/**
 * Sends a friend invite, by region + phone number or, once the id row is opened, by the other
 * user's id. The invited user finds it in the message list.
 */
class AddFriendsActivity : BindActivity<ActivityAddFriendsBinding>() {

    private val homeViewModel by lazy { ViewModelProvider(this)[HomeViewModel::class.java] }
    private val loadingDialog by lazy { LoadingDialog(this).apply { setTitleText(R.string.loading) } }
    /**
     * Starts at the default code and is replaced only by a RegionActivity pick; its phoneCode is
     * shown and sent without the plus sign.
     */
    private var regionValue = PhoneCode.defPhoneCode

    companion object {
        /**
         * These codes only need to differ from each other within this activity;
         * AddFriendsActivity2 reuses the same pair independently.
         */
        private const val REGION_REQUEST_CODE = 120
        private const val TO_CONTACTS_CODE = 12

        /**
         * Set to true after an invite was sent. HomeActivity observes it, resets it and runs its
         * find-friend sweep.
         */
        val showAddFriendDialog = MutableLiveData<Boolean>()

        fun start(context: Context) {
            context.startActivity(Intent(context, AddFriendsActivity::class.java))
        }

        /**
         * The number of the phone row picked from contacts, digits only ("+1 555-0100" gives
         * "15550100"), or null.
         */
        fun getContactPhone(context: Context, data: Intent): String? {
            // Only the first row of the picked URI is read, and the cursor is closed by use. A
            // missing URI, a null cursor or no row all give null. A number with no digits at all
            // yields an empty string rather than null, which is why callers check isNullOrEmpty.
            return data.data?.let { uri ->
                context.contentResolver.query(uri, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null)?.use {
                    if (it.moveToFirst()) it.getString(0) else null
                }
            }?.filter { it.isDigit() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(android.R.color.transparent).statusBarDarkFont(false).init()
        AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a30000_addfriend)
        viewBinding.regionCode.text = "+${regionValue.phoneCode}"
        initListener()
    }

    override fun getViewBinding(contentView: View): ActivityAddFriendsBinding {
        return ActivityAddFriendsBinding.bind(contentView)
    }

    private fun initListener() {
        viewBinding.regionCode.setOnClickListener {
            startActivityForResult(Intent(this, RegionActivity::class.java), REGION_REQUEST_CODE)
        }
        viewBinding.toContact.setOnClickListener {
            AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a30001_addfriend_contact)
            // Permission is asked on every tap; all is true only when every requested permission
            // was granted.
            XXPermissions
                .with(this)
                .permission(Permission.READ_CONTACTS)
                .request { _, all ->
                    if (all) {
                        AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a30003_addfriend_contact_per_agree)
                        val intent = Intent(Intent.ACTION_PICK)
                        // Restricting the picker to phone rows makes the returned URI point at a
                        // single number, whose NUMBER column getContactPhone reads.
                        intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                        startActivityForResult(intent, TO_CONTACTS_CODE)
                    } else {
                        AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a30004_addfriend_contact_per_reject)
                        toast(R.string.add_permission_not)
                    }
                }
        }
        // The id row is opened from its title; while it is open the invite goes by id.
        viewBinding.userIdTitle.setOnClickListener {
            viewBinding.userIdInput.isVisible = !viewBinding.userIdInput.isVisible
        }
        viewBinding.addFriendBtn.setOnClickListener {
            AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a30005_addfriend_addfriend)
            // Login is checked before the inputs, so a logged-out user gets the login toast even
            // with empty fields.
            val userId = UserInfo.getUserInfo()?.user_id ?: return@setOnClickListener toast(R.string.please_first_login)
            // The visible row decides the request body. With the id row open only fred_id is sent
            // and the phone field is ignored. Otherwise region 1 and phone 5550100 give area_code
            // "1" and phone "5550100". Only emptiness is checked.
            val target = if (viewBinding.userIdInput.isVisible) {
                val friendId = viewBinding.inputOppositeID.text.toString().trim()
                if (friendId.isEmpty()) return@setOnClickListener toast(R.string.add_please_input_id)
                mapOf("fred_id" to friendId)
            } else {
                val phone = viewBinding.inputPhoneNumber.text.toString().trim()
                if (phone.isEmpty()) return@setOnClickListener toast(R.string.add_please_input_phone)
                mapOf("area_code" to regionValue.phoneCode, "phone" to phone)
            }
            loadingDialog.show()
            homeViewModel.requestAddFriend(userId, target, {
                loadingDialog.dismiss()
                toast(R.string.add_send_success)
                // The companion LiveData outlives this activity, so setting it just before
                // finish() still reaches its observer.
                showAddFriendDialog.value = true
                finish()
            }, {
                loadingDialog.dismiss()
                toast(it)
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or missing data leaves the form as it was.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            REGION_REQUEST_CODE -> {
                // An unreadable result returns early and keeps the previous region.
                regionValue = RegionActivity.getCountryCode(data) ?: return
                viewBinding.regionCode.text = "+${regionValue.phoneCode}"
            }
            TO_CONTACTS_CODE -> {
                val number = getContactPhone(this, data)
                if (number.isNullOrEmpty()) toast(R.string.add_get_phone_failed)
                else viewBinding.inputPhoneNumber.setText(number)
            }
        }
    }
}
