package com.obbevo.obbevo.http

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

object GraphQLLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        request.body?.let { body -> Buffer().also { body.writeTo(it) }.readUtf8() }?.let {
            Log.d("GraphQL", it)
        }

        val response = chain.proceed(request)

        // Peek so the body is still readable by the caller
        response.body?.let { response.peekBody(Long.MAX_VALUE).string() }?.let {
            // Pretty-prints with two-space indentation, or logs a body that is not a JSON object as
            // is; the peeked copy is buffered in memory with no size cap.
            Log.d("GraphQL", try { JSONObject(it).toString(2) } catch (e: JSONException) { it })
        }

        return response
    }
}
