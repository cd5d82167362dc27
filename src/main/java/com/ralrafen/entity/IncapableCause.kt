/*
 * Describes why a selection cannot proceed and how to present it: as a toast, a dialog, or through
 * a callback. The constructors default the form to toast and the title to an empty string, and
 * each one reads the handler from SelectionConfig. show2 routes a cause to that handler if one is
 * set, otherwise by form.
 */
package com.ralrafen.entity

import android.content.Context
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.ralrafen.widget.IncapableDialog

import media.picker.config.model.SelectionConfig

class IncapableCause {

    /**
     * SOURCE retention means the annotation is discarded at compile time and cannot be read at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Form

    var form: Int = 1
    var title: String? = null
    var message: String? = null

    var dismissLoading: Boolean? = null
    var callback: ((context: Context, form: Int, title: String?, message: String?) -> Unit)? = null

    companion object {
        const val FORM_TOAST = 1
        const val FORM_DIALOG = 2
        const val FORM_NOTIFICATION = 3
        const val FORM_SILENT = 4

        /**
         * Hands the cause to its callback if one is set, otherwise shows it by its form.
         */
        fun show2(context: Context, cause: IncapableCause?) {
            if (cause == null) return
            cause.callback?.let {
                // A null title or message reaches the callback as "", and the return skips
                // form-based display, so a callback always overrides the form.
                it(context, cause.form, cause.title ?: "", cause.message ?: "")
                return
            }
            when (cause.form) {
                FORM_DIALOG -> {
                    IncapableDialog.newInstance(cause.title, cause.message)
                        .show(
                            (context as FragmentActivity).supportFragmentManager,
                            IncapableDialog::class.java.name
                        )
                }
                // FORM_NOTIFICATION and FORM_SILENT match neither branch, so nothing is shown for
                // them.
                FORM_TOAST -> Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * For example, IncapableCause("x") yields form 1, title "", message "x", dismissLoading true.
     */
    constructor(message: String) : this(FORM_TOAST, message)

    constructor(form: Int, message: String) : this(form, "", message)

    @JvmOverloads
    constructor(form: Int, title: String, message: String, dismissLoading: Boolean = true) {
        this.form = form
        this.title = title
        this.message = message
        this.dismissLoading = dismissLoading
        // Read once at construction, so a handler set in the config later is not picked up by this
        // instance.
        callback = SelectionConfig.getInstance().incapableHandler()
    }
}
