package com.obbevo.obbevo.websockets

import com.obbevo.obbevo.http.WebServices
import okhttp3.OkHttpClient
import okhttp3.Request

class WebSocketListener : okhttp3.WebSocketListener()

fun startWebSocket() {
  // The server behind WebServices.BASE_URL, over ws:// or wss:// to match http:// or https://
  val request = Request.Builder().url(WebServices.BASE_URL.replaceFirst("http", "ws") + "/sub?id=tester").build();
  val listener = WebSocketListener()
  
  // Connects asynchronously; the returned socket isn't kept, so only listener callbacks reach it.
  OkHttpClient().newWebSocket(request, listener)
}
