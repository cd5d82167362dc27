/*
 * Inflates the crop layout into this frame and exposes its image and overlay children for
 * UCropActivity to set up.
 */
package com.ralrafen.ucrop.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.CropViewBinding

/** The crop area: the movable image under the dimmed frame (ucrop_view). */
class UCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = CropViewBinding.inflate(LayoutInflater.from(context), this)
    val cropImageView: GestureCropImageView get() = binding.imageViewCrop
    val overlayView: OverlayView get() = binding.viewOverlay
}
