/*
 * Holds one private request-code constant, readable only inside this object.
 */
package user.bind

object BindPhoneRequestCodes {
    private const val REQUEST_CODE_BIND_PHONE = 102
}
