package app.core.archive.manager

import app.archive.ArchiveCallback

/** The screens showing archives that want to hear when the user obtains one (bought with coins). */
object ArchiveCallbackRegistry {
    private val callbacks = ArrayList<ArchiveCallback>()

    fun register(callback: ArchiveCallback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    fun unregister(callback: ArchiveCallback) {
        callbacks.remove(callback)
    }

    /** Tells every registered screen that the archive is now the user's. */
    fun dispatch(archiveId: String) {
        ArrayList(callbacks).forEach { it.onArchiveRemoved(archiveId) }
    }
}
