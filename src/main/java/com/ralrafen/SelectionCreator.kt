package com.ralrafen

import android.content.Intent
import com.ralrafen.engine.ImageEngine
import com.ralrafen.entity.CaptureStrategy
import com.ralrafen.listener.OnSelectedListener
import com.ralrafen.ui.MatisseActivity
import media.picker.config.model.SelectionConfig

/** Builds the settings of one pick and starts the picker. */
class SelectionCreator internal constructor(private val matisse: Matisse, mimeTypes: Set<MimeType>) {
    private val config = SelectionConfig.getCleanInstance().also { it.mimeTypes = mimeTypes }

    fun theme(themeId: Int) = apply { config.themeId = themeId }

    /** Whether a checked item shows its number in the selection rather than a tick. */
    fun countable(countable: Boolean) = apply { config.countable = countable }

    fun maxSelectable(maxSelectable: Int) = apply { config.maxSelectable = maxSelectable }

    /** Whether the grid starts with a camera item. */
    fun capture(enable: Boolean) = apply { config.capture = enable }

    fun captureStrategy(captureStrategy: CaptureStrategy) = apply { config.captureStrategy = captureStrategy }

    /** Thumbnail size as a share of a grid cell. */
    fun thumbnailScale(scale: Float) = apply { config.thumbnailScale = scale }

    /** One of ActivityInfo.SCREEN_ORIENTATION_*. */
    fun restrictOrientation(orientation: Int) = apply { config.orientation = orientation }

    /** With one image selected, crop it before it is returned. */
    fun isCrop(crop: Boolean) = apply { config.isCrop = crop }

    /** The crop frame is drawn as a circle (the result stays square). */
    fun isCircleCrop(circle: Boolean) = apply { config.isCircleCrop = circle }

    fun imageEngine(imageEngine: ImageEngine) = apply { config.imageEngine = imageEngine }

    fun setOnSelectedListener(listener: OnSelectedListener?) = apply { config.onSelectedListener = listener }

    fun forResult(requestCode: Int) {
        val activity = matisse.activity ?: return
        val intent = Intent(activity, MatisseActivity::class.java)
        val fragment = matisse.fragment
        if (fragment != null) fragment.startActivityForResult(intent, requestCode)
        else activity.startActivityForResult(intent, requestCode)
    }
}
