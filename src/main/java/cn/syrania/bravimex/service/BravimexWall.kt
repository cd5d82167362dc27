package cn.syrania.bravimex.service

import cn.syrania.service.response.AppTag

/**
 * One post of the recommendation wall ("安利"): a user's reason for recommending a game, as the
 * wall API returns it. The list screens build their header and footer rows with the positional
 * constructor, so the parameter order is part of the contract. Every parameter has a default, so
 * Gson builds it through the no-argument constructor.
 */
data class BravimexWall(
    val id: String = "",
    /** "1" for a game. */
    val subjectType: String = "",
    /** The game's id. */
    val subjectId: String = "",
    val appName: String = "",
    val iconId: String? = null,
    var likeCount: Long = 0,
    val reason: String = "",
    val createTime: String = "",
    /** Until this time ("yyyy-MM-dd HH:mm:ss") the game carries the "new" mark. */
    val endNewDate: String = "",
    /** 1 when the game is a mod. */
    val isMode: Int = 0,
    val userId: String = "",
    val nick: String? = null,
    val hasGift: Int = 0,
    val isArchive: Int = 0,
    /** Review state: 0 in review, 1 passed, 2 refused. */
    val status: Int = 0,
    val headImg: String? = null,
    val replyCount: String = "0",
    val packageName: String = "",
    val lastUpdateTime: String = "",
    /** 1 when the current user likes the post. The wall's header row carries its sort type here. */
    var userLikeStatus: Int = 0,
    /** The game's tags; the wall's header row carries its banners here. */
    var appTagList: List<AppTag>? = null,
    /** The game's status. */
    val appStatus: Int? = null
)
