package com.torridex.driving.passenger.manager

import com.torridex.driving.passenger.interfaces.IReceiveMessage
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

/**
 * The one WebSocket connection to the server; init connects, connect reconnects after a loss.
 */
class WebSocketManager private constructor() {

    private val client = OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build()
    private var url: String? = null
    private var receiver: IReceiveMessage? = null
    private var webSocket: WebSocket? = null

    companion object {
        private val single by lazy { WebSocketManager() }

        @JvmStatic
        fun getInstance() = single
    }

    fun init(url: String, receiver: IReceiveMessage) {
        this.url = url
        this.receiver = receiver
        connect()
    }

    @Synchronized
    fun connect() {
        val target = url ?: return
        webSocket?.cancel()
        webSocket = client.newWebSocket(Request.Builder().url(target).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                receiver?.onConnectSuccess()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                receiver?.onMessage(text)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                receiver?.onClose()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                receiver?.onConnectFailed()
            }
        })
    }

    fun sendMessage(text: String) {
        webSocket?.send(text) ?: throw IllegalStateException("WebSocket not connected")
    }

    @Synchronized
    fun close() {
        webSocket?.close(1000, "close")
        webSocket = null
    }
}
