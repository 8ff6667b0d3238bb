/*
 * Uses JobScheduler as a second way to start LocationUpdateService. startJobScheduler schedules
 * job id 12 for this service, requiring any network. When the system runs the job, onStartJob
 * starts the location service with the alarm flag and a "job" message, then reports the job
 * finished at once. LockReceiver calls startJobScheduler on screen events below Android 12.
 */
package com.ixravo.app.keep

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.ixravo.app.service.LocationUpdateService
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.utils.iLog

class JobSchedulerService : JobService() {

    companion object {
        fun startJobScheduler() {
            val jobScheduler = BaseConstant.context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val componentName =
                ComponentName(BaseConstant.context.packageName, JobSchedulerService::class.java.name)
            // Scheduling again with the same id 12 replaces the pending job rather than adding a
            // second one.
            val builder: JobInfo.Builder = JobInfo.Builder(12, componentName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)

            // Exceptions from schedule are printed and swallowed, so callers never see a failure.
            try {
                jobScheduler.schedule(builder.build())
                iLog("已发出JobService")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // JobScheduler尝试启动Service,开启保活服务
    override fun onStartJob(params: JobParameters?): Boolean {
        iLog("启动JobService")
        val intent = Intent(this, LocationUpdateService::class.java).apply {
            putExtra(AppLog.ALARM_MANAGER_FLAG, true)
            putExtra("msg", "job")
        }
        startService(intent)
        // Returning false tells the system the job's work is already done, since the service runs
        // on its own.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning false asks the system not to reschedule the job if it is stopped early.
        return false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 确保服务被创建后仍然保持运行
        return START_STICKY
    }


}
