/*
 * Shows each non-null group item's tags as labels, with TagTextFormatter giving each label's text;
 * null updates change nothing.
 */
package cn.syrania.games.library.categories

import androidx.lifecycle.Observer
import app.games.binding.AllCategoriesBinding2
import app.games.group.item.AppGroupItem

// Observer for tags
class TagListObserver(
    private val binding: AllCategoriesBinding2,
) : Observer<AppGroupItem> {
    override fun onChanged(value: AppGroupItem?) {
        value?.let {
            binding.tagLabels.setLabels(it.tags, TagTextFormatter)
        }
    }
}
