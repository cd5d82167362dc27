/*
 * Keeps a private "/user" path prefix that is visible only inside this object.
 */
package app.funds.api

object ApiPaths {
    private const val PATH_PREFIX = "/user"
}
