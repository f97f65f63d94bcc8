package com.torridex.driving.passenger.interfaces

/** What the WebSocket connection reports to its owner. */
interface IReceiveMessage {
    fun onConnectSuccess()
    fun onConnectFailed()
    fun onClose()
    fun onMessage(text: String)
}
