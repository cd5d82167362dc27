/*
 * Shows a full-width sheet anchored to the bottom of the screen, with two choices and a cancel
 * button. The choices go to a Callback that receives the dialog as a DialogInterface. Choosing one
 * does not dismiss the dialog here; only cancel does.
 */
package app.core.user

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import user.binding.SelectorDialogBinding

/** Where a new head image comes from: take a photo, pick from the album, or cancel (user_dialog_selector). */
class AvatarSourceDialog(context: Context) : Dialog(context) {
    interface Callback {
        fun onCameraSelected(dialog: DialogInterface)
        fun onAlbumSelected(dialog: DialogInterface)
    }

    /**
     * Null until setCallback is called. While it is null, taps on the two choices do nothing.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SelectorDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        // The window is pinned to the bottom of the screen and stretched to its full width, with
        // its height following the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.takePhotosNow.setOnClickListener { callback?.onCameraSelected(this) }
        binding.selectFromGallery.setOnClickListener { callback?.onAlbumSelected(this) }
        binding.cancel.setOnClickListener { dismiss() }
    }
}
