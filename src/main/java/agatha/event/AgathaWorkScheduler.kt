/*
 * Schedules AgathaLogWorker through WorkManager as one-time work under a single unique name. Each
 * run is delayed three minutes and requires a connected network. Each caller passes an
 * ExistingWorkPolicy, which decides how a new request relates to work already pending under that
 * name.
 */
package agatha.event

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.torlanix.base.agatha.AgathaLogWorker
import java.util.concurrent.TimeUnit

class AgathaWorkScheduler(context: Context) {
    private val workManager = WorkManager.getInstance(context)
    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
    /**
     * A fresh request is built on every call, but under the unique name the policy decides whether
     * it is used. KEEP discards it when work is pending, while APPEND_OR_REPLACE chains it or
     * replaces failed or cancelled work.
     */
    fun enqueue(policy: ExistingWorkPolicy) {
        val workRequest = OneTimeWorkRequest.Builder(AgathaLogWorker::class.java)
            .setInitialDelay(180000L, TimeUnit.MILLISECONDS)
            .setConstraints(constraints)
            .build()
        // Every call uses this same name, so all scheduling from this class shares one unique work
        // chain.
        workManager.enqueueUniqueWork("agatha-unique-work", policy, workRequest)
    }
}
