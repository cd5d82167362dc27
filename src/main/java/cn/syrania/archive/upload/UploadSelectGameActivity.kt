package cn.syrania.archive.upload

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.TextView
import app.file.install.InstalledPackageProvider
import app.service.application.AppApi
import cn.syrania.archive.mine.ArchiveListScreen
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppBaseInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.json.JSONArray

/**
 * Upload, step 1: the installed games whose installed version supports cloud saves; a row goes on to
 * UploadSelectActivity (step 2) with the game.
 */
class UploadSelectGameActivity : ArchiveListScreen<AppBaseInfo>() {
    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, UploadSelectGameActivity::class.java))
    }

    override val screenTitle = "选择游戏"

    override suspend fun loadPage(pageNo: Int): BaseDataListResponse<AppBaseInfo> {
        val installed = InstalledPackageProvider.getInstalledPackages()
        val packages = JSONArray()
        installed.forEach { packages.put(it.packageName) }
        val response = AppApi.isHasByPackageName(packages, 1)
        val rows = response.data.orEmpty().filter { game ->
            installed.any {
                val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode else @Suppress("DEPRECATION") it.versionCode.toLong()
                it.packageName == game.packageName && code == game.versionCode.toLong()
            }
        }
        return BaseDataListResponse<AppBaseInfo>().apply {
            code = response.code
            msg = response.msg
            data = BaseDataListResponse.Data<AppBaseInfo>().apply { records = rows; pages = 1; current = 1 }
        }
    }

    override fun createAdapter(rows: MutableList<AppBaseInfo>): BaseQuickAdapter<AppBaseInfo, *> =
        object : BaseQuickAdapter<AppBaseInfo, BaseViewHolder>(android.R.layout.simple_list_item_1, rows) {
            override fun convert(holder: BaseViewHolder, item: AppBaseInfo) {
                holder.getView<TextView>(android.R.id.text1).text = item.appName
            }
        }.apply {
            setOnItemClickListener { _, _: View, position ->
                startActivity(Intent().setClassName(this@UploadSelectGameActivity, "cn.syrania.archive.upload.UploadSelectActivity")
                    .putExtra("app_base_info", getItem(position)))
            }
        }
}
