/*
 * Binds ranked app rows in two steps: the base adapter fills the shared app info, then this
 * adapter writes the rank into the rank label. The top three ranks get their own badge background
 * and white text. Every other rank gets a plain grey number.
 */
package games.ranking

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.booking.list.AppBaseInfoAdapter
import cn.syrania.games.R
import cn.syrania.service.response.AppBaseInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RankingAdapter : AppBaseInfoAdapter<AppBaseInfo>(R.layout.games_view_holder_common_ranking) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The base binding runs first, so the rank styling below is applied on top of it.
        super.onBindViewHolder(holder, position)
        getItem(position)?.let {
            val context = holder.itemView.context
            val view = holder.getView<TextView>(R.id.common_ranking_rank)
            // The rank comes from the holder's adapter position plus one, so adapter position 0
            // shows 1 and position 3 shows 4.
            val rank = holder.adapterPosition + 1
            view.text = rank.toString()
            when (rank) {
                1 -> {
                    view.setBackgroundResource(R.drawable.games_bg_common_ranking_rank_first)
                    view.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                }
                2 -> {
                    view.setBackgroundResource(R.drawable.games_bg_common_ranking_rank_second)
                    view.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                }
                3 -> {
                    view.setBackgroundResource(R.drawable.games_bg_common_ranking_rank_third)
                    view.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                }
                else -> {
                    // The background is cleared because a recycled holder may still carry a
                    // top-three badge from an earlier bind.
                    view.background = null
                    view.setTextColor(ContextCompat.getColor(context, R.color._7E7E7E))
                }
            }
        }
    }
}
