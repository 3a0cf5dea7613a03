/*
 * Handles SMS Retriever broadcasts by taking the first six consecutive digits from the message and
 * passing them to AppState; other actions, empty messages and texts without six digits pass
 * nothing on.
 */
package com.obbevo.obbevo.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.obbevo.obbevo.state.AppState

class SMSBroadcastReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?

            if (message?.isNotEmpty() != true) {
                return
            }

            // Extract the verification code from the message, kept as text so a leading zero stays
            val verificationCode = """\d{6}""".toRegex().find(message)?.value

            // find returns the first match, so a run such as 1234567 yields 123456.
            if (verificationCode != null) {
                AppState.receivedVerificationCode(verificationCode)
            }
        }
    }
}
