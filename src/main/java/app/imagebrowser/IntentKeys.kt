/*
 * Intent extra key names for passing a title and a URL.
 */
package app.imagebrowser

const val INTENT_KEYS_TITLE = "title"
const val INTENT_KEYS_URL = "url"
