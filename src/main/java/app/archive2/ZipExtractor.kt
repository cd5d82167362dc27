/*
 * Unpacks a zip archive to disk and reports where its contents went. extractZip derives a folder
 * from the archive name and walks every entry, skipping macOS metadata. It checks each resolved
 * path with isInside before creating anything, then streams file data out through one reused
 * 1024-byte buffer. The result is the path of an extracted .apk if there is one, otherwise the
 * folder path, and an empty string on any failure.
 */
package app.archive2

import android.os.Environment
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object ZipExtractor {

    private val MAC_IGNORE = "__MACOSX/"

    fun extractZip(unzipFile: File, targetPath: String) : String {
        try {
            // The folder is named from the archive name up to its first dot, so "pkg.v2.zip" under
            // "/data" gives "/data/pkg"; a name with no dot makes subSequence throw, and the call
            // returns an empty string.
            val unzip = StringBuilder()
                .append(targetPath)
                .append(File.separator)
                .append(unzipFile.name.subSequence(0,unzipFile.name.indexOf(".")).toString())
                .toString()

            ZipFile(unzipFile).use { zipFile ->
            val entries: Enumeration<out ZipEntry> = zipFile.entries()
            var zipEntry: ZipEntry?
            var buffer = ByteArray(1024)
            var end = ""
            while (entries.hasMoreElements()) {
                zipEntry = entries.nextElement()
                if (zipEntry == null) {
                    continue
                }
                if (zipEntry.name.contains(MAC_IGNORE)) continue
                if (zipEntry.isDirectory) {
                    val dir = File(unzip, zipEntry.name)
                    if (!isInside(File(unzip), dir)) continue
                    dir.mkdirs()
                } else {
                    val relativeFile = File(zipEntry.name)
                    var file: File
                    /**
                     *  利用父文件判断是否存在多级文件目录结构
                     *  包含多级目录，则将其存放到外部存储中，
                     *  反之则存放到当前解压目录
                     * */
                    val base: File
                    // An entry such as "a/b.txt" has a parent, so it is turned into an absolute
                    // path and placed under the external storage root; a bare "b.txt" goes into
                    // the archive folder instead.
                    if (relativeFile.parentFile != null) {
                        base = Environment.getExternalStorageDirectory()
                        file = File(base, relativeFile.absolutePath)
                    } else {
                        base = File(unzip)
                        file = File(unzip, zipEntry.name)
                    }
                    // Entries whose canonical path leaves their chosen base, for example through
                    // "../", are skipped rather than written.
                    if (!isInside(base, file)) continue
                    val parentFile = file.getParentFile()
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs()
                    }
                    /** 删除已存在的同名文件 */
                    if (file.exists()) file.delete()
                    // Only the last .apk entry written is remembered, and it becomes the return
                    // value.
                    if (file.name.endsWith(".apk")){
                        end = file.path
                    }
                    val ins: InputStream = zipFile.getInputStream(zipEntry)
                    ins.use {
                        BufferedOutputStream(FileOutputStream(file)).use { os ->
                            var count:Int
                            while (ins.read(buffer).also { count = it } != -1) {
                                os.write(buffer, 0, count)
                            }
                        }
                    }
                }
            }
            return if (end.isEmpty()) unzip + File.separator else end
            }
        } catch (e: Exception) {
            // Any exception, including an I/O failure partway through an entry, drops the
            // remaining entries and yields an empty string.
            return  ""
        }
    }

    private fun isInside(base: File, file: File): Boolean {
        val basePath = base.canonicalPath
        val path = file.canonicalPath
        // The separator suffix keeps "/data/pkg2" from counting as inside "/data/pkg", and the
        // base path itself also counts as inside.
        return path == basePath || path.startsWith(basePath + File.separator)
    }
}
