/*
 * Tells the implementer which archive id has just been removed.
 */
package app.archive

interface ArchiveCallback {
    fun onArchiveRemoved(archiveId: String)
}
