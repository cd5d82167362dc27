package com.ralrafen.utils

import android.app.Activity
import android.net.Uri
import com.ralrafen.ucrop.UCropActivity
import media.picker.config.model.SelectionConfig

/** Opens the crop screen for the first image; its result comes back under UCropActivity.REQUEST_CROP. */
object CropUtils {
    @JvmStatic
    fun startCrop(activity: Activity, uris: List<Uri>) {
        val uri = uris.firstOrNull() ?: return
        activity.startActivityForResult(
            UCropActivity.intent(activity, uri, SelectionConfig.getInstance().isCircleCrop), UCropActivity.REQUEST_CROP
        )
    }
}
