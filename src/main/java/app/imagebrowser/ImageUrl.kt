package app.imagebrowser

import app.net.errors.ApiClient
import com.bumptech.glide.load.model.GlideUrl

/** An image the server stores under a file id (icons, covers, pictures), loadable by Glide. */
class ImageUrl(fileId: String?) : GlideUrl("${ApiClient.baseUrl()}/cos/$BUCKET/${fileId.orEmpty()}") {
    private companion object {
        const val BUCKET = "example-bucket-0000000000"
    }
}
