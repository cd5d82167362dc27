/*
 * Holds one private request-code constant, readable only within this object.
 */
package user.auth.qq

object QqRequestCodes {
    private const val REQUEST_CODE_VERIFICATION_QQ = 102
}
