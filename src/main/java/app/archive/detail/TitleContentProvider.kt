/*
 * Binds a row with an optional title and a body text that can be folded. The title is hidden when
 * it is null or empty. The full content is shown with no expand control when the item is not
 * expandable or is already expanded. For a folded item, setLastIndexForLimit fits the text to
 * maxLines, and the control appears only when that call returns true. Tapping the control marks
 * the item expanded and asks for a payload rebind, which shows the full text.
 */
package app.archive.detail

import android.view.View
import android.widget.TextView
import app.widget.efficientSetVisibility
import app.widget.setLastIndexForLimit
import cn.syrania.archive.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 折叠超过[maxLines]行的文本。
 */
open class TitleContentProvider : BaseItemProvider<GameDetailItem>() {

    override val itemViewType: Int
        get() = 10010

    override val layoutId: Int
        get() = R.layout.archive_view_holder_detail_title_content

    override fun convert(helper: BaseViewHolder, item: GameDetailItem) {
        val title = item.title
        if (title.isNullOrEmpty()) {
            helper.getView<View>(R.id.info_title).efficientSetVisibility(View.GONE)
        } else {
            helper.getView<View>(R.id.info_title).efficientSetVisibility(View.VISIBLE)
            helper.getView<TextView>(R.id.info_title).text = item.title
        }
        if (!item.isExpandable) {
            helper.getView<TextView>(R.id.content).text = item.content
            helper.getView<View>(R.id.content_text_expansion).efficientSetVisibility(View.GONE)
        } else {
            if (!item.isExpanded) {
                //折叠状态
                if (helper.getView<TextView>(R.id.content).setLastIndexForLimit(item.content, item.maxLines)) {
                    //文本行数超过最大行数
                    helper.getView<View>(R.id.content_text_expansion).apply {
                        efficientSetVisibility(View.VISIBLE)
                        setOnClickListener {
                            item.isExpanded = true
                            // The payload makes the adapter call the three-argument convert
                            // instead of a full rebind. adapterPosition is read at click time, so
                            // it uses the row's current position.
                            getAdapter()?.notifyItemChanged(
                                helper.adapterPosition,
                                "TextExpansion"
                            )
                        }
                    }
                } else {
                    //文本行数没有超过最大行数
                    helper.getView<TextView>(R.id.content).text = item.content
                    helper.getView<View>(R.id.content_text_expansion).efficientSetVisibility(View.GONE)
                }
            } else {
                //展开状态，显示全文
                helper.getView<TextView>(R.id.content).text = item.content
                helper.getView<View>(R.id.content_text_expansion).efficientSetVisibility(View.GONE)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: GameDetailItem, payloads: List<Any>) {
        // An empty payload list means a full bind. Any non-empty list is taken as the expand
        // request, whatever the payload value.
        if (payloads.isEmpty()) {
            convert(helper, item)
            return
        }
        helper.getView<View>(R.id.content_text_expansion).efficientSetVisibility(View.GONE)
        helper.getView<TextView>(R.id.content).text = item.content
    }
}
