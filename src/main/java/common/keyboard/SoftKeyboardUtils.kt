package common.keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Stand-in for the soft keyboard helper the comment detail screen calls (missing from the first
 * commit): show or hide the keyboard for a view, and watch it through SoftKeyboardWatcher.
 */
object SoftKeyboardUtils {
    fun showKeyboard(view: View) {
        view.requestFocus()
        inputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View) {
        inputMethodManager(view).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun addChangeListener(activity: Activity, listener: SoftKeyboardChangeListener) {
        SoftKeyboardWatcher(activity, listener)
    }

    private fun inputMethodManager(view: View): InputMethodManager =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
