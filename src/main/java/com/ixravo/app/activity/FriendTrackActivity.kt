/*
 * Shows a person's location track on a Google map for a chosen time window. On create it requests
 * the map asynchronously, sets the window to the last 24 hours and fetches at once. The user can
 * change the start and end through a date picker followed by a time picker, then press the button
 * to fetch again. Fetched points go through the view model, points at zero coordinates are
 * dropped, and drawTrack either draws a polyline with start and end markers or, when no points are
 * left, opens a dialog offering to invite friends. The setters pull the start back to at least an
 * hour before the end, and replace an end that is not after the start, or is in the future, with
 * the current time.
 */
package com.ixravo.app.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixravo.app.R
import com.ixravo.app.databinding.ActivityFriendTrackBinding
import com.ixravo.app.fragment.DatePickerFragment
import com.ixravo.app.fragment.TimePickerFragment
import com.ixravo.app.model.FriendTrackViewModel
import com.ixravo.app.model.MyViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.renlalio.baselibrary.MyDialog
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.dialog.loaddialog.LoadingDialog
import com.renlalio.baselibrary.utils.dp2Px
import com.renlalio.baselibrary.utils.longToast
import com.renlalio.baselibrary.utils.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class FriendTrackActivity : BindActivity<ActivityFriendTrackBinding>(), OnMapReadyCallback {

    private val friendTrackViewModel by lazy { ViewModelProvider(this).get(FriendTrackViewModel::class.java) }

    private val datePickerDialog by lazy { DatePickerFragment() }
    private val timePickerDialog by lazy { TimePickerFragment() }

    private val myViewModel by lazy { ViewModelProvider(this).get(MyViewModel::class.java) }
    private val loadingDialog by lazy { LoadingDialog(this).apply { setTitleText(R.string.loading) } }

    private val cal by lazy { Calendar.getInstance() }

    // 谷歌地图
    private var googleMap: GoogleMap? = null
    /**
     * Window bounds in epoch milliseconds; both are 0 until onCreate sets them, and each setter
     * checks its value against the other.
     */
    private var startTimeValue = 0L
    private var endTimeValue = 0L

    /**
     * Track owner's id read from the launch intent, or 0 when the extra is absent; it is compared
     * with the logged-in user's id to pick the title.
     */
    private val friendId by lazy { intent.getIntExtra(FRIEND_ID_KEY, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val supportMapFragment = supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        supportMapFragment?.getMapAsync(this)

        val userData = UserInfo.getUserInfo()
        if (userData != null && friendId == userData.user_id) {
            getViewBinding().myActionBar.setTitle(getString(R.string.track_ones))
        }

        initListener()

        // End is set before start: with startTimeValue still 0 the end check passes, and then now
        // minus one day is far more than an hour before the end, so neither setter falls back.
        setEndTimeValue(System.currentTimeMillis())
        setStartTimeValue(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))
        // Fetches right away; if the map is not ready yet, the googleMap calls do nothing, though
        // an empty result still opens the dialog.
        updateTrack()
    }

    override fun getViewBinding(contentView: View): ActivityFriendTrackBinding {
        return ActivityFriendTrackBinding.bind(contentView)
    }

    // 提示
    private val notTrackDialog by lazy {
        MyDialog(this).apply {
            setTitle(getString(R.string.track_not_data))
            setContentText(getString(R.string.track_paicha))
            setConfirmAction {
                loadingDialog.show()
                myViewModel.requestShareLink(successAction = {
                    loadingDialog.dismiss()
                    AddFriendsActivity.start(this@FriendTrackActivity)
                }, failAction = {
                    loadingDialog.dismiss()
                    toast(it)
                })
            }
            setCancelText(getString(R.string.track_i_know))
            setConfirmText(getString(R.string.track_to_invite))
        }
    }

    /**
     * Keeps the start at most one hour before the current end, toasting when it adjusts, then
     * shows it as yyyy-MM-dd HH:mm. Example: with the end at 12:00, picking 11:30 gives 11:00,
     * while picking 09:00 is kept.
     */
    private fun setStartTimeValue(startTime: Long) {
        val realStartTime = if (startTime > endTimeValue - TimeUnit.HOURS.toMillis(1)) {
            longToast(R.string.track_start_time_tip)
            endTimeValue - TimeUnit.HOURS.toMillis(1)
        } else startTime
        startTimeValue = realStartTime
        getViewBinding().startTime?.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(startTimeValue)
    }

    /**
     * An end at or before the start, or later than now, is replaced by the current time with a
     * toast. Example: start 10:00, now 15:00; picking 09:00 or 16:00 both give 15:00, while 14:00
     * is kept.
     */
    private fun setEndTimeValue(endTime: Long) {
        val realEndTime = if (endTime <= startTimeValue) {
            longToast(R.string.track_end_time_tip)
            System.currentTimeMillis()
        } else if (endTime > System.currentTimeMillis()) {
            longToast(R.string.track_end_time_tip2)
            System.currentTimeMillis()
        } else {
            endTime
        }
        endTimeValue = realEndTime
        getViewBinding().endTime?.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(endTimeValue)
    }

    /**
     * Both time fields open the date-then-time picker and hand the picked millis to their setter;
     * the button refetches with the current window.
     */
    private fun initListener() {
        getViewBinding().startTime.setOnClickListener {
            chooseDate {
                setStartTimeValue(it)
            }
        }

        getViewBinding().endTime.setOnClickListener {
            chooseDate {
                setEndTimeValue(it)
            }
        }

        getViewBinding().getTrackBtn.setOnClickListener {
            updateTrack()
        }
    }

    /**
     * Needs a logged-in user, otherwise only a toast is shown. The button is disabled before the
     * request and re-enabled in both callbacks, so it cannot start a second fetch while one is
     * pending.
     */
    private fun updateTrack() {
        UserInfo.getUserInfo()?.let { user ->
            val searchFriendId = user.user_id
            getViewBinding().getTrackBtn.isEnabled = false
            // Passes the current user's id first and the track owner's id second. On success each
            // point's latitude and longitude become a LatLng, and points at exactly (0.0, 0.0) are
            // removed before drawing.
            friendTrackViewModel.requestGetFriendTracks(searchFriendId, friendId, startTimeValue, endTimeValue, success = { trackList ->
                getViewBinding().getTrackBtn.isEnabled = true
                val latLngList = trackList.map {
                    LatLng(it.latitude.toDouble(), it.longitude.toDouble())
                }.filter { !(it.latitude == 0.0 && it.longitude == 0.0) }
                // an empty list shows the "no track" dialog
                drawTrack(latLngList)
            }, fail = {
                getViewBinding().getTrackBtn.isEnabled = true
            })
        } ?: toast(R.string.track_please_login)
    }

    /**
     * Once a date is picked, the time picker opens; once a time is picked, year, month, day, hour
     * and minute are written into the shared Calendar and its millis are reported. Seconds and
     * milliseconds are not set, so they keep what the Calendar held when first created. The
     * listeners are reassigned on each call, so only the latest callback is kept.
     */
    private fun chooseDate(timeCall: (Long) -> Unit) {
        datePickerDialog.show(supportFragmentManager, null)
        datePickerDialog.onDateSetListener = { year, month, dayOfMonth ->
            timePickerDialog.show(supportFragmentManager, null)
            timePickerDialog.onTimeSetListener = { hourOfDay, minute ->
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, month)
                cal.set(Calendar.DATE, dayOfMonth)
                cal.set(Calendar.HOUR_OF_DAY, hourOfDay)
                cal.set(Calendar.MINUTE, minute)
                timeCall(cal.timeInMillis)
            }
        }
    }

    // 绑定轨迹
    private fun drawTrack(latLngList: List<LatLng>) {
        // An empty list leaves the previous drawing on the map and only shows the invite dialog.
        if (latLngList.isEmpty()) {
            notTrackDialog.show()
        } else {
            // Clears earlier lines and markers so only the new track is shown.
            googleMap?.clear()
            googleMap?.addPolyline(PolylineOptions().addAll(latLngList).color(Color.parseColor("#6A3DFF")))
            val start = latLngList.firstOrNull() ?: return
            val end = latLngList.lastOrNull() ?: return
            googleMap?.addMarker(MarkerOptions().alpha(0.8f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_1)).position(start).title(getString(R.string.track_start_point)))
                ?.showInfoWindow()
            googleMap?.addMarker(MarkerOptions().alpha(0.8f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_3)).position(end).title(getString(R.string.track_end_point)))
                ?.showInfoWindow()
            // Bounding box from the extreme coordinates; for example, points (1, 2) and (3, 0)
            // give southwest (1, 0) and northeast (3, 2), and the camera is fitted to it with 50dp
            // padding.
            val minLatitude = latLngList.map { it.latitude }.minOrNull()
            val maxLatitude = latLngList.map { it.latitude }.maxOrNull()
            val minLongitude = latLngList.map { it.longitude }.minOrNull()
            val maxLongitude = latLngList.map { it.longitude }.maxOrNull()

            val latLngBounds = if (minLatitude != null && maxLatitude != null && minLongitude != null && maxLongitude != null)
                LatLngBounds(LatLng(minLatitude, minLongitude), LatLng(maxLatitude, maxLongitude)) else null

            if (latLngBounds != null) {
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, dp2Px(50f)))
            }
        }
    }

    /**
     * Stores the map once it is ready; until then googleMap is null and the drawing calls skip it.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
    }

    companion object {
        private const val FRIEND_ID_KEY = "friend_key"

        /**
         * Builds the launch intent that carries the track owner's id under FRIEND_ID_KEY.
         */
        fun getIntent(context: Context, friendId: Int): Intent {
            return Intent(context, FriendTrackActivity::class.java).run {
                putExtra(FRIEND_ID_KEY, friendId)
                this
            }
        }
    }
}
