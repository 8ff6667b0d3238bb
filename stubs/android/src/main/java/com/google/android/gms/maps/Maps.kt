// Stands in for Google Maps (com.google.android.gms.maps), whose rendering needs Google Play
// services: SupportMapFragment shows a plain view and hands out a GoogleMap that keeps the markers,
// polylines and camera it is given (public getters for tests); the camera moves as the real map's
// would, fitting bounds on the Web Mercator projection of the fragment's view size.
package com.google.android.gms.maps

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.mercatorLatitude
import com.google.android.gms.maps.model.mercatorY
import kotlin.math.PI
import kotlin.math.log2
import kotlin.math.min

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

/** A map fragment (also from a layout's `<fragment android:name=...>` tag) showing a plain view. */
class SupportMapFragment : Fragment() {
    private val map by lazy { GoogleMap(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = "Map"
            gravity = Gravity.CENTER
        }

    /** Hands the map to the callback on the main thread, as the real fragment does once it is ready. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}

class GoogleMap internal constructor(private val fragment: SupportMapFragment) {
    val markers = mutableListOf<Marker>()
    val polylines = mutableListOf<Polyline>()
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), MIN_ZOOM)
        private set
    /**
     * Fixed at 21 here; the real map reports a maximum that depends on the map type and the
     * camera's location.
     */
    val maxZoomLevel = 21.0f
    var isMyLocationEnabled = false

    /** The device's newest last known fix; throws while the my-location layer is off, as the real map does. */
    @Suppress("DEPRECATION")
    val myLocation: Location?
        @SuppressLint("MissingPermission")
        get() {
            check(isMyLocationEnabled) { "my location layer not enabled" }
            val manager = fragment.requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        }

    fun addMarker(options: MarkerOptions): Marker = Marker(options).also { markers.add(it) }

    fun addPolyline(options: PolylineOptions): Polyline = Polyline(options).also { polylines.add(it) }

    fun clear() {
        markers.clear()
        polylines.clear()
    }

    fun moveCamera(update: CameraUpdate) {
        val (target, zoom) = update.move(this)
        cameraPosition = CameraPosition(target, zoom.coerceIn(MIN_ZOOM, maxZoomLevel))
    }

    /** The highest zoom at which bounds fit in the view less the padding (pixels) on each side. */
    internal fun zoomToFit(bounds: LatLngBounds, padding: Int): Float {
        val view = fragment.view
        val tile = 256 * fragment.resources.displayMetrics.density
        // A view that has not been laid out yet counts as one pixel here, so the fit still yields
        // a zoom. The real map instead throws an IllegalStateException when this form of
        // newLatLngBounds is used before the map has been laid out.
        val width = ((view?.width ?: 0) - 2 * padding).coerceAtLeast(1) / tile
        val height = ((view?.height ?: 0) - 2 * padding).coerceAtLeast(1) / tile
        val lngFraction = bounds.longitudeSpan / 360
        val latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * PI)
        return min(log2(width / lngFraction), log2(height / latFraction)).toFloat()
    }

    private companion object {
        const val MIN_ZOOM = 2.0f
    }
}

/** A camera move: the new target and zoom, worked out from the map's current camera. */
class CameraUpdate internal constructor(internal val move: (GoogleMap) -> Pair<LatLng, Float>)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLng(latLng: LatLng) = CameraUpdate { latLng to it.cameraPosition.zoom }

    @JvmStatic
    fun zoomTo(zoom: Float) = CameraUpdate { it.cameraPosition.target to zoom }

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate { latLng to zoom }

    /** Centres the bounds (midpoint on the projection) at the highest zoom that shows them whole. */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate {
        val y = (mercatorY(bounds.southwest.latitude) + mercatorY(bounds.northeast.latitude)) / 2
        LatLng(mercatorLatitude(y), bounds.center.longitude) to it.zoomToFit(bounds, padding)
    }
}
