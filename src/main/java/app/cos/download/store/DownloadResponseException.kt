package app.cos.download.store

import java.io.IOException

/** The file server answered a download with an HTTP status other than 200 or 206. */
class DownloadResponseException(val responseCode: Int) : IOException("HTTP $responseCode")
