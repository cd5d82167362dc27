/*
 * Declares a request code visible only inside this file.
 */
package app.archive

private const val REQUEST_CODE = 101
