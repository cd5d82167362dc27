/*
 * Holds a dialog's title, message, icon, buttons and listeners, and lays them out on the alert
 * layout when installContent runs. AlertParams collects the same values and copies them in with
 * apply. That has to happen before installContent, which reads each field once; only the message
 * can still change afterwards, through setMessage. Each of the three buttons and the close cross
 * first calls its listener, then dismisses the dialog. A button with null or empty text is hidden.
 */
package app.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.ui.binding.AlertDialogBinding

/**
 * Lays out a [CommonDialog] on dialog_common_alert: title, message, and either one bottom button
 * or a left and a right one, plus an optional close cross. A button calls its listener, then
 * dismisses the dialog.
 */
class AlertController(private val dialog: AppCompatDialog, private val window: Window?) {
    /**
     * Null until installContent; until then setMessage only stores the text.
     */
    private var binding: AlertDialogBinding? = null
    private var title: CharSequence? = null
    private var message: CharSequence? = null
    /**
     * Message text is centred unless AlertParams set another gravity.
     */
    private var messageGravity = Gravity.CENTER
    private var icon: Drawable? = null
    private var nightSkinMode = false
    private var bottomText: CharSequence? = null
    private var bottomListener: DialogInterface.OnClickListener? = null
    private var leftText: CharSequence? = null
    private var leftListener: DialogInterface.OnClickListener? = null
    private var rightText: CharSequence? = null
    private var rightListener: DialogInterface.OnClickListener? = null
    private var closeCrossListener: DialogInterface.OnClickListener? = null

    /**
     * Call this after AlertParams.apply, since it reads the fields as they stand at this moment.
     */
    fun installContent() {
        val b = AlertDialogBinding.inflate(dialog.layoutInflater)
        binding = b
        dialog.setContentView(b.root)
        // The window is as wide as the layout's card, 280dp, leaving the screen's edges free.
        window?.setLayout((280 * dialog.context.resources.displayMetrics.density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        b.title.text = title
        // The title is hidden when null or empty; the icon then goes with it.
        b.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The icon is the title's top drawable, so it sits above the title text.
        b.title.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
        b.message.gravity = messageGravity
        // Goes through setMessage, so the stored message and the shown one follow the same path.
        setMessage(message)
        // The which code tells buttons apart: the bottom button reports BUTTON_NEUTRAL, the left
        // one NEGATIVE, the right one POSITIVE.
        bindButton(b.alertBottom, bottomText, bottomListener, DialogInterface.BUTTON_NEUTRAL)
        bindButton(b.alertBottomLeft, leftText, leftListener, DialogInterface.BUTTON_NEGATIVE)
        bindButton(b.alertBottomRight, rightText, rightListener, DialogInterface.BUTTON_POSITIVE)
        // The cross is shown only when it has a listener. It also reports BUTTON_NEUTRAL, the same
        // code as the bottom button.
        b.closeCross.visibility = if (closeCrossListener == null) View.GONE else View.VISIBLE
        b.closeCross.setOnClickListener {
            closeCrossListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
            dialog.dismiss()
        }
        // Only colours change here; with night mode off, the layout keeps its own colours.
        if (nightSkinMode) {
            b.root.setBackgroundColor(Color.DKGRAY)
            b.title.setTextColor(Color.WHITE)
            b.message.setTextColor(Color.WHITE)
        }
    }

    /**
     * A click with no listener still dismisses the dialog.
     */
    private fun bindButton(view: TextView, text: CharSequence?, listener: DialogInterface.OnClickListener?, which: Int) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.setOnClickListener {
            listener?.onClick(dialog, which)
            dialog.dismiss()
        }
    }

    /**
     * Works before or after installContent; after it, the shown text updates at once.
     */
    fun setMessage(message: CharSequence?) {
        this.message = message
        binding?.message?.text = message
    }

    /** What a [CommonDialog.Builder] collects before create() hands it to a controller. */
    class AlertParams(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var messageGravity = Gravity.CENTER
        private var icon: Drawable? = null
        private var nightSkinMode = false
        private var bottomText: CharSequence? = null
        private var bottomListener: DialogInterface.OnClickListener? = null
        private var leftText: CharSequence? = null
        private var leftListener: DialogInterface.OnClickListener? = null
        private var rightText: CharSequence? = null
        private var rightListener: DialogInterface.OnClickListener? = null
        private var closeCrossListener: DialogInterface.OnClickListener? = null
        /**
         * apply does not copy cancelable or the cancel, dismiss and key listeners; other code
         * reads them through the getters.
         */
        private var cancelable = true
        private var cancelListener: DialogInterface.OnCancelListener? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null
        private var keyListener: DialogInterface.OnKeyListener? = null

        fun getContext() = context

        fun setTitle(title: CharSequence?) { this.title = title }

        fun setMessage(message: CharSequence?) { this.message = message }

        fun setMessageGravity(gravity: Int) { messageGravity = gravity }

        fun setIcon(icon: Drawable?) { this.icon = icon }

        fun setNightSkinMode(nightMode: Boolean) { nightSkinMode = nightMode }

        fun setBottomText(text: CharSequence?) { bottomText = text }

        fun setBottomButtonListener(listener: DialogInterface.OnClickListener?) { bottomListener = listener }

        fun setLeftButtonText(text: CharSequence?) { leftText = text }

        fun setLeftButtonListener(listener: DialogInterface.OnClickListener?) { leftListener = listener }

        fun setRightButtonText(text: CharSequence?) { rightText = text }

        fun setRightButtonListener(listener: DialogInterface.OnClickListener?) { rightListener = listener }

        fun setCloseCrossButtonListener(listener: DialogInterface.OnClickListener?) { closeCrossListener = listener }

        fun isCancelable() = cancelable

        fun setCancelable(cancelable: Boolean) { this.cancelable = cancelable }

        fun getCancelListener() = cancelListener

        fun setCancelListener(listener: DialogInterface.OnCancelListener?) { cancelListener = listener }

        fun getDismissListener() = dismissListener

        fun setDismissListener(listener: DialogInterface.OnDismissListener?) { dismissListener = listener }

        fun getKeyListener() = keyListener

        fun setKeyListener(listener: DialogInterface.OnKeyListener?) { keyListener = listener }

        /**
         * Overwrites every layout field of the controller, nulls included, so call it once, before
         * installContent.
         */
        fun apply(controller: AlertController) {
            controller.title = title
            controller.message = message
            controller.messageGravity = messageGravity
            controller.icon = icon
            controller.nightSkinMode = nightSkinMode
            controller.bottomText = bottomText
            controller.bottomListener = bottomListener
            controller.leftText = leftText
            controller.leftListener = leftListener
            controller.rightText = rightText
            controller.rightListener = rightListener
            controller.closeCrossListener = closeCrossListener
        }
    }
}
