/*
 * Turns a Uri into a File. On Android Q and later, getFile hands off to copyToCache, which copies
 * content-scheme data into the app's external cache directory. Below Q, getFileLegacy works out a
 * filesystem path from the Uri's path prefix, scheme or document-provider authority, and falls
 * back to reading the MediaStore DATA column. Both paths share queryDataPath for every column
 * lookup. The object keeps no state between calls.
 */
package app.storage.files

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import androidx.core.net.toFile
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.random.Random

object FileResolver {

    /**
     * Returns a File built from the DATA column of the first row only. It gives null when the
     * query returns no cursor, no rows, or no such column. The cursor is closed by use either way.
     */
    private fun queryDataPath(context: Context, contentUri: Uri, selection: String? = null, selectionArgs: Array<String>? = null): File? {
        var result: File? = null
        val cursor = context.contentResolver.query(contentUri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)
        cursor?.use { c ->
            if (c.moveToFirst()) {
                val index = c.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index > -1) result = File(c.getString(index))
            }
        }
        return result
    }

    /**
     * Tries several resolutions in order and returns on the first hit. When no branch returns, it
     * ends by querying the Uri itself for its DATA column.
     */
    private fun getFileLegacy(context: Context, uri: Uri): File? {
        val isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Paths rooted at /external or /external_path are mapped onto the external storage directory
            uri.path?.let { path ->
                arrayOf("/external", "/external_path").forEach { base ->
                    if (path.startsWith("$base/")) {
                        // For a path like "/external/Pictures/x.jpg" with storage at
                        // "/storage/emulated/0", this gives "/storage/emulated/0/Pictures/x.jpg".
                        // "/external_path/..." does not match the first base, because the
                        // character after "/external" is "_" rather than "/".
                        val result = File("${Environment.getExternalStorageDirectory().absolutePath}${path.replace(base, "")}")
                        // A mapped path that does not exist is not returned, so resolution moves
                        // on to the scheme and authority checks.
                        if (result.exists()) return result
                    }
                }
            }
        }
        when {
            ContentResolver.SCHEME_FILE == uri.scheme -> return uri.toFile()
            (isKitKat && DocumentsContract.isDocumentUri(context, uri)) -> {
                if ("com.android.externalstorage.documents" == uri.authority) {
                    // A document id such as "primary:Download/a.txt" splits into the volume type
                    // "primary" and the path relative to that volume.
                    val split = DocumentsContract.getDocumentId(uri).split(":").toTypedArray()
                    val type = split[0]
                    if ("primary".equals(type, ignoreCase = true)) {
                        return File(Environment.getExternalStorageDirectory().toString() + "/" + split[1])
                    } else {
                        // Secondary volumes are matched by UUID through reflection on StorageVolume
                        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                        val clsStorageVolume = Class.forName("android.os.storage.StorageVolume")
                        val getVolumeList = storageManager.javaClass.getMethod("getVolumeList")
                        val getUuid = clsStorageVolume.getMethod("getUuid")
                        val getState = clsStorageVolume.getMethod("getState")
                        val getPath = clsStorageVolume.getMethod("getPath")
                        val isPrimaryMethod = clsStorageVolume.getMethod("isPrimary")
                        val isEmulatedMethod = clsStorageVolume.getMethod("isEmulated")

                        val clsVolumeList = getVolumeList.invoke(storageManager)

                        val lenVolumes = java.lang.reflect.Array.getLength(clsVolumeList)
                        for (index in 0 until lenVolumes) {
                            val thisVolume = java.lang.reflect.Array.get(clsVolumeList, index)

                            val state = getState.invoke(thisVolume)
                            // Only mounted or read-only-mounted volumes are considered. The
                            // emulated primary volume is skipped because primary ids are resolved
                            // by the branch above.
                            if ("mounted" == state || "mounted_ro" == state) {
                                val isPrimary = isPrimaryMethod.invoke(thisVolume) as Boolean
                                if (isPrimary && isEmulatedMethod.invoke(thisVolume) as Boolean) {
                                    continue
                                }
                                val uuid = getUuid.invoke(thisVolume) as String
                                // The volume's UUID must equal the prefix of the document id. Its
                                // mount path plus the relative part gives the file.
                                if (uuid == type) {
                                    val path = getPath.invoke(thisVolume)
                                    return File("$path/" + split[1])
                                }
                            }
                        }
                    }
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    val id = DocumentsContract.getDocumentId(uri)
                    // A non-numeric id gives null here, which skips the downloads lookup and
                    // leaves the final DATA-column query.
                    val downloadId = id?.toLongOrNull()
                    if (downloadId != null) {
                        val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), downloadId)
                        return queryDataPath(context, contentUri)
                    }
                } else if ("com.android.providers.media.documents" == uri.authority) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val parts = docId.split(":").toTypedArray()
                    val type = parts[0]

                    // An id like "image:42" queries the Images table with _id=42. Unknown types
                    // return null directly and never reach the final fallback query.
                    return when (type) {
                        "image" -> queryDataPath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", arrayOf(parts[1]))
                        "audio" -> queryDataPath(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=?", arrayOf(parts[1]))
                        "video" -> queryDataPath(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=?", arrayOf(parts[1]))
                        else -> null
                    }
                }
            }
        }
        return queryDataPath(context, uri)
    }

    /**
     * On Q and later the result is a private copy, not the original location, so writes to it do
     * not reach the source.
     */
    fun getFile(context: Context, uri: Uri): File? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            copyToCache(context, uri)
        } else {
            getFileLegacy(context, uri)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun copyToCache(context: Context, uri: Uri): File? {
        val file: File
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            file = File(requireNotNull(uri.path))
        } else if (uri.scheme != ContentResolver.SCHEME_CONTENT) {
            return null
        } else {
            val resolver = context.contentResolver
            val name = resolver.query(uri, null, null, null, null)?.use {
                if (it.moveToFirst())
                    it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                else
                    null
            } ?: "${System.currentTimeMillis()}${Random.nextInt(0, 9999)}.${MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri))}"
            // Returning here happens before any output file is created, so a Uri that cannot be
            // opened leaves nothing in the cache.
            val inputStream = resolver.openInputStream(uri) ?: return null
            // Only the last path segment is used so the copy stays inside the cache directory
            file = File(context.externalCacheDir!!.absolutePath + "/" + File(name).name)
            // FileOutputStream truncates any existing file of the same name, so a repeated display
            // name overwrites the earlier copy. Both streams are closed by use.
            FileOutputStream(file).use {
                inputStream.use { fis: InputStream ->
                    FileUtils.copy(fis, it)
                }
            }
        }
        return file
    }

}
