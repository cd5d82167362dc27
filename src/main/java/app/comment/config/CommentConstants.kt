/*
 * Declares a private integer request code constant for this file.
 */
package app.comment.config

private const val REQUEST_CODE_EDIT_COMMENT: Int = 20021
