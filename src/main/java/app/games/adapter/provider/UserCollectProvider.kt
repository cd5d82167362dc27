/*
 * Binds a user history entry that holds a game list, showing the list's cover, title, author
 * avatar and name, and a like count with an icon that reflects the user's like. A click listener
 * installed on each bind opens GameListDetailActivity with the list id under "appId", or shows a
 * deleted-list toast when the name matches the deletion marker. Entries whose item or appAlbum is
 * null are not bound at all, so the row keeps what an earlier bind set, including its click
 * listener.
 */
package app.games.adapter.provider

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.imagebrowser.avatar.AvatarLoader
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPxInt
import widget.recycler.click.BaseItemProvider
import cn.syrania.games.R
import cn.syrania.games.album.GameListDetailActivity
import cn.syrania.service.response.AppUserHistory
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners

class UserCollectProvider : BaseItemProvider<AppUserHistory>() {
    override val layoutId: Int
        get() = R.layout.games_view_holder_user_collect_game_list

    /**
     * The view type is the literal 2, the same value as TYPE_GAME_LIST in ItemTypes.kt, written
     * out here rather than referenced.
     */
    override val itemViewType: Int
        get() = 2

    override fun convert(helper: BaseViewHolder, item: AppUserHistory?) {
        val album = item?.appAlbum
        // Only entries that carry an album are bound; the null case touches no view.
        if (null != album) {
            // A new listener replaces the old one on each bind, so a recycled row opens the album
            // it shows now rather than the one it showed before.
            helper.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if ("游戏单删除" == album.name) {
                        Toast.makeText(context, "该游戏单已经删除", Toast.LENGTH_SHORT).show()
                        // Returning here keeps a deleted list from opening its detail screen.
                        return
                    }

                    val intent = Intent(context, GameListDetailActivity::class.java)
                    intent.putExtra("appId", album.id)
                    context.startActivity(intent)
                }
            })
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
                .into(helper.getView<ImageView>(R.id.album_bg))

            // The placeholder above stays when there is no coverId. Otherwise the cover replaces
            // it, with the same placeholder as the thumbnail while it loads. Both use the same corner
            // rounding, so their shapes match.
            album.coverId?.let {
                // CenterCrop is applied before the 8 dp top-corner rounding, so the rounded edges
                // sit on the cropped image that fills the view.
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
                    .into(helper.getView<ImageView>(R.id.album_bg))
            }

            helper.getView<TextView>(R.id.album_title).text = album.name
            val imageUrl = album.headImg
            AvatarLoader.load(helper.getView(R.id.album_user_icon), imageUrl, true)
            helper.getView<TextView>(R.id.share_list_collect_user_name).text = album.author

            val likeCount = album.likeCount
            // A null likeCount clears the counter text and leaves its icon as it was.
            helper.getView<TextView>(R.id.album_like_count).text = ""
            if (likeCount != null) {
                helper.getView<TextView>(R.id.album_like_count).text = likeCount
                // A userLikeStatus of 1 gets the filled green icon, and any other value, null
                // included, gets the gray one. The icon goes in the start slot, which is the left
                // side in left-to-right layouts, and it is only updated when likeCount is present.
                if (album.userLikeStatus == 1) {
                    helper.getView<TextView>(R.id.album_like_count)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_like_green_full_small,
                            0,
                            0,
                            0
                        )
                } else {
                    helper.getView<TextView>(R.id.album_like_count)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_like_gray_small,
                            0,
                            0,
                            0
                        )
                }
            }

        }
    }
}
