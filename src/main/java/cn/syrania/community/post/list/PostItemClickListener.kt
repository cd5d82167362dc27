/*
 * Handles taps on post list rows by fetching the tapped post from the paged adapter and, unless
 * its postType is -513 or -514, opening it with PostNavigator.
 */
package cn.syrania.community.post.list

import android.view.View
import cn.syrania.community.service.PostBean
import community.PostNavigator
import widget.recycler.click.OnItemClickListener
import widget.recycler.click.PagedClickAdapter

class PostItemClickListener : OnItemClickListener<PostBean> {
    override fun onItemClick(adapter: PagedClickAdapter<PostBean>, itemView: View, position: Int) {
        val item = adapter.getItem(position)
        // If getItem returns null for this position, the tap is ignored.
        item?.let {
            when (it.postType) {
                -513 -> {

                }
                -514 -> {

                }
                else -> {
                    PostNavigator.openPost(itemView.context, it)
                }
            }
        }
    }
}
