/*
 * Declares two private integer request codes, 104 and 105.
 */
package app.user.bind

private const val REQUEST_CODE_BIND_LOGIN = 104
private const val REQUEST_CODE_BIND_CONFLICT = 105
