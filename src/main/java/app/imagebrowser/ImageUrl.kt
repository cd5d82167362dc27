package app.imagebrowser

import app.net.errors.ApiClient
import com.bumptech.glide.load.model.GlideUrl

/**
 * An image the server stores under a file id (icons, covers, pictures), loadable by Glide. A whole address (the Tencent
 * store's pictures, which its data source puts where a file id stands) is loaded as it is.
 */
class ImageUrl(fileId: String?) : GlideUrl(
    if (fileId.orEmpty().startsWith("http")) fileId.orEmpty() else "${ApiClient.baseUrl()}/cos/$BUCKET/${fileId.orEmpty()}"
) {
    private companion object {
        const val BUCKET = "example-bucket-0000000000"
    }
}
