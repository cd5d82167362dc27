/*
 * Shows paged game lists, each as a cover image with top-rounded corners, a title, the author's
 * avatar and name, and a like count. Rows are diffed by AlbumDiffCallback. Every instance
 * registers ItemClickListener in init, which either opens GameListDetailActivity for the tapped
 * list or shows a deleted-list toast instead.
 */
package app.games.adapter.album

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import app.games.adapter.AlbumDiffCallback
import app.imagebrowser.avatar.AvatarLoader
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPxInt
import widget.recycler.click.OnItemClickListener
import widget.recycler.click.PagedClickAdapter
import cn.syrania.games.R
import cn.syrania.games.album.GameListDetailActivity
import cn.syrania.service.response.AppAlbumBaseInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners

/**
 * The row layout defaults to the game album view holder. Any other layout passed in must contain
 * every view id looked up in onBindViewHolder.
 */
class GameAlbumAdapter(@LayoutRes private val layoutResId: Int = R.layout.games_view_holder_game_album) :
    PagedClickAdapter<AppAlbumBaseInfo>(layoutResId, diffCallback = AlbumDiffCallback()) {
    class ItemClickListener : OnItemClickListener<AppAlbumBaseInfo> {
        override fun onItemClick(
            adapter: PagedClickAdapter<AppAlbumBaseInfo>,
            itemView: View,
            position: Int
        ) {
            // A null item from getItem makes the click a no-op.
            val item = adapter.getItem(position)
            item?.let { s ->
                val context = itemView.context
                // A list whose name equals this deletion marker gets a toast and no navigation.
                if ("游戏单删除" == item.name) {
                    Toast.makeText(
                        context,
                        "该游戏单已经删除", Toast.LENGTH_SHORT
                    ).show()
                    // This return leaves onItemClick itself, since let is inline.
                    return
                }

                val intent = Intent(context, GameListDetailActivity::class.java)
                // The list's id is passed under the key "appId".
                intent.putExtra("appId", s.id)
                context.startActivity(intent)
            }
        }
    }

    init {
        // Registering in init gives every instance, whatever its layout, the same click behaviour.
        setOnItemClickListener(ItemClickListener())
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        // A null item skips binding and leaves the row's old content. The placeholder rounds only
        // the top two corners by 8 dp, because GranularRoundedCorners takes radii in top-left,
        // top-right, bottom-right, bottom-left order.
        item?.let { s ->
            val context = holder.itemView.context
            //加载出一个placeholder
            ImageLoader.with(context)
                .load(R.drawable.ic_placeholder)
                .transform(
                    GranularRoundedCorners(
                        dpToPxInt(8, context),
                        dpToPxInt(8, context),
                        0f,
                        0f
                    )
                )
                .into(holder.getView<ImageView>(R.id.album_bg))

            // Without a coverId, only the placeholder loaded above is shown. The cover uses it as
            // the thumbnail and applies the same corner rounding after CenterCrop.
            item.coverId?.let {
                // CenterCrop runs before the rounding, so the corners are cut from the cropped
                // image that fills the view.
                ImageLoader.with(context)
                    .load(ImageUrl(it))
                    .thumbnail(
                        ImageLoader.with(context)
                            .load(R.drawable.ic_placeholder)
                            .transform(
                                GranularRoundedCorners(
                                    dpToPxInt(8, context),
                                    dpToPxInt(8, context),
                                    0f,
                                    0f
                                )
                            )
                    )
                    .transform(
                        CenterCrop(),
                        GranularRoundedCorners(
                            dpToPxInt(8, context),
                            dpToPxInt(8, context),
                            0f,
                            0f
                        )
                    )
                    .into(holder.getView<ImageView>(R.id.album_bg))
            }

            holder.getView<TextView>(R.id.album_title).text = item.name
            val imageUrl = item.headImg
            // The avatar comes from headImg and is handed to AvatarLoader with its flag set to
            // true.
            AvatarLoader.load(holder.getView(R.id.album_user_icon), imageUrl, true)
            holder.getView<TextView>(R.id.share_list_collect_user_name).text = item.author
            val likeCount = item.likeCount
            // Only the count text is set here, with no like-status icon. A null count clears the
            // text.
            holder.getView<TextView>(R.id.album_like_count).text = ""
            if (likeCount != null) {
                holder.getView<TextView>(R.id.album_like_count).text = likeCount
            }
        }
    }


}
