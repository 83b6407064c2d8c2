/*
 * Runs as a WorkManager Worker on a background thread. It first checks the remote config. It then
 * reads up to 100 stored events at a time from AgathaDataBase and posts them through a Retrofit
 * AppLoggerService kept in AppLoggerHolder. Each batch is deleted once its post succeeds, until
 * the table is empty.
 */
package com.torlanix.base.agatha

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.torlanix.base.agatha.room.AgathaDataBase
import app.webapi.continuation.AppLoggerHolder
import com.torlanix.base.config.AppConfig
import com.torlanix.retrofit.apiservice.AppLoggerService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

/**
 * Uploads the stored diagnostic events to the app proxy logger the remote config names, oldest
 * first, and removes those the logger took. A failed upload keeps them and asks WorkManager to try
 * again later.
 */
class AgathaLogWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val remoteConfig = AppConfig.getRemoteConfig()
        val domain = remoteConfig.appProxyLoggerDomain
        // With the logger off or no domain, the work ends as success, so WorkManager does not
        // retry; the events stay stored for a later run.
        if (!remoteConfig.isAppProxyLoggerEnabled || domain.isEmpty()) return Result.success()
        val dao = AgathaDataBase.getInstance(applicationContext).dao()
        while (true) {
            // Deleting each sent batch is what moves the loop forward; the next read starts at the
            // oldest row still left.
            val logs = dao.getAll(BATCH_SIZE)
            if (logs.isEmpty()) return Result.success()
            // The service is rebuilt for each batch from the same domain and stored in the shared
            // holder. trimEnd followed by one slash leaves exactly one trailing slash, whether the
            // domain ended with none or with several, as Retrofit's baseUrl requires.
            AppLoggerHolder.appLoggerService = Retrofit.Builder()
                .baseUrl(domain.trimEnd('/') + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AppLoggerService::class.java)
            try {
                // A non-2xx answer or an I/O failure returns retry before the delete, so this
                // batch is kept and sent again. Batches already sent in this run stay deleted.
                if (!AppLoggerHolder.appLoggerService.sendLogs(logs).execute().isSuccessful) return Result.retry()
            } catch (e: IOException) {
                return Result.retry()
            }
            dao.delete(logs)
        }
    }

    private companion object {
        const val BATCH_SIZE = 100
    }
}
