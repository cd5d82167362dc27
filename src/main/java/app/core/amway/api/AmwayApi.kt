package app.core.amway.api

import androidx.recyclerview.widget.DiffUtil
import cn.syrania.bravimex.service.BravimexWall

/** Tells the wall's paged list which rows are the same post and whether a post changed. */
class AmwayApi : DiffUtil.ItemCallback<BravimexWall>() {
    override fun areItemsTheSame(oldItem: BravimexWall, newItem: BravimexWall): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: BravimexWall, newItem: BravimexWall): Boolean = oldItem == newItem
}
