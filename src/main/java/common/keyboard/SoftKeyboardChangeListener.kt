package common.keyboard

/**
 * Stand-in for the listener SoftKeyboardWatcher reports to (missing from the first commit): the
 * keyboard was shown or hidden, with the change in visible height in pixels.
 */
interface SoftKeyboardChangeListener {
    fun onKeyboardShown(height: Int)

    fun onKeyboardHidden(oldKeyboardHeight: Int)
}
