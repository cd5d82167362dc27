package com.ralrafen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.ralrafen.ucrop.UCropActivity
import com.ralrafen.ui.MatisseActivity
import java.lang.ref.WeakReference

/**
 * Entry of the media picker: `Matisse.from(activity).choose(MimeType.ofImage()).maxSelectable(n).forResult(code)`,
 * then `Matisse.obtainResult(data)` in onActivityResult. The crop screen's result is read with [obtainCropResult].
 */
class Matisse private constructor(activity: Activity, fragment: Fragment?) {
    private val activityRef = WeakReference(activity)
    private val fragmentRef = WeakReference(fragment)

    val activity: Activity? get() = activityRef.get()
    val fragment: Fragment? get() = fragmentRef.get()

    fun choose(mimeTypes: Set<MimeType>): SelectionCreator = SelectionCreator(this, mimeTypes)

    companion object {
        @JvmStatic
        fun from(activity: Activity) = Matisse(activity, null)

        @JvmStatic
        fun from(fragment: Fragment) = Matisse(fragment.requireActivity(), fragment)

        /** The Uris the user picked. */
        @JvmStatic
        fun obtainResult(data: Intent?): List<Uri>? =
            data?.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION)

        /** The file paths of the picked media, in the order of [obtainResult]. */
        @JvmStatic
        fun obtainPathResult(data: Intent?): List<String>? =
            data?.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH)

        /** The cropped image written by the crop screen (request code [UCropActivity.REQUEST_CROP]). */
        @JvmStatic
        fun obtainCropResult(data: Intent?): Uri? = data?.getParcelableExtra(UCropActivity.EXTRA_OUTPUT_URI)
    }
}
