/*
 * Same mapping as TagTextFormatter: each tag label shows the tag's name, with view and position
 * unused.
 */
package cn.syrania.games.library.categories

import android.widget.TextView
import cn.syrania.service.response.AppTag
import cn.syrania.widget.LabelsView

object TagTextFormatterAlt : LabelsView.LabelTextFormatter<AppTag> {
    override fun formatTag(view: TextView, position: Int, tag: AppTag): CharSequence {
        return tag.name
    }
}
