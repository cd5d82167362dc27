/*
 * Declares a path prefix string visible only inside this file.
 */
package e.a.t.path

private const val PATH_PREFIX = "/member"
