package com.obbevo.obbevo.http

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

object GraphQLLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        request.body?.toString()?.let {
            Log.d("GraphQL", it)
        }

        val response = chain.proceed(request)

        // Peek so the body is still readable by the caller
        response.body?.let { response.peekBody(Long.MAX_VALUE).string() }?.let {
            // Pretty-prints with two-space indentation; the peeked copy is buffered in memory with
            // no size cap.
            Log.d("GraphQL", JSONObject(it).toString(2))
        }

        return response
    }
}
