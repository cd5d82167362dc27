/*
 * Lets the user pick tags from several label rows and opens the tag search with them. Every row
 * shares one click handler, which toggles a label and mirrors it into a map keyed by tag id. 确定
 * sends the map's tags, and 重置 empties the map and clears each label. The group rows are rebuilt
 * whenever the group data changes.
 */
package cn.syrania.games.library.categories

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.games.binding.AllCategoriesBinding2
import app.games.group.item.CategoryViewModel
import cn.syrania.games.R
import cn.syrania.games.library.search.GameLibrarySearchActivity
import cn.syrania.service.response.AppTag
import cn.syrania.widget.LabelsView

/**
 * All categories: the hot tags, the type-0 classification and every tag group. Tapping labels selects
 * tags; 确定 lists the games of the selected tags (the game library's tag list), 重置 clears them.
 */
class AllCategoriesFragment : Fragment(R.layout.games_fragment_all_categories) {

    private val viewModel: CategoryViewModel by viewModels()
    /**
     * Keyed by tag id, so each tag is stored once, and kept in tap order, which is the order sent
     * to the search.
     */
    private val selected = LinkedHashMap<String, AppTag>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = AllCategoriesBinding2.bind(view)
        selectable(binding.tagLabels)
        selectable(binding.classificationLabels)
        viewModel.hotLiveData.observe(viewLifecycleOwner, TagListObserver(binding))
        viewModel.sortLiveData.observe(viewLifecycleOwner) { item ->
            binding.classificationLabels.setLabels(item?.tags, TagTextFormatterAlt)
        }
        // Each change wipes the container and refills it with a heading and a label row per group;
        // a null list leaves it empty.
        viewModel.mutableLiveData.observe(viewLifecycleOwner) { groups ->
            binding.allTagRoot.removeAllViews()
            groups.orEmpty().forEach { group ->
                binding.allTagRoot.addView(TextView(view.context).apply { text = group.name })
                binding.allTagRoot.addView(LabelsView(view.context).apply {
                    selectable(this)
                    setLabels(group.tags, TagTextFormatter)
                })
            }
        }
        binding.defineButton.setOnClickListener {
            // With nothing selected, the button does nothing.
            if (selected.isNotEmpty()) {
                val intent = Intent(it.context, GameLibrarySearchActivity::class.java)
                intent.putParcelableArrayListExtra("TagIds", ArrayList(selected.values))
                // The search opens sorted by hot, and GameLibrarySearchActivity titles itself with
                // the tags' names.
                intent.putExtra("sortType", GameLibrarySearchActivity.SORT_HOT)
                startActivity(intent)
            }
        }
        // Only LabelsView children of the group container are cleared; the cast skips the group
        // headings.
        binding.resetButton.setOnClickListener {
            selected.clear()
            listOf(binding.tagLabels, binding.classificationLabels).forEach(::unselectAll)
            (0 until binding.allTagRoot.childCount).mapNotNull { binding.allTagRoot.getChildAt(it) as? LabelsView }.forEach(::unselectAll)
        }
        // Loading starts only after every observer is attached.
        viewModel.loadTags()
        viewModel.loadAllTags()
    }

    private fun selectable(labels: LabelsView) {
        // The row's items must be AppTag, or the cast fails on the first tap.
        labels.onLabelClick = { label, item ->
            val tag = item as AppTag
            label.isSelected = !label.isSelected
            if (label.isSelected) selected[tag.id] = tag else selected.remove(tag.id)
        }
    }

    private fun unselectAll(labels: LabelsView) {
        (0 until labels.childCount).forEach { labels.getChildAt(it).isSelected = false }
    }

    companion object {
        fun newInstance(defaultShow: Int) = AllCategoriesFragment().apply {
            arguments = Bundle().apply { putInt("defaultShow", defaultShow) }
        }
    }
}
