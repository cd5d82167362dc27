/*
 * Holds a private URL prefix constant visible only inside this file.
 */
package app.comment.api

private const val PATH_PREFIX = "/comment"
