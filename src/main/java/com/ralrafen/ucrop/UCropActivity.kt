/*
 * Runs the crop screen. It decodes the input Uri down to a bounded size, hands the bitmap to the
 * gesture view, then writes the framed cut-out as a JPEG in the cache. It returns that file's Uri,
 * which the caller reads with Matisse.obtainCropResult.
 */
package com.ralrafen.ucrop

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.binding.PhotoboxActivityBinding
import com.ralrafen.R
import java.io.File

/** The crop screen: move and pinch the image under the frame, "完成" writes the cut-out and returns its Uri. */
class UCropActivity : AppCompatActivity() {
    private lateinit var binding: PhotoboxActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoboxActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The caller's choice only changes how the frame is drawn; GestureCropImageView still cuts
        // the square frame.
        binding.ucrop.overlayView.circleDimmedLayer = intent.getBooleanExtra(EXTRA_CIRCLE, false)
        // Null when the extra is missing or decoding fails; the screen then shows a message and
        // closes without a result.
        val bitmap = intent.getParcelableExtra<Uri>(EXTRA_INPUT_URI)?.let { decode(it) }
        if (bitmap == null) {
            Toast.makeText(this, R.string.ucrop_fail, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        binding.ucrop.cropImageView.setImageToCrop(bitmap)
        binding.toolbar.buttonBack.setOnClickListener { finish() }
        binding.toolbar.buttonComplete.setOnClickListener { cropAndFinish() }
    }

    /** The image, sampled down to at most MAX_DECODE pixels a side; null when it can't be read. */
    private fun decode(uri: Uri): Bitmap? = runCatching {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // The sample doubles until the longer side fits: 5000 by 3000 tries 1 and 2, then stops at
        // 4, giving 1250 by 750. With unknown bounds it stays 1.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_DECODE) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }.getOrNull()

    private fun cropAndFinish() {
        // Null until an image is set; the click then does nothing.
        val cropped = binding.ucrop.cropImageView.crop(MAX_OUTPUT) ?: return
        // The millisecond timestamp gives each crop its own file name under cache/ucrop.
        val file = File(File(cacheDir, "ucrop").also { it.mkdirs() }, "crop_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // A file Uri, whose path MatisseActivity also returns as the result path.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_OUTPUT_URI, Uri.fromFile(file)))
        finish()
    }

    companion object {
        /**
         * MatisseActivity starts this screen with this request code and matches its result by it.
         */
        const val REQUEST_CROP = 69
        const val EXTRA_INPUT_URI = "com.ralrafen.InputUri"
        const val EXTRA_OUTPUT_URI = "com.ralrafen.OutputUri"
        private const val EXTRA_CIRCLE = "com.ralrafen.CircleDimmedLayer"
        private const val MAX_DECODE = 2048
        private const val MAX_OUTPUT = 800

        fun intent(context: Context, input: Uri, circle: Boolean): Intent =
            Intent(context, UCropActivity::class.java).putExtra(EXTRA_INPUT_URI, input).putExtra(EXTRA_CIRCLE, circle)
    }
}
