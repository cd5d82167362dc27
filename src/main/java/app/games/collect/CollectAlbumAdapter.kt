/*
 * Paged adapter for a user's collected game albums, with an optional selection mode.
 * onBindViewHolder fills the cover, title, author avatar, name and like count. In normal mode a
 * tap opens GameListDetailActivity. showSelected switches the mode and rebinds all rows.
 * selectData holds the checked items, updated by CollectCheckListener on each box click, and the
 * new count is reported through onSelectChangeListener. Both selectAll and switching showSelected
 * off rewrite selectData without notifying that listener. HistoryDiffCallback drives list diffing.
 */
package app.games.collect

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import app.core.games.diff.HistoryDiffCallback
import app.imagebrowser.avatar.AvatarLoader
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPxInt
import app.widget.efficientSetVisibility
import widget.recycler.click.PagedClickAdapter
import cn.syrania.games.R
import cn.syrania.games.album.GameListDetailActivity
import cn.syrania.service.response.AppUserHistory
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class CollectAlbumAdapter @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int = R.layout.games_view_holder_game_list_collect
) : PagedClickAdapter<AppUserHistory>(layoutResId, HistoryDiffCallback()) {

    /**
     * Called only from CollectCheckListener, after each box click.
     */
    var onSelectChangeListener: SelectCountListener? = null
    /**
     * Items are matched with contains and remove, so selection depends on AppUserHistory equality.
     */
    val selectData: MutableList<AppUserHistory> = mutableListOf()

    /**
     * Turning selectAll off clears selectData; turning it on fills it with the loaded items, and
     * binding checks selectData alone. Nothing is refreshed here, so boxes already on screen change
     * only when they are next bound.
     */
    var selectAll: Boolean = false
        set(value) {
            selectData.clear()
            // Only loaded, non-null entries are copied; with 20 of 100 rows loaded, selectData
            // holds 20. A null currentList leaves it empty.
            if (value) currentList?.filterNotNullTo(selectData)
            field = value
        }
    var showSelected: Boolean = false
        set(value) {
            // Leaving selection mode drops every choice; entering it keeps whatever selectData
            // already holds.
            if (value == false) {
                selectData.clear()
            }
            // Every row is rebound so the check boxes appear or disappear.
            notifyDataSetChanged()
            field = value
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Rows with no item, or whose item has no appAlbum, are skipped entirely.
        val albumItem = getItem(position)?: return
        val album = albumItem.appAlbum?: return
        val context = holder.itemView.context
        // The listener is replaced on every bind, so it always captures this row's current album.
        holder.itemView.setOnClickListener {
            // In selection mode a click on the item toggles its check box
            if (showSelected) {
                holder.getView<CheckBox>(R.id.game_list_collect_check_box).performClick()
            } else {
                // When the album name equals this fixed marker string, a toast is shown and no
                // detail screen opens.
                if ("游戏单删除" == album.name) {
                    Toast.makeText(context, "该游戏单已经删除", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                val intent = Intent(context, GameListDetailActivity::class.java)
                // The album id travels under the "appId" key.
                intent.putExtra("appId", album.id)
                context.startActivity(intent)
            }
        }
        val checkBox = holder.getView<CheckBox>(R.id.game_list_collect_check_box)
        if (showSelected) {
            checkBox.efficientSetVisibility(View.VISIBLE)
            // The checked state comes from selectData, not from the reused view, so recycled boxes
            // show the right state.
            checkBox.isChecked = selectData.contains(albumItem)
            // A new listener per bind ties this box to this row's item.
            checkBox.setOnClickListener(CollectCheckListener(checkBox, this, albumItem))
        } else {
            checkBox.efficientSetVisibility(View.GONE)
        }
        // The placeholder is loaded first, with only the two top corners rounded by 8dp, so a null
        // coverId leaves it showing.
        ImageLoader.with(context).load(R.drawable.ic_placeholder)
            .transform(
                GranularRoundedCorners(
                    8.dpToPxInt(context), 8.dpToPxInt(context), 0f, 0f
                )
            ).into(
                holder.getView<ImageView>(R.id.album_bg)
            )
        album.coverId?.let { coverId ->
            ImageLoader.with(context).load(ImageUrl(coverId)).error(
                ImageLoader.with(context).load(R.drawable.ic_placeholder)
                    .transform(
                        GranularRoundedCorners(
                            8.dpToPxInt(context), 8.dpToPxInt(context), 0f, 0f
                        )
                    )
            ).transforms(
                CenterCrop(),
                GranularRoundedCorners(
                    8.dpToPxInt(context), 8.dpToPxInt(context), 0f, 0f
                )
            ).into(
                holder.getView<ImageView>(R.id.album_bg)
            )
        }
        holder.getView<TextView>(R.id.album_title).text = album.name
        AvatarLoader.load(
            holder.getView(R.id.album_user_icon),
            album.headImg, true
        )
        holder.getView<TextView>(R.id.share_list_collect_user_name).text = album.author
        // The count is cleared first so a null likeCount shows empty text instead of the recycled
        // row's value.
        holder.getView<TextView>(R.id.album_like_count).text = ""
        album.likeCount?.let { likeCount ->
            holder.getView<TextView>(R.id.album_like_count).text = likeCount
        }
    }

    class CollectCheckListener(
        private val box: CheckBox,
        private val adapter: CollectAlbumAdapter,
        private val history: AppUserHistory
    ) : View.OnClickListener {
        /**
         * The box has already toggled itself when this runs, whether tapped directly or through
         * performClick from the row, so checked means it was just selected.
         */
        override fun onClick(v: View?) {
            if (box.isChecked) {
                adapter.selectData.add(history)
            } else {
                adapter.selectData.remove(history)
            }
            // Reports the new size; for example, with 3 selected, unchecking one reports 2.
            adapter.onSelectChangeListener?.onSelectCountChanged(adapter.selectData.size)
        }
    }

    interface SelectCountListener {
        fun onSelectCountChanged(count: Int)
    }

}
