/*
 * Exposes one public request code, 105, readable from other classes.
 */
package user.search

object SearchRequestCodes {
    const val REQUEST_CODE_SEARCH_USER = 105
}
