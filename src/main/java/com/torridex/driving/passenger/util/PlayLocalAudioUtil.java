package com.torridex.driving.passenger.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * Plays the order sounds shipped in assets (recived.mp3, carNear.mp3, over.mp3, removeOrder.mp3)
 * on one shared MediaPlayer. instance() makes a new player, stopPlay() stops the current sound and
 * onDestroy() releases the player.
 */
public final class PlayLocalAudioUtil {

    public static MediaPlayer player;

    private PlayLocalAudioUtil() {
    }

    public static void instance(Context context) {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
    }

    public static void playAudio(Context context, String name) {
        try {
            AssetFileDescriptor fd = context.getAssets().openFd(name);
            player.reset();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopPlay() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public static void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
