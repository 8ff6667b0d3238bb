/*
 * Shows a map with markers for the user and their friends, with a pager of friend cards beneath
 * it. Friend rows come from the activity-wide HomeViewModel, and the user's own fixes come from
 * LocationUpdateService. Each own fix is first saved to preferences through the companion object,
 * then locationChange clears the map, redraws every marker and refits the camera. The map arrives
 * asynchronously in onMapReady, so locationChange tolerates a null googleMap and runs again once
 * the map exists. A button opens the track screen for the card in view, behind a pay dialog or
 * vipFun.
 */
package com.ixravo.app.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.ixravo.analytics.AnalyticsSdkHelper
import com.ixravo.app.R
import com.ixravo.app.activity.AddFriendsActivity
import com.ixravo.app.activity.FriendTrackActivity
import com.ixravo.app.adapter.LocationPagerAdapter2
import com.ixravo.app.bean.MyLocation
import com.ixravo.app.bean.UserBean
import com.ixravo.app.databinding.FragmentLocationBinding
import com.ixravo.app.dialog.PayTipDialog
import com.ixravo.app.model.HomeViewModel
import com.ixravo.app.openVip
import com.ixravo.app.service.LocationUpdateService
import com.ixravo.app.toSeeFriendTrack
import com.ixravo.app.vipFun
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.bean.ad.PagerEnum
import com.renlalio.baselibrary.utils.SPUtil
import com.renlalio.baselibrary.utils.dp2Px
import com.renlalio.baselibrary.utils.toast
import kotlin.math.abs

class LocationFragment : BindFragment<FragmentLocationBinding>(R.layout.fragment_location), OnMapReadyCallback {
    /**
     * Scoped to the activity, so other fragments of the same activity share the same HomeViewModel
     * and its friend list.
     */
    private val homeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }
    /**
     * Starts empty and is filled by the userDataModel observer in initListener.
     */
    private val locationPagerAdapter2: LocationPagerAdapter2 = LocationPagerAdapter2(emptyList())
    /**
     * Created on first show because it needs a context, and its next button opens the VIP purchase
     * flow.
     */
    private val payTipDialog: PayTipDialog by lazy {
        PayTipDialog(requireContext(), PayTipDialog.PayTipType.suoding).apply {
            setNextBtnAction {
                activity?.openVip()
            }
        }
    }
    /**
     * Null until onMapReady, so every use goes through a safe call.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Recomputed on each locationChange, and null when no coordinates are known.
     */
    private var latLngBounds: LatLngBounds? = null
    override fun getViewBinding(contentView: View): FragmentLocationBinding {
        return FragmentLocationBinding.bind(contentView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before getMapAsync, so they may fire before the map exists;
        // those calls only compute bounds, and onMapReady redraws later.
        initListener()
        (childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment?)?.getMapAsync(this)
        getViewBinding().locationViewPager2.apply {
            val itemAdapter = locationPagerAdapter2.apply {
                setToSeeAction {
                    requireActivity().toSeeFriendTrack(it)
                }
                setAddFriendsAction {
                    AddFriendsActivity.start(requireContext())
                }
                // The adapter hands over its own-location TextView, so service updates can write
                // the latest address into it.
                setMyLocationView {
                    currentLocation = it
                }
            }

            adapter = itemAdapter
        }
        getViewBinding().locationViewPager2.setPageTransformer { page, position ->
            val scaleFactor = 0.85f
            // scale is 1 - |position| * 0.15: the centred page (0) stays at 1.0, a neighbour at 1
            // shrinks to 0.85, and a half-swiped page at 0.5 is 0.925.
            val scale = 1 - abs(position) * (1 - scaleFactor)
            page.scaleX = scale
            page.scaleY = scale
        }
        // Keeps three pages on each side of the current one bound, so the scaled neighbours are
        // already drawn.
        getViewBinding().locationViewPager2.offscreenPageLimit = 3
    }

    override fun onResume() {
        super.onResume()
        AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a40000_map)
    }

    private var currentLocation: TextView? = null
    private fun initListener() {

        getViewBinding().openVipYindao.setOnClickListener {
            AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a40001_map_calendar)
            // A non-VIP user with the alert switch on only sees the pay dialog, and no screen
            // opens; every other case goes on to the track screen.
            if (!UserInfo.isVip() && PagerEnum.alertSwitch.state) {
                AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a40003_map_alert)
                payTipDialog.show()
            } else {
                // The user id of the card centred in the pager, looked up through the adapter by
                // the pager's current index.
                val userId =
                    locationPagerAdapter2.getCurrentItem(getViewBinding().locationViewPager2.currentItem).user_id
                val userInfo = UserInfo.getUserInfo()
                // Viewing one's own track needs no VIP check
                if (userInfo != null && userInfo.user_id == userId) {
                    val intent =
                        FriendTrackActivity.getIntent(
                            requireContext(),
                            locationPagerAdapter2.getCurrentItem(getViewBinding().locationViewPager2.currentItem).user_id
                        )
                    startActivity(intent)
                } else {
                    // Another user's track goes through vipFun, and the intent is built only
                    // inside its callback.
                    activity?.vipFun {
                        val intent =
                            FriendTrackActivity.getIntent(
                                requireContext(),
                                locationPagerAdapter2.getCurrentItem(getViewBinding().locationViewPager2.currentItem).user_id
                            )
                        startActivity(intent)
                    }
                }
            }

        }
        // Fixes with a blank address are dropped. Otherwise the fix is saved, then passed directly
        // to locationChange instead of being read back from preferences.
        LocationUpdateService.observe(viewLifecycleOwner) { location ->
            if (location.address.isBlank()) return@observe
            updateLastLocation(location)
            locationChange(location)
            currentLocation?.text = getString(R.string.home_page_last_addr, location.address)
        }
        // Each new friend list replaces the cards and the stored list, then redraws using the
        // saved own location as default.
        homeViewModel.userDataModel.observe(viewLifecycleOwner) {
            locationPagerAdapter2.setData(it)
            friendsLocation = it
            locationChange()
        }
        getViewBinding().myLocation.setOnClickListener {
            AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a40002_map_location)
            var latitude: Double?
            var longitude: Double?
            try {
                // Reading the map's own-location layer can throw when the layer is not enabled,
                // for example when no permission was held at onMapReady. Only that exception falls
                // back to the service's currentAddress. A null map or a null fix without an
                // exception ends in the toast.
                val location: Location? = googleMap?.myLocation
                latitude = location?.latitude
                longitude = location?.longitude
            } catch (e: Exception) {
                val lastLocation = LocationUpdateService.currentAddress
                latitude = lastLocation?.latitude
                longitude = lastLocation?.longitude
            }
            if (latitude != null && longitude != null) {
                googleMap?.apply {
                    // Zooms to 70% of the map's maximum, for example 14.7 when the maximum is 21.
                    moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), maxZoomLevel * 0.7f));
                }
            } else {
                toast(R.string.get_location_fail)
            }
        }
    }

    /**
     * Stays null until the first friend list arrives; locationChange uses that null to tell "not
     * loaded" apart from "no friends".
     */
    private var friendsLocation: List<UserBean>? = null


    /**
     * When called without an argument, the default reads the saved location from preferences again
     * at each call.
     */
    private fun locationChange(
        myLastLocation: MyLocation? = getLastLocation()
    ) {
        // Worked out on every redraw, so a new own fix is fitted too. The own row is left out
        // (its coordinates are "0" until the service reports; myLastLocation stands for it), and
        // so are friends without coordinates, who get no marker either.
        val located = friendsLocation?.filter {
            it != HomeViewModel.myselfUserBean && it.latitude.toDoubleOrNull() != null && it.longitude.toDoubleOrNull() != null
        }
        val latitudes = located?.map { it.latitude.toDouble() }?.toMutableList()?.apply {
            myLastLocation?.let {
                add(it.latitude)
            }
        }
        val longitudes = located?.map { it.longitude.toDouble() }?.toMutableList()?.apply {
            myLastLocation?.let {
                add(it.longitude)
            }
        }
        // The extremes of all known points give the bounding box.
        val minLatitude = latitudes?.minOrNull()
        val maxLatitude = latitudes?.maxOrNull()
        val minLongitude = longitudes?.minOrNull()
        val maxLongitude = longitudes?.maxOrNull()

        // Both lists always have the same length, so all four values are null together only
        // before the friend list arrives, or when no friend and no saved location is known.
        if (minLatitude != null && maxLatitude != null && minLongitude != null && maxLongitude != null) {
            // Friends at (10,20) and (12,18) with an own fix at (11,25) give southwest (10,18) and
            // northeast (12,25).
            val southwest = LatLng(minLatitude, minLongitude)
            val northeast = LatLng(maxLatitude, maxLongitude)
            latLngBounds = LatLngBounds(southwest, northeast)
        } else {
            latLngBounds = null
        }

        // Clearing removes every marker, so each call must add the own marker and all friend
        // markers again.
        googleMap?.clear()
        myLastLocation?.let {
            val myLatLng = LatLng(it.latitude, it.longitude)
            googleMap?.addMarker(
                MarkerOptions().position(myLatLng).alpha(0.8f).icon(
                    BitmapDescriptorFactory.defaultMarker( BitmapDescriptorFactory.HUE_AZURE)
                ).title(HomeViewModel.myselfUserBean.remark)
            )?.showInfoWindow()
            // The camera is centred on the own location. The zoom is only set here while no friend
            // list has arrived; after that, the bounds below take over.
            googleMap?.apply {
                moveCamera(CameraUpdateFactory.newLatLng(myLatLng));
                if (friendsLocation == null)
                    moveCamera(CameraUpdateFactory.zoomTo(maxZoomLevel * 0.7f));
            }
        }
        latLngBounds?.let {
            // Fits every known point with 150dp of padding, which overrides the centring above.
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(it, dp2Px(150f)));
            // Cap the zoom reached by fitting the bounds
            googleMap?.cameraPosition?.let { cameraPosition ->
                val zoom = cameraPosition.zoom
                val maxZoom = googleMap?.maxZoomLevel ?: return
                // A box of one point, or of points very close together, would fit at maximum zoom.
                // The cap keeps it at 70%, so with a maximum of 21 any zoom above 14.7 is reset to
                // 14.7 around the box centre.
                val zoomCap = maxZoom * 0.7f
                if (zoom > zoomCap) {
                    googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(it.center, zoomCap))
                }
            }
        }
        friendsLocation?.forEach {
            // The own row is skipped because the own marker comes from myLastLocation.
            if (it == HomeViewModel.myselfUserBean) return@forEach
            val latitude = it.latitude.toDoubleOrNull()
            val longitude = it.longitude.toDoubleOrNull()
            // Friends whose coordinates do not parse get no marker, matching their exclusion from
            // the bounds.
            val friendLatLng =if (latitude!=null&&longitude!=null)LatLng(latitude, longitude)else null
            friendLatLng?.let { latLng ->
                googleMap?.addMarker(
                    MarkerOptions().position(latLng).alpha(0.8f)
                        .title(it.remark)
                )
            }
        }
    }


    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // The my-location layer is enabled only when fine or coarse location permission is already
        // granted; no permission is requested here.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            map.isMyLocationEnabled = true
        }
        // This is the first redraw that has a map to draw on.
        locationChange()
    }

    companion object {
        private val gson by lazy {
            Gson()
        }
        private const val LAST_LOCATION_KEY = "last_location_k"
        private const val LAST_LOCATION_TIME_KEY = "last_location_time_k"
        /**
         * Saves the fix as JSON together with the wall-clock time it was saved.
         */
        fun updateLastLocation(location: MyLocation) {
            SPUtil.getInstance().putString(LAST_LOCATION_KEY, gson.toJson(location))
            SPUtil.getInstance()
                .putLong(LAST_LOCATION_TIME_KEY, System.currentTimeMillis())
        }

        fun getLastLocation(): MyLocation? {
            // Any exception from parsing yields null, so a corrupt entry behaves like no saved
            // location.
            return try {
                gson.fromJson<MyLocation>(
                    SPUtil.getInstance()
                        .getString(LAST_LOCATION_KEY), MyLocation::class.java
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * When no time was ever saved, the default is the current time, so the age of a missing
         * location reads as zero.
         */
        fun getLastLocationTime(): Long {
            return SPUtil.getInstance()
                .getLong(LAST_LOCATION_TIME_KEY, System.currentTimeMillis())
        }
    }
}
