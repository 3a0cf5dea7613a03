package com.obbevo.obbevo.websockets

import okhttp3.OkHttpClient
import okhttp3.Request

fun startWebSocket() {
  // 10.0.2.2 is the emulator's alias for the host machine's loopback
  val request = Request.Builder().url("ws://10.0.2.2:8080/sub?id=tester").build();
  val listener = WebSocketListener()
  
  // Connects asynchronously; the returned socket isn't kept, so only listener callbacks reach it.
  OkHttpClient().newWebSocket(request, listener)
}
