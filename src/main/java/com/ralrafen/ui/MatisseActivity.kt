/*
 * Runs the picker screen. It queries MediaStore for the configured image types, newest first, and
 * shows them in a four-column grid, with a camera cell first when capture is set up. Taps toggle
 * items in the selected list. Applying returns their Uris and paths, or first routes a single pick
 * or a capture through UCropActivity. Results of the crop and camera screens come back through
 * onActivityResult.
 */
package com.ralrafen.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityMatisseBinding
import app.binding.FragmentMediaSelectionBinding
import app.binding.ItemMediaGridBinding
import app.binding.ItemPhotoCaptureBinding
import com.ralrafen.Matisse
import com.ralrafen.R
import com.ralrafen.entity.IncapableCause
import com.ralrafen.ucrop.UCropActivity
import com.ralrafen.utils.MediaStoreCompat
import media.picker.config.model.SelectionConfig

/**
 * The picker: the device's images (MediaStore) of the chosen types in a grid, newest first; tap to select up to
 * maxSelectable, "使用"/"完成" returns them (through the crop screen when isCrop and one is selected).
 */
class MatisseActivity : AppCompatActivity() {
    /**
     * A plain class, so selected.remove and indexOf match by reference; this holds because
     * selected only ever holds objects taken from items.
     */
    private class Item(val uri: Uri, val path: String?, val mimeType: String)

    private val config = SelectionConfig.getInstance()
    private lateinit var binding: ActivityMatisseBinding
    private val items = ArrayList<Item>()
    private val selected = ArrayList<Item>()
    private var mediaStoreCompat: MediaStoreCompat? = null
    private lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and inflation for the views to use it.
        setTheme(config.themeId)
        super.onCreate(savedInstanceState)
        if (config.orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) requestedOrientation = config.orientation
        binding = ActivityMatisseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.buttonBack.setOnClickListener { finish() }
        binding.toolbar.buttonComplete.setOnClickListener { apply() }
        binding.bottomView.buttonApply.setOnClickListener { apply() }
        binding.bottomView.buttonPreview.visibility = View.GONE
        binding.bottomView.originalLayout.visibility = View.GONE
        // The camera cell needs capture on and a strategy; mediaStoreCompat being non-null then
        // marks the cell in the adapter offset and the empty view.
        config.captureStrategy?.takeIf { config.capture }?.let { strategy ->
            mediaStoreCompat = MediaStoreCompat(this, null).also { it.setCaptureStrategy(strategy) }
        }
        // Runs before the adapter is created, so its first item count already includes every
        // image.
        loadImages()
        val grid = FragmentMediaSelectionBinding.inflate(layoutInflater, binding.container, true)
        grid.recyclerView.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        adapter = GridAdapter()
        grid.recyclerView.adapter = adapter
        // The empty view appears only when there are no images and no camera cell.
        binding.emptyView.visibility = if (items.isEmpty() && mediaStoreCompat == null) View.VISIBLE else View.GONE
        updateBottom()
    }

    private fun loadImages() {
        val types = config.mimeTypes.map { it.mimeTypeName }
        // One placeholder per type: three types give "mime_type IN (?,?,?)", with the type names
        // passed as arguments.
        val selection = MediaStore.MediaColumns.MIME_TYPE + " IN (" + types.joinToString(",") { "?" } + ")"
        val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA)
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, types.toTypedArray(),
            MediaStore.MediaColumns.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                // A content Uri built from the row id; the DATA path beside it may be null.
                val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())
                val mime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE))
                items.add(Item(uri, cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)), mime))
            }
        }
    }

    private fun toggle(item: Item) {
        // remove succeeding means the item was selected, so it is dropped; otherwise it is added
        // only while below maxSelectable, or a message is shown.
        if (!selected.remove(item)) {
            if (selected.size >= config.maxSelectable) {
                IncapableCause.show2(this, IncapableCause(getString(R.string.matisse_over_count, config.maxSelectable)))
                return
            }
            selected.add(item)
        }
        // The whole grid is redrawn because, in countable mode, dropping one item renumbers the
        // others.
        adapter.notifyDataSetChanged()
        updateBottom()
        // Paths skip nulls, so the two lists can differ in length.
        config.onSelectedListener?.onSelected(selected.map { it.uri }, selected.mapNotNull { it.path })
    }

    private fun updateBottom() {
        val count = selected.size
        binding.bottomView.buttonApply.text =
            if (count == 0) getString(R.string.matisse_apply_default) else getString(R.string.matisse_apply, count, config.maxSelectable)
        binding.bottomView.buttonApply.isEnabled = count > 0
        binding.toolbar.buttonComplete.isEnabled = count > 0
    }

    private fun apply() {
        if (selected.isEmpty()) return
        // Cropping applies only to exactly one selected item; with more, all are returned
        // uncropped.
        if (config.isCrop && selected.size == 1) {
            startActivityForResult(UCropActivity.intent(this, selected[0].uri, config.isCircleCrop), UCropActivity.REQUEST_CROP)
        } else {
            finishWith(selected.map { it.uri }, selected.mapNotNull { it.path })
        }
    }

    private fun finishWith(uris: List<Uri>, paths: List<String>) {
        // Read back with Matisse.obtainResult and Matisse.obtainPathResult.
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, ArrayList(uris))
            .putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, ArrayList(paths)))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled crop or capture leaves the picker open with its selection.
        if (resultCode != RESULT_OK) return
        if (requestCode == UCropActivity.REQUEST_CROP) {
            val uri = Matisse.obtainCropResult(data) ?: return
            finishWith(listOf(uri), listOfNotNull(uri.path))
        } else if (requestCode == REQUEST_CODE_CAPTURE) {
            val compat = mediaStoreCompat ?: return
            val uri = compat.currentPhotoUri ?: return
            // A capture is cropped whenever isCrop is set, with no count check.
            if (config.isCrop) {
                startActivityForResult(UCropActivity.intent(this, uri, config.isCircleCrop), UCropActivity.REQUEST_CROP)
            } else {
                finishWith(listOf(uri), listOfNotNull(compat.currentPhotoPath))
            }
        }
    }

    private inner class GridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * A camera cell takes position 0, so media item i sits at position i + 1.
         */
        private val offset get() = if (mediaStoreCompat != null) 1 else 0

        override fun getItemCount() = items.size + offset

        override fun getItemViewType(position: Int) = if (position < offset) TYPE_CAPTURE else TYPE_MEDIA

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = if (viewType == TYPE_CAPTURE) {
                ItemPhotoCaptureBinding.inflate(layoutInflater, parent, false).also {
                    it.hintView.setText(R.string.matisse_capture)
                    it.root.setOnClickListener { mediaStoreCompat?.dispatchCaptureIntent(this@MatisseActivity, REQUEST_CODE_CAPTURE) }
                }.root
            } else ItemMediaGridBinding.inflate(layoutInflater, parent, false).root
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Camera cells, and any item whose root is not a MediaGrid, fail the cast and are left
            // unbound.
            val grid = holder.itemView as? com.ralrafen.widget.MediaGrid ?: return
            val item = items[position - offset]
            // A 1080px-wide screen gives 270 per column, and a scale of 0.5 loads 135px
            // thumbnails.
            val size = (resources.displayMetrics.widthPixels / SPAN_COUNT * config.thumbnailScale).toInt()
            config.imageEngine.loadThumbnail(this@MatisseActivity, size, null, grid.content.thumbnail, item.uri)
            grid.content.gifImage.visibility = if (item.mimeType == "image/gif") View.VISIBLE else View.GONE
            val index = selected.indexOf(item)
            // indexOf is -1 for an unselected item, so the countable mode passes 0 for it.
            if (config.countable) grid.content.checkView.setCheckedNum(index + 1) else grid.content.checkView.setChecked(index >= 0)
            grid.setOnClickListener { toggle(item) }
        }
    }

    companion object {
        const val EXTRA_RESULT_SELECTION = "extra_result_selection"
        const val EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path"
        const val REQUEST_CODE_CAPTURE = 24
        private const val SPAN_COUNT = 4
        private const val TYPE_CAPTURE = 1
        private const val TYPE_MEDIA = 2
    }
}
