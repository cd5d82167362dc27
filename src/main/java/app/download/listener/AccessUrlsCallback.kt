/*
 * Declares a callback that receives a list of access URL strings.
 */
package app.download.listener

interface AccessUrlsCallback {
    fun onAccessUrls(accessUrls: List<String>)
}
