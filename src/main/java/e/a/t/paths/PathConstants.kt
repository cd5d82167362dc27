/*
 * Defines a path prefix constant that is private to this file.
 */
package e.a.t.paths

private const val PATH_PREFIX = "/system"
