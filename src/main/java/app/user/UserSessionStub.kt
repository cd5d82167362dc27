/*
 * Declares UserSessionStub, a class with no members, state or behavior.
 */
package app.user

class UserSessionStub {

}
