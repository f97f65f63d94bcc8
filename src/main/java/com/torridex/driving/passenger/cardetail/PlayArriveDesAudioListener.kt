/*
 * Completion listener for a MediaPlayer; its onCompletion takes no action when playback ends.
 */
package com.torridex.driving.passenger.cardetail

import android.media.MediaPlayer

//语音播放完成监听
private object PlayArriveDesAudioListener: MediaPlayer.OnCompletionListener{

            override fun onCompletion(mp: MediaPlayer?) {
            }

        }
