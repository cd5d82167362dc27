/*
 * Declares a file-private constant holding the "/community" path prefix.
 */
package app.community.service

private const val PATH_PREFIX = "/community"
