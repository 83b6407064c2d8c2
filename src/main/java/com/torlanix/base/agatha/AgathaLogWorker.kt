package com.torlanix.base.agatha

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.torlanix.base.agatha.room.AgathaDataBase
import com.torlanix.base.config.AppConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
        if (!remoteConfig.isAppProxyLoggerEnabled || domain.isEmpty()) return Result.success()
        val dao = AgathaDataBase.getInstance(applicationContext).dao()
        while (true) {
            val logs = dao.getAll(BATCH_SIZE)
            if (logs.isEmpty()) return Result.success()
            val request = Request.Builder()
                .url(domain.trimEnd('/') + "/logs")
                .post(gson.toJson(logs).toRequestBody("application/json".toMediaType()))
                .build()
            try {
                client.newCall(request).execute().use { if (!it.isSuccessful) return Result.retry() }
            } catch (e: IOException) {
                return Result.retry()
            }
            dao.delete(logs)
        }
    }

    private companion object {
        const val BATCH_SIZE = 100
        val gson = Gson()
        val client = OkHttpClient()
    }
}
