package com.torridex.driving.passenger.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

object PhotoUtils {
    /**
     * Opens the camera; the photo is written to imageUri and the result comes back with requestCode.
     */
    @JvmStatic
    fun takePicture(activity: Activity, imageUri: Uri?, requestCode: Int) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        activity.startActivityForResult(intent, requestCode)
    }
}
