/*
 * Holds two private request-code constants, visible only inside this object.
 */
package app.login.verify

object RequestCodes {
    private const val REQUEST_CODE_VERIFICATION_LOGIN = 101

    private const val REQUEST_CODE_VERIFICATION_QQ = 102
}
