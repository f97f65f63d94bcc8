/*
 * Background service that keeps a WebSocket link and relays it onto the shared EventBus. onCreate
 * registers with the bus and, through checkLogin, builds the socket URL from the host and stored
 * token before handing it to WebSocketManager. The connection callbacks update the volatile
 * isConnected flag. send reads that flag and pushes outgoing text through a single worker thread.
 * Each incoming text is posted as a ResponseEvent with code 102. onDestroy closes the socket,
 * stops the worker, unregisters from the bus and clears the handler.
 */
package com.torridex.driving.passenger.webservice

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import com.torridex.driving.passenger.bean.ResponseEvent
import com.torridex.driving.passenger.interfaces.IReceiveMessage
import com.torridex.driving.passenger.manager.WebSocketManager
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.checkLogin
import java.util.concurrent.Executors
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SjsdPassengerServiceNew : Service(), IReceiveMessage {

    override fun onBind(intent: Intent?): IBinder? {
        println("*******************************SjsdPassengerServiceNew   " +
                "    onBind************************************")
        return null
    }

    private var isConnecting: Boolean = false

    private var currentToken: String = ""

    /**
     * START_STICKY asks the system to recreate the service if it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        println("*******************************SjsdPassengerServiceNew   " +
                "   onStartCommand************************************")
        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        println("*******************************SjsdPassengerServiceNew   " +
                "  onCreate************************************")
        // The check keeps a second registration from throwing if this object is already
        // registered.
        if (!BusProvider.instance.isRegistered(this)) {
            BusProvider.instance.register(this)
        }
        checkLogin {
            // The token travels as an Authorization query parameter on the socket URL.
            val url = "ws://${SjsdApi.host}/ws?Authorization=${Store.instance.token}"
            WebSocketManager.getInstance().init(url, this)
        }
    }

    /**
     * One thread runs sends in the order they were submitted.
     */
    private val executorService = Executors.newSingleThreadExecutor()


    /**
     *发送到后台
     */
    fun send(message: String) {
        println("WebSocket发送数据---------------------------------------------------------------->$message")
        // A reconnect is only requested here. The worker checks the flag again when it runs, and a
        // message whose turn comes while still disconnected is neither sent nor queued again.
        if (!isConnected) {
            WebSocketManager.getInstance().connect()//重新链接
        }
        executorService.submit {
            if (isConnected) {
                try {
                    WebSocketManager.getInstance().sendMessage(message)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        println("*******************************SjsdPassengerServiceNew" +
                "*****onDestroy************************************")
        // The socket is closed before the worker stops, and unregistering stops later bus events
        // from reaching this destroyed service.
        close()
        executorService.shutdown()
        BusProvider.instance.unregister(this)
        handle.removeCallbacksAndMessages(null)
    }


    var handle = Handler()

    /**
     * 关闭长链接服务
     */
    fun close() {
        WebSocketManager.getInstance().close()
    }

    /**
     * Written by the connection callbacks and read on the worker thread, so volatile makes each
     * write visible across threads.
     */
    @Volatile
    private var isConnected = false

    override fun onConnectSuccess() {
        println("你的设备已连接！")
        isConnected = true
    }

    override fun onConnectFailed() {
        println("你的设备已断开，请检查设备！")
        isConnected = false
    }

    override fun onClose() {
        println("WebSocket--连接关闭！")
        isConnected = false
    }

    override fun onMessage(text: String) {
        println("接收到的信息--------------------->$text")
        BusProvider.instance.post(ResponseEvent(102, text))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(any: Any) {
    }
    companion object {
        /**
         * Set to true by stop and to false by start, before the service intent is sent.
         */
        var isStop: Boolean = false
        val TAG = SjsdPassengerServiceNew::class.java.simpleName
        fun start(context: Context) {
            println(
                "*******************************SjsdPassengerServiceNew   " +
                        "companion object   start************************************"
            )
            isStop = false
            val intent = Intent()
            intent.setClass(context, SjsdPassengerServiceNew::class.java)
            context.startService(intent)
        }


        fun stop(context: Context) {
            println(
                "*******************************SjsdPassengerServiceNew   " +
                        "   stop************************************"
            )
            isStop = true
            val intent = Intent()
            intent.setClass(context, SjsdPassengerServiceNew::class.java)
            context.stopService(intent)
        }


    }

}
