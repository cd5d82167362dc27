/*
 * Lists installed games as a paged list, with BaseListActivity running the data source and the
 * adapter. When the adapter reports a picked game's info through AppInfoCallback, this screen
 * starts step 2 with that info.
 */
package cn.syrania.archive.upload

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedListAdapter
import app.archive.AppInfoCallback
import app.archive.select.AppInfoAdapter
import app.archive.select.GameSelectDataSource
import app.ui.list.BaseListActivity
import cn.syrania.service.response.AppBaseInfo

/**
 * Upload, step 1: the installed games whose installed version supports cloud saves (GameSelectDataSource,
 * AppInfoAdapter); a picked game goes on to UploadSelectActivity (step 2).
 */
class UploadSelectGameActivity : BaseListActivity<AppBaseInfo, GameSelectDataSource>(), AppInfoCallback {
    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, UploadSelectGameActivity::class.java))
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        title = "选择游戏"
    }

    /**
     * Created through ViewModelProvider, so the data source lives through configuration changes of
     * this activity.
     */
    override fun createViewModel(): GameSelectDataSource = ViewModelProvider(this)[GameSelectDataSource::class.java]

    override fun createAdapter(): PagedListAdapter<AppBaseInfo, *> = AppInfoAdapter(this)

    /**
     * Step 2 is started without this activity finishing here.
     */
    override fun onAppInfoLoaded(appBaseInfo: AppBaseInfo) = UploadSelectActivity.start(this, appBaseInfo)
}
