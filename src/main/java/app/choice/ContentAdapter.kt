/*
 * Picks a row layout for each AppContent by its cssName string and registers the providers that
 * draw those rows. getItemViewType turns cssName into a number, and the base adapter gives the row
 * to the provider whose itemViewType matches. Among the providers shown, 106 goes to
 * ActivityProvider, 107 to BigArchiveProvider and 101 to BigPictureWordDownProvider. The coroutine
 * scope and booking listener are used only to build providers in init.
 */
package app.choice

import app.booking.list.OnAppBookingClickListener
import app.games.adapter.provider2.ActivityProvider
import app.core.games.choice.provider.AppBookingProvider
import app.games.adapter.provider2.BigArchiveProvider
import app.games.adapter.provider2.BigPictureNoLabelProvider
import app.games.adapter.provider2.BigPictureOnTopCollectionProvider
import app.games.adapter.provider2.BigPictureWordDownProvider
import app.games.adapter.provider2.ChoiceBigPictureProvider
import app.games.adapter.provider2.ComingSoonSection
import app.games.adapter.provider2.FunctionButtonSection
import app.games.adapter.provider2.HorizontalSectionProvider
import app.core.games.choice.provider.VerticalTitleProvider
import app.core.games.diff.AppContentDiffCallback
import app.core.games.tencentchoice.TencentChoiceProvider
import widget.recycler.click.BaseMultiTypeAdapter
import cn.syrania.service.response.AppContent
import kotlinx.coroutines.CoroutineScope

/**
 * AppContentDiffCallback is handed to BaseMultiTypeAdapter. Both constructor arguments are plain
 * parameters, not properties, so they are only reachable from init.
 */
internal class ContentAdapter(
    coroutineScope: CoroutineScope,
    onAppBookingClickListener: OnAppBookingClickListener
) :
    BaseMultiTypeAdapter<AppContent>(AppContentDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // Positions without an item use the adapter's default type
        val item = getItem(position) ?: return super.getItemViewType(position)
        // Keys are compared exactly, so case matters. Any cssName not listed falls to 101, the
        // same as "big_picture_word_down". For example, "Archive" is drawn by
        // BigPictureWordDownProvider, not BigArchiveProvider.
        return when (item.cssName) {
            "big_picture_word_in" -> 100
            "big_picture_word_down" -> 101
            "big_picture_word_on_top_collection_has_label" -> 102
            "big_picture_word_in_collection_no_label" -> 103
            "coming_soon" -> 104
            "slide_horizontally_without_picture" -> 105
            "activity" -> 106
            "archive" -> 107
            "function_button" -> 200
            "VERTICAL_VERSION_TITLE" -> 201
            "VERTICAL_VERSION_CONTENT" -> 202
            "tencent_choice" -> 199
            else -> 101
        }
    }

    /**
     * A new cssName key needs a branch in the when above and a provider here whose itemViewType
     * returns the same number.
     */
    init {
        addItemProvider(ChoiceBigPictureProvider())
        addItemProvider(BigPictureWordDownProvider())
        addItemProvider(BigPictureOnTopCollectionProvider())
        addItemProvider(BigPictureNoLabelProvider())
        addItemProvider(ComingSoonSection())
        addItemProvider(HorizontalSectionProvider())
        addItemProvider(ActivityProvider())
        addItemProvider(BigArchiveProvider())
        addItemProvider(FunctionButtonSection())
        addItemProvider(VerticalTitleProvider())
        addItemProvider(AppBookingProvider(onAppBookingClickListener))
        addItemProvider(TencentChoiceProvider(coroutineScope))
    }
}
