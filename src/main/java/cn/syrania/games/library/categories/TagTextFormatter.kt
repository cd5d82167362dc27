/*
 * Gives each tag label its tag's name as text; the view and position arguments are ignored.
 */
package cn.syrania.games.library.categories

import android.widget.TextView
import cn.syrania.service.response.AppTag
import cn.syrania.widget.LabelsView

object TagTextFormatter : LabelsView.LabelTextFormatter<AppTag> {
    override fun formatTag(view: TextView, position: Int, tag: AppTag): CharSequence {
        return tag.name
    }
}
