package app.community.service

import androidx.recyclerview.widget.DiffUtil
import cn.syrania.community.service.PostBean

/** Tells posts of a paged list apart by id; same id and same like state and count means the same row. */
class PostDataSource : DiffUtil.ItemCallback<PostBean>() {
    override fun areItemsTheSame(oldItem: PostBean, newItem: PostBean): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PostBean, newItem: PostBean): Boolean =
        oldItem.likeCount == newItem.likeCount && oldItem.userLikeStatus == newItem.userLikeStatus && oldItem.title == newItem.title
}
