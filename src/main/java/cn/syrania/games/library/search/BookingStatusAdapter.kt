/*
 * Extends the base info list adapter so each bound row also sets its status indicator's visibility
 * from the item's booking flag and its two station URLs.
 */
package cn.syrania.games.library.search

import android.view.View
import cn.syrania.games.R
import cn.syrania.service.response.AppBaseInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.booking.list.AppBaseInfoAdapter
import app.widget.efficientSetVisibility

/**
 * 预约状态适配器
 * 仅用于搜索结果页面，展示游戏的预约状态指示器
 */
class BookingStatusAdapter : AppBaseInfoAdapter<AppBaseInfo>() {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The base binding runs first, so the visibility set below overrides it; a position with
        // no item leaves the row untouched.
        super.onBindViewHolder(holder, position)
        // 获取项目
        getItemOrNull(position)?.let { item ->
            // 根据 isBooking 字段控制预约状态指示器的显示
            if (item.isBooking == 1 && (item.stationUrl.isNullOrEmpty() && item.outsideStationUrl.isNullOrEmpty())){
                // Hidden only when isBooking is 1 and both URLs are null or empty; INVISIBLE keeps
                // the indicator's space so rows stay aligned.
                efficientSetVisibility(holder.getView<View>(R.id.common_app_base_info_status), View.INVISIBLE)
            } else {
                efficientSetVisibility(holder.getView<View>(R.id.common_app_base_info_status), View.VISIBLE)
            }
        }
    }
}
