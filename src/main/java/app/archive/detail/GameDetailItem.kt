package app.archive.detail

/**
 * One row of an archive's 详情 tab; [type] picks its provider (ResultCodes): 10010 a titled text,
 * 10014 pictures, 10016 a section title, 10017 a game the archive is for.
 */
class GameDetailItem(
    val type: Int,
    val title: String? = null,
    val content: String = "",
    val isExpandable: Boolean = false,
    val maxLines: Int = 3,
    val imageList: MutableList<String>? = null,
    val imageStyle: Int = 1,
    val bean: GameInfo? = null
) {
    var isExpanded = false

    /** The game shown by a 10017 row. */
    class GameInfo(val iconUrl: String?, val appName: String?)
}
