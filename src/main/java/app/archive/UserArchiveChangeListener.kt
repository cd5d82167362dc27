package app.archive

/** Told when the user's uploaded archives change (an upload or a delete). */
interface UserArchiveChangeListener {
    fun onArchiveChanged()
}
