/*
 * Holds one private path prefix, visible only inside this file.
 */
package app.user.api

private const val PATH_PREFIX = "/user"
