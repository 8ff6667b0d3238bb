/*
 * A start goes through startOneSelf, which checks the permission and calls startForegroundService.
 * onStartCommand then checks the permission again, enters the foreground and, once per instance,
 * asks every non-passive provider for updates on the main looper. Each fix is geocoded on a single
 * background thread and posted back to the main thread. There update stores it, feeds the
 * LiveData, refreshes the notification and uploads it. currentAddress and the LiveData sit in the
 * companion, so they outlive any one service instance and can be observed before the service
 * starts. onDestroy undoes the provider requests, the executor and the lock receiver registration.
 */
package com.ixravo.app.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixravo.app.R
import com.ixravo.app.bean.MyLocation
import com.ixravo.app.bean.UserBean
import com.ixravo.app.keep.AppLog
import com.ixravo.app.keep.LockReceiver
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.network.NetworkUtil
import com.renlalio.baselibrary.utils.eLog
import com.renlalio.baselibrary.utils.iLog
import java.util.concurrent.Executors

/**
 * Foreground service that follows the device: each fix from the platform location providers is
 * turned into an address, kept as currentAddress, posted to the observers and uploaded for the
 * signed-in user, so friends see it in their lists and tracks.
 */
class LocationUpdateService : Service(), LocationListener {

    companion object {
        /**
         * There is one low-importance channel and one notification id. update posts under the same
         * id, so the foreground notification is replaced rather than duplicated.
         */
        private const val CHANNEL_ID = "location_update"
        private const val NOTIFICATION_ID = 1001
        // A provider reports at most every 10 s, and only after 10 m of movement.
        private const val MIN_TIME_MS = 10_000L
        private const val MIN_DISTANCE_M = 10f

        /**
         * Kept in the companion so screens can observe it before the service runs. Its value is
         * set only from update, on the main thread, as setValue requires.
         */
        private val locationData = MutableLiveData<MyLocation>()

        /**
         * The latest fix; null until the first one arrives.
         */
        var currentAddress: MyLocation? = null
            private set

        /**
         * Without a location permission there is nothing to follow, and a location foreground
         * service may not start, so nothing is started then.
         */
        fun startOneSelf(context: Context) {
            if (!hasLocationPermission(context)) return
            ContextCompat.startForegroundService(
                context, Intent(context, LocationUpdateService::class.java)
            )
        }

        /**
         * 监听位置变化
         */
        fun observe(owner: LifecycleOwner, observer: Observer<MyLocation>) {
            locationData.observe(owner, observer)
        }

        /**
         * Either fine or coarse is enough; with both denied the service neither starts nor keeps
         * running.
         */
        private fun hasLocationPermission(context: Context) =
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).any {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
    }

    /**
     * Brings geocoded results back to the main thread, where the LiveData and the notification are
     * updated.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Geocoding can take a while, so it runs off the main thread, one fix after another.
     */
    private val geocodeExecutor = Executors.newSingleThreadExecutor()

    /**
     * Set on the first onStartCommand so that later start commands to the same instance, such as
     * the alarm and job restarts, don't request provider updates a second time. onDestroy clears
     * it.
     */
    private var following = false

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, BaseConstant.appName, NotificationManager.IMPORTANCE_LOW)
            )
        }
        LockReceiver.registerReceiver(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // AppLog's alarm and JobSchedulerService's job start the service again with these extras.
        if (intent?.getBooleanExtra(AppLog.ALARM_MANAGER_FLAG, false) == true) {
            val alarm = intent.getBooleanExtra(AppLog.ALARM_FLAG, false)
            iLog("alarm $alarm, ${intent.getStringExtra("msg")}", "位置服务重启")
        }
        // The permission can be withdrawn after the first start. START_NOT_STICKY keeps the system
        // from recreating a service that would only stop again.
        if (!hasLocationPermission(this)) {
            stopSelf()
            return START_NOT_STICKY
        }
        try {
            // A service started with startForegroundService has to call startForeground promptly,
            // so this runs on every start command, before the provider setup.
            startForeground(NOTIFICATION_ID, notification())
        } catch (e: Exception) {
            // From Android 12 a restart in the background may not go to the foreground.
            eLog(e.toString(), "位置服务")
            stopSelf()
            return START_NOT_STICKY
        }
        if (!following) {
            following = true
            val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
            // Every provider this app may use, enabled or not yet; the passive one would only
            // repeat the others' fixes.
            locationManager.getProviders(false).filter { it != LocationManager.PASSIVE_PROVIDER }
                .forEach {
                    // Updates are delivered on the main looper, so onLocationChanged reads each
                    // fix on the main thread before handing it off.
                    locationManager.requestLocationUpdates(
                        it, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper()
                    )
                }
        }
        // START_STICKY has the system recreate the service after a kill and call onStartCommand
        // with a null intent, which the intent?. checks above allow.
        return START_STICKY
    }

    override fun onLocationChanged(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude
        // There is one thread, so fixes are geocoded and posted back in the order they arrived. A
        // slow lookup delays later fixes instead of overlapping with them.
        geocodeExecutor.execute {
            // Blank when the address can't be found.
            val address = UserBean.toAddress(latitude.toString(), longitude.toString()) ?: ""
            mainHandler.post { update(MyLocation(latitude, longitude, address)) }
        }
    }

    private fun update(location: MyLocation) {
        currentAddress = location
        locationData.value = location
        // After onDestroy clears following, a late posted result still updates the stored fix but
        // no longer posts the notification.
        if (following) NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification())
        // Without a signed-in user the fix is kept and observed locally but not uploaded.
        val userId = UserInfo.getUserInfo()?.user_id ?: return
        NetworkUtil.sendPostSecret(
            "https://api.service.example/Tools/Location/location",
            mapOf(
                "user_id" to userId.toString(),
                "latitude" to location.latitude.toString(),
                "longitude" to location.longitude.toString(),
                "address" to location.address
            ),
            { iLog(it, "上传位置") },
            { eLog(it, "上传位置") }
        )
    }

    /**
     * The content text stays null until the first fix; after that it carries the latest fix's
     * address.
     */
    private fun notification(): Notification {
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_tab_map)
            .setContentTitle(BaseConstant.appName)
            .setContentText(
                currentAddress?.let { getString(R.string.home_page_last_addr, it.address) }
            )
            .setOngoing(true)
            .build()
    }

    // Abstract before Android 11, so they are written out for older devices.
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit
    override fun onProviderEnabled(provider: String) = Unit
    override fun onProviderDisabled(provider: String) = Unit

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        following = false
        (getSystemService(LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        // shutdown lets an already queued lookup finish but accepts no new ones.
        geocodeExecutor.shutdown()
        LockReceiver.unregisterReceiver(this)
    }
}
