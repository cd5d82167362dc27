/*
 * Holds the media picker's settings in one process-wide instance that setup code writes and the
 * picker screens read through getInstance. getCleanInstance swaps in an instance holding the
 * defaults, so a new pick starts without the previous pick's choices. References taken earlier
 * keep pointing at the old object.
 */
package media.picker.config.model

import android.content.Context
import android.content.pm.ActivityInfo
import com.ralrafen.MimeType
import com.ralrafen.R
import com.ralrafen.engine.GlideEngine
import com.ralrafen.engine.ImageEngine
import com.ralrafen.entity.CaptureStrategy
import com.ralrafen.listener.OnSelectedListener

/** The picker's settings for the current pick, filled by SelectionCreator and read by the picker screens. */
class SelectionConfig private constructor() {
    var mimeTypes: Set<MimeType> = MimeType.ofImage()
    var themeId: Int = R.style.Matisse_Default
    var orientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    var countable = false
    /**
     * Defaults to a single item per pick.
     */
    var maxSelectable = 1
    var capture = false
    var captureStrategy: CaptureStrategy? = null
    var thumbnailScale = 0.5f
    var imageEngine: ImageEngine = GlideEngine()
    var isCrop = false
    var isCircleCrop = false
    var onSelectedListener: OnSelectedListener? = null
    private var incapableHandler: ((Context, Int, String?, String?) -> Unit)? = null

    fun incapableHandler(): ((Context, Int, String?, String?) -> Unit)? = incapableHandler

    companion object {
        private var instance = SelectionConfig()

        @JvmStatic
        fun getInstance(): SelectionConfig = instance

        /** A fresh config for a new pick. */
        @JvmStatic
        fun getCleanInstance(): SelectionConfig = SelectionConfig().also { instance = it }
    }
}
