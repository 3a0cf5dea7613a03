// Stand-in for the reCAPTCHA Enterprise client (com.google.android.recaptcha), which no registry here
// serves: only the members ComposeActivity and the Compose screens call. Every client hands out a
// token at once; nothing is sent anywhere.
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {
    suspend fun fetchClient(application: Application, siteKey: String): RecaptchaClient =
        object : RecaptchaClient {
            override suspend fun execute(action: RecaptchaAction, timeout: Long): Result<String> =
                Result.success("stand-in-recaptcha-token:$siteKey:${action.action}")
        }
}

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10_000L): Result<String>
}

class RecaptchaAction(val action: String) {
    companion object {
        val LOGIN = RecaptchaAction("login")
    }
}

class RecaptchaException(message: String) : Exception(message)
