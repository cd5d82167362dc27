/*
 * Fills a grid of up to ten icon buttons from the content's child list, in order, using
 * FunctionButtonImageTarget. Each used slot is made visible and loaded, and unused slots are then
 * hidden. Slots in a row that has at least one item become INVISIBLE, so that row keeps its
 * spacing. A second row with no items at all is set to GONE, so it takes no space.
 */
package app.games.adapter.provider2

import android.view.View
import android.widget.TextView
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.efficientSetVisibility
import widget.recycler.click.BaseItemProvider
import cn.syrania.games.R
import cn.syrania.service.response.AppContent
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FunctionButtonSection : BaseItemProvider<AppContent>() {

    /**
     * The view is made visible first because an earlier bind may have hidden this slot.
     */
    private fun bindFunctionButton(view: TextView, content: AppContent) {
        view.efficientSetVisibility(View.VISIBLE)
        view.text = content.title
        ImageLoader.with(view)
            .asDrawable()
            .placeholder(R.drawable.ic_placeholder_3)
            .load(content.pictureId?.let { ImageUrl(it.toString()) })
            .into(FunctionButtonImageTarget(view))
    }

    /**
     * Provider type 200 lets the multi-type parent send this content to this provider.
     */
    override val itemViewType: Int
        get() = 200

    override val layoutId: Int
        get() = R.layout.games_view_holder_function_button

    override fun convert(helper: BaseViewHolder, content: AppContent?) {
        content ?: return

        val contentList = content.appContentList
        // An empty or missing list returns before any view is touched, so every slot keeps
        // whatever state it had before.
        if (contentList.isNullOrEmpty()) {
            return
        }

        // The count is capped at MAX_NUMBER: 12 items give 10 and 3 items give 3. Items past the
        // tenth are ignored.
        val maxNumber = if (contentList.size >= MAX_NUMBER) MAX_NUMBER else contentList.size
        for (index in 0 until maxNumber) {
            val contentItem = contentList[index]
            // Each index maps to a fixed slot id. Index 0 goes to function_button_01, and so on up
            // to index 9.
            when (index) {
                0->bindFunctionButton(helper.getView(R.id.function_button_01), contentItem)
                1->bindFunctionButton(helper.getView(R.id.function_button_02), contentItem)
                2->bindFunctionButton(helper.getView(R.id.function_button_03), contentItem)
                3->bindFunctionButton(helper.getView(R.id.function_button_04), contentItem)
                4->bindFunctionButton(helper.getView(R.id.function_button_05), contentItem)
                5->bindFunctionButton(helper.getView(R.id.function_button_06), contentItem)
                6->bindFunctionButton(helper.getView(R.id.function_button_07), contentItem)
                7->bindFunctionButton(helper.getView(R.id.function_button_08), contentItem)
                8->bindFunctionButton(helper.getView(R.id.function_button_09), contentItem)
                9->bindFunctionButton(helper.getView(R.id.function_button_10), contentItem)
            }
        }

        // All ten slots were filled, so there is nothing to hide.
        if (maxNumber >= MAX_NUMBER) {
            return
        }

        // Unused buttons of a started row keep their space; a second row without any item is removed.
        if (maxNumber > 5) {
            // Example with 7 items: slots 8 to 10 (indices 7 to 9) become INVISIBLE, and the first
            // row is already full.
            for (index in maxNumber until MAX_NUMBER) {
                when (index) {
                    5 -> helper.getView<View>(R.id.function_button_06).efficientSetVisibility(View.INVISIBLE)
                    6 -> helper.getView<View>(R.id.function_button_07).efficientSetVisibility(View.INVISIBLE)
                    7 -> helper.getView<View>(R.id.function_button_08).efficientSetVisibility(View.INVISIBLE)
                    8 -> helper.getView<View>(R.id.function_button_09).efficientSetVisibility(View.INVISIBLE)
                    9 -> helper.getView<View>(R.id.function_button_10).efficientSetVisibility(View.INVISIBLE)
                }
            }
        } else {
            // Example with 3 items: indices 3 and 4 become INVISIBLE, and indices 5 to 9 become
            // GONE. No branch handles index 0, because at least one item always reaches this
            // point.
            for (index in maxNumber until MAX_NUMBER) {
                when (index) {
                    1 -> helper.getView<View>(R.id.function_button_02).efficientSetVisibility(View.INVISIBLE)
                    2 -> helper.getView<View>(R.id.function_button_03).efficientSetVisibility(View.INVISIBLE)
                    3 -> helper.getView<View>(R.id.function_button_04).efficientSetVisibility(View.INVISIBLE)
                    4 -> helper.getView<View>(R.id.function_button_05).efficientSetVisibility(View.INVISIBLE)
                    5 -> helper.getView<View>(R.id.function_button_06).efficientSetVisibility(View.GONE)
                    6 -> helper.getView<View>(R.id.function_button_07).efficientSetVisibility(View.GONE)
                    7 -> helper.getView<View>(R.id.function_button_08).efficientSetVisibility(View.GONE)
                    8 -> helper.getView<View>(R.id.function_button_09).efficientSetVisibility(View.GONE)
                    9 -> helper.getView<View>(R.id.function_button_10).efficientSetVisibility(View.GONE)
                }
            }
        }
    }

    companion object FunctionButtonCompanion {
        /**
         * Ten slots in all, laid out as two rows of five. The split at index 5 in convert depends
         * on this layout.
         */
        const val MAX_NUMBER = 10
    }
}
