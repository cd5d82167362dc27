package cn.syrania.comment.api

import android.os.Parcel
import android.os.Parcelable

/**
 * Stand-in for the comment bean that the first commit imports but does not hold: one comment or
 * reply as the comment API returns it (the fields are the ones the comment screens read and write).
 * Subject types: "0" app, "1" album, "2" recommend wall, "3" post, "4" archive. Scores are 0..100.
 * The header row of the post comment list is built with the positional constructor, so the
 * parameter order is part of the contract.
 */
data class AppComment(
    var id: String = "",
    var subjectType: String = "",
    var score: Int = 0,
    var subjectId: String = "",
    /** 0 draft, 3 published; other values are still under review. */
    var status: Int = 0,
    /** Status of the commented subject: 0 off the shelf, 2 deleted. */
    var appStatus: Int = 0,
    var nick: String? = null,
    var headImg: String? = null,
    /** 1 for a top-level comment, 2 for a reply. */
    var lvl: Int = 1,
    var floor: Int = 0,
    var userId: String = "0",
    /** Author of the comment replied to; 0 or below when there is none. */
    var replyUserId: Long = 0,
    var replyCount: Int = 0,
    /** The comment text. */
    var context: String? = null,
    var replyCommentId: String? = null,
    var replyNick: String? = null,
    var lastUpdateTime: String? = null,
    var createTime: String? = null,
    /** 1 when the current user likes this comment, else 0. */
    var userLikeStatus: Int = 0,
    var appName: String? = null,
    var iconId: String? = null,
    var likeCount: Int = 0,
    /** 1 when the commented app is a mod. */
    var mod: Int = 0,
    /** Local only: the long text has been expanded in the list. */
    var textExpansion: Boolean = false,
    /** Local only: the first replies shown under the comment in a list. */
    var replyAppComments: List<AppComment>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(subjectType)
        dest.writeInt(score)
        dest.writeString(subjectId)
        dest.writeInt(status)
        dest.writeInt(appStatus)
        dest.writeString(nick)
        dest.writeString(headImg)
        dest.writeInt(lvl)
        dest.writeInt(floor)
        dest.writeString(userId)
        dest.writeLong(replyUserId)
        dest.writeInt(replyCount)
        dest.writeString(context)
        dest.writeString(replyCommentId)
        dest.writeString(replyNick)
        dest.writeString(lastUpdateTime)
        dest.writeString(createTime)
        dest.writeInt(userLikeStatus)
        dest.writeString(appName)
        dest.writeString(iconId)
        dest.writeInt(likeCount)
        dest.writeInt(mod)
        dest.writeInt(if (textExpansion) 1 else 0)
        dest.writeTypedList(replyAppComments)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppComment> {
        override fun createFromParcel(source: Parcel): AppComment = AppComment(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readInt(),
            source.readString() ?: "",
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readString() ?: "0",
            source.readLong(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt() == 1,
            source.createTypedArrayList(CREATOR)
        )

        override fun newArray(size: Int): Array<AppComment?> = arrayOfNulls(size)
    }
}
