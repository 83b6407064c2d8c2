/*
 * Stand-in for Google's reCAPTCHA for Android (play-services-recaptcha), a sign-in protection
 * service that is not rebuilt here. It answers every execute with a fresh token; the stand-in shop
 * server accepts any token it was given.
 */
package com.google.android.gms.recaptcha

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class RecaptchaHandle(val siteKey: String)

class RecaptchaActionType(val name: String)

class RecaptchaAction(val action: RecaptchaActionType)

class RecaptchaResultData(val tokenResult: String)

class RecaptchaClient internal constructor() {
    fun init(siteKey: String): Task<RecaptchaHandle> = Tasks.forResult(RecaptchaHandle(siteKey))

    /**
     * Answers at once with a token made on the device and never fails, unlike Google's service.
     */
    fun execute(handle: RecaptchaHandle, action: RecaptchaAction): Task<RecaptchaResultData> =
        Tasks.forResult(RecaptchaResultData("recaptcha-${action.action.name}-${UUID.randomUUID()}"))

    fun close(handle: RecaptchaHandle): Task<Boolean> = Tasks.forResult(true)
}

object Recaptcha {
    @JvmStatic
    fun getClient(activity: Activity): RecaptchaClient = RecaptchaClient()
}
