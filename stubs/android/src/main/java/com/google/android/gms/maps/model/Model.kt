// Stands in for the model classes of Google Maps (com.google.android.gms.maps.model), whose map
// needs Google Play services: plain values (points, bounds, camera, marker and polyline options)
// that the GoogleMap stand-in keeps, readable by tests.
package com.google.android.gms.maps.model

import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.tan

/** Latitude clamped to [-90, 90], longitude wrapped into [-180, 180), as on the map. */
class LatLng(latitude: Double, longitude: Double) {
    val latitude = latitude.coerceIn(-90.0, 90.0)
    val longitude = if (longitude >= -180.0 && longitude < 180.0) longitude else ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0

    override fun equals(other: Any?) = other is LatLng && other.latitude == latitude && other.longitude == longitude
    override fun hashCode() = 31 * latitude.hashCode() + longitude.hashCode()
    override fun toString() = "lat/lng: ($latitude,$longitude)"
}

/** The box from southwest to northeast; it crosses the 180th meridian when southwest.longitude > northeast.longitude. */
class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {
    init {
        require(southwest.latitude <= northeast.latitude) { "southern latitude exceeds northern latitude" }
    }

    val center: LatLng
        get() {
            val lat = (southwest.latitude + northeast.latitude) / 2
            val east = if (southwest.longitude <= northeast.longitude) northeast.longitude else northeast.longitude + 360
            return LatLng(lat, (southwest.longitude + east) / 2)
        }

    /** Longitude span in degrees, going east from southwest to northeast. */
    internal val longitudeSpan: Double
        get() = if (southwest.longitude <= northeast.longitude) northeast.longitude - southwest.longitude
        else northeast.longitude + 360 - southwest.longitude

    override fun toString() = "LatLngBounds{southwest=$southwest, northeast=$northeast}"
}

/** Web Mercator y (radians of the projection) of a latitude, and back. */
internal fun mercatorY(latitude: Double) = ln(tan(PI / 4 + Math.toRadians(latitude.coerceIn(-85.0, 85.0)) / 2))
internal fun mercatorLatitude(y: Double) = Math.toDegrees(2 * atan(exp(y)) - PI / 2)

class CameraPosition(val target: LatLng, val zoom: Float) {
    override fun toString() = "CameraPosition{target=$target, zoom=$zoom}"
}

/** A marker icon: a default marker of a hue, or a drawable resource. */
class BitmapDescriptor internal constructor(val hue: Float?, val resourceId: Int?)

/**
 * The real factory throws until the Maps SDK has been initialized by a map or by MapsInitializer,
 * while this stub builds descriptors at any time.
 */
object BitmapDescriptorFactory {
    const val HUE_AZURE = 210.0f

    @JvmStatic
    fun defaultMarker(hue: Float) = BitmapDescriptor(hue, null)

    @JvmStatic
    fun fromResource(resourceId: Int) = BitmapDescriptor(null, resourceId)
}

class MarkerOptions {
    var position: LatLng? = null
        private set
    var alpha = 1.0f
        private set
    var icon: BitmapDescriptor? = null
        private set
    var title: String? = null
        private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun alpha(alpha: Float) = apply { this.alpha = alpha }
    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
    fun title(title: String?) = apply { this.title = title }
}

class Marker internal constructor(val options: MarkerOptions) {
    var isInfoWindowShown = false
        private set

    /**
     * This stub only sets the flag and draws nothing, whereas the real marker opens its info
     * window on the map.
     */
    fun showInfoWindow() {
        isInfoWindowShown = true
    }
}

class PolylineOptions {
    val points = mutableListOf<LatLng>()
    var color = 0xff000000.toInt()
        private set

    fun addAll(points: Iterable<LatLng>) = apply { this.points.addAll(points) }
    fun color(color: Int) = apply { this.color = color }
}

class Polyline internal constructor(val options: PolylineOptions)
