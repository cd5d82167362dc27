/*
 * Binds one game row of the archive upload picker: its name, its version text and a mod badge. A
 * tap on the row or on its status view hands the game to the AppInfoCallback.
 */
package app.archive.select

import android.view.View
import app.archive.AppInfoCallback
import app.archive.binding.UploadSelectGameBinding
import cn.syrania.archive.R
import cn.syrania.service.response.AppBaseInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import widget.recycler.click.BaseItemProvider

/** One game of the upload picker; a tap hands the game to the callback. */
class AppInfoItemProvider(private val callback: AppInfoCallback) : BaseItemProvider<AppBaseInfo>() {
    override val itemViewType: Int = 0

    override val layoutId: Int = R.layout.archive_view_holder_upload_select_game

    override fun convert(helper: BaseViewHolder, item: AppBaseInfo?) {
        val info = item ?: return
        val binding = UploadSelectGameBinding.bind(helper.itemView)
        binding.name.text = info.appName
        binding.description.text = info.versionName
        // The badge shows only when getIsMode() returns 1; any other value hides it with GONE, so
        // it takes no space.
        binding.iconMod.visibility = if (info.getIsMode() == 1) View.VISIBLE else View.GONE
        binding.status.setOnClickListener { callback.onAppInfoLoaded(info) }
        helper.itemView.setOnClickListener { callback.onAppInfoLoaded(info) }
    }
}
