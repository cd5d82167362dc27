/*
 * Renders an archive's detail rows into a multi-type list. It observes the activity-scoped
 * ArchiveDetailsViewModel, so it shares the loaded ArchiveDetailBean with the activity. Each
 * successful result goes through show, which sets the fixed rows at once and then appends one row
 * per game after their base info is fetched in a coroutine. refresh reruns show on the last result
 * and scrolls back to the top.
 */
package cn.syrania.archive.detail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.archive.binding.ArchiveFragmentBinding
import app.archive.detail.ArchiveDetailsViewModel
import app.archive.detail.GameDetailItem
import app.archive.detail.GameInfoProvider
import app.archive.detail.GameTitleProvider
import app.archive.detail.ImageBrowserProvider
import app.archive.detail.ResultCodes
import app.archive.detail.TitleContentProvider
import app.imagebrowser.ImageUrl
import app.service.application.appBaseInfoLambda
import cn.syrania.archive.R
import cn.syrania.common.base.ViewBindingBaseFragment
import cn.syrania.service.response.ArchiveDetailBean
import cn.syrania.widget.NiuLinearLayoutManager
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import kotlinx.coroutines.launch

/** The 详情 tab of ArchiveDetailsActivity: the archive's description, upload facts, cover and the games it is for. */
class ArchiveDetailsFragment : ViewBindingBaseFragment<ArchiveFragmentBinding>(R.layout.archive_fragment_archive_detail) {
    private val adapter = DetailAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ArchiveFragmentBinding.bind(view).apply {
            fragmentDetailRecyclerView.layoutManager = NiuLinearLayoutManager(requireContext())
            fragmentDetailRecyclerView.adapter = adapter
        }
        // Failed results are ignored, so the rows of the last successful load stay on screen.
        ViewModelProvider(requireActivity()).get(ArchiveDetailsViewModel::class.java).archiveDetailLiveData
            .observe(viewLifecycleOwner) { if (it.isSuccess) show(it.getData()) }
    }

    /** Shows the rows of the archive last loaded again, from the top. */
    fun refresh() {
        val state = ViewModelProvider(requireActivity()).get(ArchiveDetailsViewModel::class.java).archiveDetailLiveData.value
        // Nothing happens before the view exists or before any successful load.
        if (binding == null || state?.isSuccess != true) return
        show(state.getData())
        binding?.scrollView?.scrollTo(0, 0)
    }

    private fun show(bean: ArchiveDetailBean) {
        // Row order is fixed: the three text rows, then the cover, then the games heading. For a
        // bean with no cover and two games, setList gets 4 rows, and 2 game rows are appended
        // later.
        val rows = mutableListOf(
            GameDetailItem(ResultCodes.RESULT_CODE_10010, "存档说明", bean.fileDesc.orEmpty(), isExpandable = true),
            GameDetailItem(ResultCodes.RESULT_CODE_10010, "上传机型", bean.phoneModel.orEmpty()),
            GameDetailItem(ResultCodes.RESULT_CODE_10010, "上传时间", bean.createTime.orEmpty())
        )
        if (!bean.coverUrl.isNullOrEmpty()) {
            rows += GameDetailItem(ResultCodes.RESULT_CODE_10014, imageList = mutableListOf(bean.coverUrl))
        }
        val games = bean.appList.orEmpty()
        if (games.isNotEmpty()) rows += GameDetailItem(ResultCodes.RESULT_CODE_10016, "适用游戏")
        adapter.setList(rows)
        // The games' names and icons come from their base info.
        viewLifecycleOwner.lifecycleScope.launch {
            val infos = games.map { game ->
                val info = appBaseInfoLambda(game.appId).data
                GameDetailItem(ResultCodes.RESULT_CODE_10017, bean = GameDetailItem.GameInfo(
                    info?.iconId?.let { ImageUrl(it).toStringUrl() }, info?.appName ?: game.packageName))
            }
            adapter.addData(infos)
        }
    }

    private class DetailAdapter : BaseProviderMultiAdapter<GameDetailItem>() {
        init {
            addItemProvider(TitleContentProvider())
            addItemProvider(ImageBrowserProvider())
            addItemProvider(GameTitleProvider())
            addItemProvider(GameInfoProvider())
        }

        /**
         * The row's own type code chooses which of the four providers draws it.
         */
        override fun getItemType(data: List<GameDetailItem>, position: Int): Int = data[position].type
    }
}
