package app.core.games.diff

import androidx.recyclerview.widget.DiffUtil
import cn.syrania.service.response.AppContent

/** Feed rows are the same row when kind and id match; they redraw when their title or loaded data change. */
class AppContentDiffCallback : DiffUtil.ItemCallback<AppContent>() {
    override fun areItemsTheSame(oldItem: AppContent, newItem: AppContent) =
        oldItem.cssName == newItem.cssName && oldItem.id == newItem.id && oldItem.appBaseInfo?.id == newItem.appBaseInfo?.id

    override fun areContentsTheSame(oldItem: AppContent, newItem: AppContent) =
        oldItem.title == newItem.title && oldItem.appBaseInfo == newItem.appBaseInfo &&
            oldItem.appBaseInfoList == newItem.appBaseInfoList && oldItem.appContentList == newItem.appContentList
}
