/*
 * Shows an alert dialog with a title, a message and an OK button that dismisses it, reading the
 * texts from arguments set by newInstance.
 */
package com.ralrafen.widget

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Tells why the picker can't do what was asked (IncapableCause.FORM_DIALOG). */
class IncapableDialog : DialogFragment() {
    /**
     * An empty title is turned into null, so the dialog shows no title area instead of an empty
     * one.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString(EXTRA_TITLE).takeUnless { it.isNullOrEmpty() })
            .setMessage(arguments?.getString(EXTRA_MESSAGE))
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_MESSAGE = "extra_message"

        @JvmStatic
        fun newInstance(title: String?, message: String?) = IncapableDialog().apply {
            // The texts go into arguments rather than fields so that the dialog can be rebuilt
            // with them when the fragment is re-created.
            arguments = Bundle().apply { putString(EXTRA_TITLE, title); putString(EXTRA_MESSAGE, message) }
        }
    }
}
