/*
 * Relays archive-change events to registered listeners. It is itself a UserArchiveChangeListener,
 * so calling onArchiveChanged on it fans the event out to each listener in registration order.
 */
package app.archive

/**
 * 用户上传存档修改
 *
 * ClassName: UserArchiveChangeNotifier
 */
object UserArchiveChangeNotifier : UserArchiveChangeListener {

    private val uploadArchiveListeners: MutableList<UserArchiveChangeListener> = ArrayList()

    /**
     * 注册
     */
    fun addListener(userArchiveChangeListener: UserArchiveChangeListener) {
        // indexOf compares with equals, so registering an equal listener twice still leaves a
        // single entry.
        val index: Int = uploadArchiveListeners.indexOf(userArchiveChangeListener)
        if (index < 0) {
            uploadArchiveListeners.add(userArchiveChangeListener)
        }
    }

    /**
     * 移除
     */
    fun removeListener(userArchiveChangeListener: UserArchiveChangeListener) {
        uploadArchiveListeners.remove(userArchiveChangeListener)
    }

    /**
     * 通知所有监听者有上传存档数据的更改
     */
    override fun onArchiveChanged() {
        for (listener in uploadArchiveListeners) {
            listener.onArchiveChanged()
        }
    }
}
