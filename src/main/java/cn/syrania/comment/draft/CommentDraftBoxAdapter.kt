package cn.syrania.comment.draft

import android.widget.CheckBox
import android.widget.TextView
import app.comment.CommentDiffCallback
import app.text.setIssuingTime
import app.text.setScore
import app.widget.efficientSetVisibility
import android.view.View
import cn.syrania.comment.R
import cn.syrania.comment.api.AppComment
import cn.syrania.widget.NiuRatingBar
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import widget.recycler.click.PagedClickAdapter

/**
 * Stand-in for the draft row adapter of CommentDraftBoxActivity (missing from the first commit):
 * subject name, draft text, rating (apps and archives only), time, and a check box that adds the
 * draft to [selectedItems], shown in edit mode only.
 */
class CommentDraftBoxAdapter :
    PagedClickAdapter<AppComment>(R.layout.comment_view_holder_draft_box, CommentDiffCallback()) {

    val selectedItems = LinkedHashSet<AppComment>()

    /** Told the number of checked drafts whenever it changes. */
    var onSelectedCountChanged: ((Int) -> Unit)? = null

    /** Shows the check boxes; leaving edit mode unchecks every draft. */
    var editMode = false
        set(value) {
            field = value
            if (!value) selectedItems.clear()
            onSelectedCountChanged?.invoke(selectedItems.size)
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.getView<TextView>(R.id.game_name).text = item.appName
        holder.getView<TextView>(R.id.comment).text = item.context
        holder.getView<TextView>(R.id.time).setIssuingTime(item.lastUpdateTime)
        val rating = holder.getView<NiuRatingBar>(R.id.comment_user_rating)
        if (item.subjectType == "0" || item.subjectType == "4") {
            rating.efficientSetVisibility(View.VISIBLE)
            rating.setScore(item.score)
        } else {
            rating.efficientSetVisibility(View.GONE)
        }
        holder.getView<CheckBox>(R.id.check_box).apply {
            efficientSetVisibility(if (editMode) View.VISIBLE else View.GONE)
            setOnCheckedChangeListener(null)
            isChecked = item in selectedItems
            setOnCheckedChangeListener { _, checked ->
                if (checked) selectedItems.add(item) else selectedItems.remove(item)
                onSelectedCountChanged?.invoke(selectedItems.size)
            }
        }
    }
}
