/*
 * Manages the logged-in user's emergency contacts: whenever UserInfo emits, it loads the list
 * through UrgentViewModel into urgentList, and an observer rebuilds the rows and a delete button
 * for each. An add dialog collects a region code from RegionActivity and a digits-only number,
 * either typed or picked from the contacts provider; both pickers report back through
 * onActivityResult. The send-help button takes the first contact that has a number, writes an SMS
 * with the current location from LocationUpdateService, reports the request to the view model and
 * opens an SMS app. regionCodeResult feeds both the dialog's region label and the add request, and
 * phoneCall is a callback that links the contact picker launch to its result.
 */
package com.ixravo.app.fragment

import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixravo.analytics.AnalyticsSdkHelper
import com.ixravo.app.R
import com.ixravo.app.activity.RegionActivity
import com.ixravo.app.bean.UrgentBean
import com.ixravo.app.databinding.FragmentUrgentBinding
import com.ixravo.app.dialog.PayTipDialog
import com.ixravo.app.model.HomeActivityViewModel
import com.ixravo.app.model.UrgentViewModel
import com.ixravo.app.service.LocationUpdateService
import com.ixravo.app.vipFun
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.renlalio.baselibrary.PhoneCode
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.dialog.loaddialog.LoadingDialog
import com.renlalio.baselibrary.utils.iLog
import com.renlalio.baselibrary.utils.toast

class UrgentFragment : BindFragment<FragmentUrgentBinding>(R.layout.fragment_urgent) {
    /**
     * Scoped to the activity, so every caller that asks the activity's provider gets this same
     * UrgentViewModel.
     */
    private val urgentViewModel by lazy {
        ViewModelProvider(requireActivity()).get(UrgentViewModel::class.java)
    }

    companion object {
        /**
         * The two request codes must differ, because onActivityResult tells the contact picker and
         * the region picker apart only by this value.
         */
        private const val TO_CONTACTS_CODE = 12
        private const val REGION_REQUEST_CODE = 120
    }

    /**
     * One loading dialog serves add, delete and refresh; each caller sets its title before show
     * and dismisses it on both success and failure.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * It starts at PhoneCode.defPhoneCode, so the add button's value!! has a value; the region
     * result only ever assigns a non-null code.
     */
    private val regionCodeResult = MutableLiveData<PhoneCode>(PhoneCode.defPhoneCode)

    /**
     * Created on first access, which is initListener in onViewCreated, so its views and listeners
     * exist before the region observer writes the label.
     */
    private val addUrgentDialog: Dialog by lazy {
        Dialog(requireContext()).apply {
            window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
            window?.decorView?.setPadding(0, 0, 0, 0)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setContentView(R.layout.dialog_add_urgent)

            val urgentEditText = findViewById<EditText>(R.id.urgentEditText)

            val xxView = findViewById<ImageView>(R.id.xxView)
            xxView.setOnClickListener {
                urgentEditText.setText("")
            }

            findViewById<View>(R.id.urgentAddBtn).setOnClickListener {
                activity?.let {
                    vipFun(it) {
                        getUserId()?.let { userId ->
                            val urgentString = urgentEditText.text.toString()
                            // The digits test is true for an empty string, so an empty field is
                            // caught by the separate check below; "12a3" fails here, and "" passes
                            // here and fails there.
                            if (!urgentString.all { it in '0'..'9' }) {
                                toast(R.string.please_enter_phone)
                                // return@let leaves only the user-id lambda, so the dialog stays
                                // open with the text kept.
                                return@let
                            }
                            if (urgentString.isEmpty()) {
                                toast(R.string.please_enter_phone)
                                return@let
                            }
                            // The dialog is closed before the request, so a failure shows only a
                            // toast; the typed text stays because the same dialog is reused.
                            dismiss()
                            loadingDialog.setTitleText(getString(R.string.urgent_adding)).show()
                            // On success the list is fetched again through updateUrgentList rather
                            // than patched locally.
                            urgentViewModel.requestAddUrgent(userId, regionCodeResult.value!!.phoneCode, urgentString, {
                                loadingDialog.dismiss()
                                toast(R.string.urgent_add_success)
                                updateUrgentList()
                            }) {
                                loadingDialog.dismiss()
                                toast(it)
                            }
                        } ?: toast(R.string.fail_get_id)
                    }
                }
            }

            // The contact picker is launched only when every requested permission is granted.
            findViewById<View>(R.id.phoneFriends).setOnClickListener {
                XXPermissions
                    .with(requireContext())
                    .permission(Permission.READ_CONTACTS)
                    .request { _, all ->
                        if (all) {
                            val intent = Intent(Intent.ACTION_PICK)
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                            startActivityForResult(intent, TO_CONTACTS_CODE)

                            // The callback looks up the dialog's field again and fills it with the
                            // number that onActivityResult cleans to digits.
                            phoneCall = { phone ->
                                val urgentEditText = this@apply.findViewById<EditText>(R.id.urgentEditText)
                                urgentEditText?.setText(phone)
                            }
                        } else toast(R.string.urgent_unable_acc_book)
                    }
            }

            // Shows the clear icon only while there is text; clearing through xxView fires this
            // again and hides it.
            urgentEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s?.toString()?.isNotEmpty() == true) {
                        xxView.visibility = View.VISIBLE
                    } else {
                        xxView.visibility = View.GONE
                    }

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            })

        }
    }

    /**
     * Both the add and the send-help buttons run their work inside this dialog's showVipAction
     * callback.
     */
    private val tipPayDialog by lazy {
        PayTipDialog(requireContext(), PayTipDialog.PayTipType.location)
    }

    private val homeActivityViewModel by lazy {
        // The view model is built through its ComponentActivity constructor
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // getConstructor throws if HomeActivityViewModel has no public constructor taking
                // exactly one ComponentActivity; the model is scoped to this fragment.
                return modelClass.getConstructor(ComponentActivity::class.java).newInstance(requireActivity())
            }
        }).get(
            HomeActivityViewModel::class.java
        )
    }

    /**
     * The builder is kept instead of a built dialog; each delete click sets a new positive button,
     * replacing the last row's handler, and show() makes a fresh dialog.
     */
    private val deleteConfirmDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setNegativeButton(R.string.sys_cancel) { _, _ -> }
            .setMessage(R.string.urgent_del_contact)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null user clears the list, so the observer below switches to the empty view.
        UserInfo.observe(viewLifecycleOwner) {
            it?.let {
                urgentViewModel.requestGetUrgentList(it.user_id, {
                    urgentList.value = it
                }) {
                    toast(it)
                }
            } ?: run {
                urgentList.value = emptyList()
            }
        }

        // Observation fires at once with the current code, so the region label is set as soon as
        // the view exists.
        regionCodeResult.observe(viewLifecycleOwner) {
            addUrgentDialog.apply {
                findViewById<TextView>(R.id.regionCode).text = "+${it.phoneCode}"
            }
        }

        initListener()

        urgentList.observe(viewLifecycleOwner) {
            // Flip between the empty view and the list when the shown one doesn't match the data
            if ((viewBinding.urgentViewSwitcher.currentView == viewBinding.listView).xor(!it.isEmpty())) {
                viewBinding.urgentViewSwitcher.showNext()
            }
            // Rows are rebuilt from scratch on each emission, and each delete listener captures
            // its own bean.
            viewBinding.listView.removeAllViews()
            it.forEach { bean ->
                val urgentView = LayoutInflater.from(requireContext()).inflate(
                    R.layout.item_urgent, viewBinding.listView, false
                )
                urgentView.findViewById<TextView>(R.id.urgentLabel).text = bean.fred_phone
                viewBinding.listView.addView(urgentView)

                urgentView.findViewById<View>(R.id.urgentDelete).setOnClickListener {
                    getUserId()?.let { userId ->
                        deleteConfirmDialog.setPositiveButton(R.string.sys_confirm) { _, _ ->
                            loadingDialog.setTitleText(R.string.loading).show()
                            // Deletion is keyed by the contact's fred_phone, and success reloads
                            // the whole list.
                            urgentViewModel.requestDeleteUrgent(userId, bean.fred_phone, {
                                loadingDialog.dismiss()
                                updateUrgentList()
                            }) {
                                loadingDialog.dismiss()
                                toast(it)
                            }
                        }.show()
                    } ?: toast(R.string.fail_get_id)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a50000_urgent)

        // The login prompt repeats on every resume while there is no user id.
        if (UserInfo.getUserInfo()?.user_id == null) {
            homeActivityViewModel.showLoginDialog()
        }
    }


    private fun initListener() {
        // The chosen region comes back in the REGION_REQUEST_CODE branch of onActivityResult.
        addUrgentDialog.findViewById<TextView>(R.id.regionCode).setOnClickListener {
            startActivityForResult(
                Intent(requireContext(), RegionActivity::class.java), REGION_REQUEST_CODE
            )
        }

        viewBinding.addUrgent.setOnClickListener {
            AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a50001_urgent_add_contact)

            // The add dialog is shown only from inside both showVipAction and vipFun callbacks.
            tipPayDialog.showVipAction {
                activity?.let {
                    vipFun(it) {
                        addUrgentDialog.show()
                    }
                }
            }
        }

        viewBinding.sendHelp.setOnClickListener {
            AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a50002_urgent_send_help)

            // Counts the rendered rows, which follow urgentList once its observer has run.
            if (viewBinding.listView.childCount <= 0) return@setOnClickListener toast(R.string.urgent_ple_add)

            tipPayDialog.showVipAction {
                // Both lookups pick the same first contact with a non-empty number; when there is
                // none, phoneNumber is null and the toast below fires.
                val phoneAreaCode = urgentList.value?.firstOrNull { it.fred_phone.isNotEmpty() }?.area_code
                val phoneNumber = urgentList.value?.firstOrNull { it.fred_phone.isNotEmpty() }?.fred_phone
                // Without a current address no SMS is sent and urgent_add_fail is shown.
                LocationUpdateService.currentAddress?.let {
                    if (phoneNumber == null)
                        return@showVipAction toast(R.string.urgent_input_null)
                    // An international number: "44" and "2071234567" give "+442071234567".
                    val phone = "+${phoneAreaCode}${phoneNumber}"
                    // The coordinates appear twice in the query, so latitude 51.5 and longitude
                    // -0.12 give "51.5,-0.12 51.5,-0.12".
                    val location = "http://maps.google.com/maps?q=${it.latitude},${it.longitude} ${it.latitude},${it.longitude}"
                    val content = getString(R.string.urgent_sms_content, location)
                    // The help request also goes to the server, which puts it in the friends'
                    // message lists.
                    getUserId()?.let { userId ->
                        urgentViewModel.requestSendHelp(userId, {}) { msg -> toast(msg) }
                    }
                    // The SMS is opened right after the server request starts, whatever that
                    // request's result is; with no user id only the server call is skipped.
                    sendSMS(phone, content)
                } ?: toast(R.string.urgent_add_fail)
            }
        }
    }

    /**
     * First tries ACTION_VIEW with the SMS type and address and sms_body extras; if no activity
     * takes it, startActivity throws and the smsto: intent is used instead.
     */
    private fun sendSMS(phoneNumber: String, message: String) {
        val smsIntent = Intent(Intent.ACTION_VIEW)
        smsIntent.type = "vnd.android-dir/mms-sms"
        smsIntent.putExtra("address", phoneNumber)
        smsIntent.putExtra("sms_body", message)
        try {
            startActivity(smsIntent)
        } catch (e: Exception) {
            // No app handles the SMS type, fall back to an smsto: address
            val fallbackIntent = Intent(Intent.ACTION_SENDTO)
            fallbackIntent.data = Uri.parse("smsto:$phoneNumber")
            fallbackIntent.putExtra("sms_body", message)
            startActivity(fallbackIntent)
        }
    }


    override fun getViewBinding(contentView: View): FragmentUrgentBinding {
        return FragmentUrgentBinding.bind(contentView)
    }

    /**
     * It has no value until the first load, so send-help sees null until a list has arrived.
     */
    private val urgentList = MutableLiveData<List<UrgentBean>>()

    /**
     * Used after both adding and deleting; it shows its own loading dialog and replaces urgentList
     * on success.
     */
    private fun updateUrgentList() {
        getUserId()?.let {
            loadingDialog.setTitleText(R.string.urgent_update_contact).show()
            urgentViewModel.requestGetUrgentList(it, {
                urgentList.value = it
                loadingDialog.dismiss()
            }) {
                loadingDialog.dismiss()
                toast(it)
            }
        } ?: toast(R.string.fail_get_id)
    }

    /**
     * It is null while no one is logged in; the add, delete and refresh paths then show
     * fail_get_id.
     */
    private fun getUserId(): Int? {
        return UserInfo.getUserInfo()?.user_id
    }

    /**
     * Set when the contact picker is launched and cleared when the picker returns without
     * RESULT_OK.
     */
    private var phoneCall: ((String) -> Unit)? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            TO_CONTACTS_CODE -> {
                if (resultCode == RESULT_OK) {
                    data?.data?.let {
                        // A null projection returns every column of the picked phone row; the
                        // number is read from "data1", which is the column name of
                        // ContactsContract.CommonDataKinds.Phone.NUMBER.
                        val cursor = requireContext().contentResolver.query(
                            it, null, null, null, null
                        )
                        cursor?.moveToFirst()
                        cursor?.let {
                            var name: String? = null
                            val nameIndex = it.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)
                            // getColumnIndex returns -1 for a missing column, so each value is
                            // read only when its index is valid.
                            if (nameIndex >= 0) {
                                name = it.getString(nameIndex)
                            }
                            var phoneNumber: String? = null
                            val phoneIndex = it.getColumnIndex("data1")
                            if (phoneIndex >= 0) {
                                phoneNumber = it.getString(phoneIndex)
                            }
                            // The display name is only logged; only the number goes on.
                            iLog("$name,$phoneNumber", "选择了联系人")
                            cursor.close()
                            // All but the digits is stripped so the number can pass the
                            // all-digits check, e.g. "+1 (555) 010-0" becomes "15550100". With no
                            // number the whole result handler returns.
                            val number = phoneNumber?.filter { it in '0'..'9' } ?: return
                            // phoneCall is not cleared after use; the next picker launch replaces
                            // it.
                            phoneCall?.apply {
                                invoke(number)
                            }
                        }
                    }
                } else {
                    phoneCall = null
                }
            }
            REGION_REQUEST_CODE -> {
                if (resultCode == RESULT_OK && data != null) {
                    // When RegionActivity gives no code, ?: return keeps the old region; an
                    // assignment triggers the observer that updates the dialog's label.
                    regionCodeResult.value = RegionActivity.getCountryCode(data) ?: return
                }
            }
        }
    }

}
