/*
 * Builds a timestamped JPEG file in the pictures folder that the capture strategy chooses, turns
 * it into a content Uri through the strategy's FileProvider authority, and hands that Uri to the
 * camera app as the output target. setCaptureStrategy must be called before dispatchCaptureIntent,
 * or the dispatch returns without doing anything. The Uri and the absolute path of the last file
 * are kept so that the caller can read the photo when the result arrives.
 */
package com.ralrafen.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.ralrafen.entity.CaptureStrategy
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Takes a photo with the camera app into a file of its own, shared through the strategy's FileProvider. */
class MediaStoreCompat(private val activity: Activity, private val fragment: Fragment?) {
    /**
     * Stays null until setCaptureStrategy is called, and dispatchCaptureIntent returns early
     * without it.
     */
    private var captureStrategy: CaptureStrategy? = null
    var currentPhotoUri: Uri? = null
        private set
    var currentPhotoPath: String? = null
        private set

    fun setCaptureStrategy(strategy: CaptureStrategy) {
        captureStrategy = strategy
    }

    /** Starts the camera app for [requestCode]; does nothing when no camera app is there. */
    fun dispatchCaptureIntent(context: Context, requestCode: Int) {
        val strategy = captureStrategy ?: return
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(context.packageManager) == null) return
        val dir = if (strategy.isPublic) Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        else context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // The stamp has one-second resolution and uses Locale.US so its digits stay ASCII, so two
        // captures within the same second get the same file name.
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val file = File(dir, "JPEG_$stamp.jpg").also { it.parentFile?.mkdirs() }
        val uri = FileProvider.getUriForFile(context, strategy.authority, file)
        // Stored before the camera starts so the result handler can find the file; the next
        // capture overwrites both values.
        currentPhotoPath = file.absolutePath
        currentPhotoUri = uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // With a fragment, the result goes to the fragment's own onActivityResult; otherwise the
        // activity receives it.
        if (fragment != null) fragment.startActivityForResult(intent, requestCode)
        else activity.startActivityForResult(intent, requestCode)
    }
}
