/*
 * Shows the details of one user archive passed in through the "MineArchive" intent extra, and lets
 * the user open the game page, send feedback, fetch the archive or delete it. The start method
 * puts the bean into the intent. onCreate wires the click listeners, fills the views from the bean
 * and loads an ad sized to the screen width. The bean and both view models are created lazily on
 * first access. Deletion goes through ArchiveManagerViewModel, and its result comes back on
 * removeArchiveLiveData. The activity is its own coroutine scope, backed by MainScope, and that
 * scope is cancelled in onDestroy.
 */
package cn.syrania.archive.detail

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.syrania.archive.R
import cn.syrania.service.response.MineArchiveBean
import cn.syrania.archive.ArchiveLauncher as ArchiveDownloadHelper
import app.archive.binding.UserArchiveDetailBinding
import app.core.archive.free.FreeUserArchiveViewModel
import app.archive.ArchiveManager
import app.archive.ArchiveManagerViewModel
import app.archive.UserArchiveChangeNotifier
import app.ui.dialog.CommonDialog
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.base.BaseBindingActivity
import app.ad.service.AdRouter
import app.router.UserSession
import app.widget.dpToPx
import app.widget.efficientSetVisibility
import app.widget.pxToDp
import app.widget.setLastIndexForLimit
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * The activity implements CoroutineScope by delegating to scope, so passing this as coroutineScope
 * to ArchiveManager ties those coroutines to the activity's lifetime.
 */
class UserArchiveDetailsActivity:
    BaseBindingActivity<UserArchiveDetailBinding>(),
    CoroutineScope,
    View.OnClickListener {

    /**
     * The imported ArchiveLauncher is aliased to ArchiveDownloadHelper so that calls to it inside
     * this class do not resolve to this companion object, which has the same name.
     */
    companion object ArchiveLauncher {

        /**
         * The extra key "MineArchive" must match the key read in archiveBeanLazy, or the screen
         * treats the archive as missing.
         */
        fun start(context: Context, archiveBean: MineArchiveBean) {
            val intent = Intent(context, UserArchiveDetailsActivity::class.java)
            intent.putExtra("MineArchive", archiveBean)
            context.startActivity(intent)
        }
    }

    /**
     * MainScope dispatches on the main thread, so coroutines started here may touch views unless
     * they switch dispatcher themselves.
     */
    private val scope: CoroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun createBinding() = UserArchiveDetailBinding.inflate(layoutInflater)

    /**
     * The intent is read only on first access; if the extra is absent the value is null, and
     * bindArchiveDetails then shows a dialog and finishes.
     */
    private val archiveBeanLazy = lazy {
        intent.getParcelableExtra<MineArchiveBean?>("MineArchive")
    }

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so the same instance
     * survives configuration changes and keeps its LiveData.
     */
    private val archiveManagerViewModelLazy = lazy {
        ViewModelProvider(this).get(ArchiveManagerViewModel::class.java)
    }

    private val freeUserArchiveViewModelLazy = lazy {
        ViewModelProvider(this)[FreeUserArchiveViewModel::class.java]
    }

    private val archiveBean: MineArchiveBean? get() = archiveBeanLazy.value

    private val getArchiveManagerViewModel: ArchiveManagerViewModel
        get() = archiveManagerViewModelLazy.value

    private val getFreeUserArchiveViewModel: FreeUserArchiveViewModel
        get() = freeUserArchiveViewModelLazy.value

    /**
     * The clicked view is matched by identity against the binding's views; every branch except
     * back does nothing when archiveBean is null.
     */
    override fun onClick(view: View) {
        when (view) {
            mBinding.commonTitleBack -> onBackPressed()
            mBinding.wantFeedback ->
                archiveBean?.apply {
                    startActivity(Intent().setClassName(this@UserArchiveDetailsActivity, "cn.syrania.user.FeedbackActivity"))
                }
            mBinding.appIcon,
            mBinding.archiveName ->
                archiveBean?.apply {
                    // A null appId leaves the click with no effect.
                    appId?.let {
                        UserSession.gameRouter().gotoGameDetail(
                            this@UserArchiveDetailsActivity,
                            it
                        )
                    }
                }
            mBinding.userGetStatus ->
                archiveBean?.apply { ArchiveDownloadHelper.checkMember(this@UserArchiveDetailsActivity) {
                    // The block handed to checkMember picks a path: when taskCount is exactly 1
                    // the archive downloads directly in this activity's scope, and any other
                    // value, including 0, goes through ArchiveDownloadHelper.launch with the
                    // free-user view model and an empty completion block.
                    if (UserSession.taskCount == 1) {
                        ArchiveManager
                            .downloadMineArchive(
                                context = this@UserArchiveDetailsActivity,
                                coroutineScope = this@UserArchiveDetailsActivity,
                                mineArchiveBean = this,
                            )
                    } else {
                        ArchiveDownloadHelper.launch(
                            context = this@UserArchiveDetailsActivity,
                            owner = this@UserArchiveDetailsActivity,
                            viewModel = getFreeUserArchiveViewModel,
                            isMemberFreeSource = true,
                        ) { }
                    }
                } }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        // The listeners are registered before bindArchiveDetails, and the ad load below still runs
        // when bindArchiveDetails returns early for a missing archive.
        mBinding.commonTitleBack.setOnClickListener(this)
        mBinding.wantFeedback.setOnClickListener(this)
        mBinding.appIcon.setOnClickListener(this)
        mBinding.archiveName.setOnClickListener(this)
        mBinding.userGetStatus.setOnClickListener(this)
        bindArchiveDetails()
        // The ad width is the screen width minus a 12 dp margin on each side; for example, if 12
        // dp is 36 px on a 1080 px wide screen, w is 1008 px before conversion back to dp.
        val space: Float = 12f.dpToPx(this)
        val w: Float = resources.displayMetrics.widthPixels - space * 2
        UserSession.adRouter().loadUserArchiveDetailsAD(this, this,
            w.pxToDp(this), object : AdRouter.AdLoadCallback {

                // The container is hidden and also detached, so it takes no layout space; the safe
                // cast makes removal a no-op when it has no ViewGroup parent.
                override fun onAdFailed() {
                    mBinding.gameDetailFragmentAd.visibility = View.GONE
                    (mBinding.gameDetailFragmentAd.parent as? ViewGroup)
                        ?.removeView(mBinding.gameDetailFragmentAd)
                }

                fun onError() {
                    mBinding.gameDetailFragmentAd.visibility = View.GONE
                    (mBinding.gameDetailFragmentAd.parent as? ViewGroup)
                        ?.removeView(mBinding.gameDetailFragmentAd)
                }

                override fun onAdLoaded(view: View) {
                    // Clearing first means a repeated load callback replaces the ad view instead
                    // of stacking a second one.
                    mBinding.gameDetailFragmentAd.removeAllViews()
                    mBinding.gameDetailFragmentAd.addView(
                        view,
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                    )
                }
            })
    }

    override fun onDestroy() {
        // cancel() here cancels the MainScope job through this activity's coroutineContext,
        // stopping any download started with this scope before the activity is torn down.
        cancel()
        super.onDestroy()
    }

    private fun bindArchiveDetails() {
        val archive = archiveBean
        // With no bean, a message dialog is shown; the activity finishes when its button is
        // pressed, and the return keeps the code below from running with a null archive.
        if (archive == null) {
            showMessageDialog("存档不存在") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                finish()
            }
            return
        }
        // The rounded placeholder is loaded as a thumbnail so it gets the same corner transform
        ImageLoader.with(this)
            .load(ImageUrl(archive.iconId ?: ""))
            .thumbnail(
                ImageLoader.with(this)
                    .load(R.drawable.ic_placeholder)
                    .transform(RoundedCorners(6f.dpToPx(this).toInt()))
            )
            .transform(RoundedCorners(6f.dpToPx(this).toInt()))
            .into(mBinding.appIcon)
        // Only isMode equal to 1 shows the mod badge; every other value hides it.
        when (archive.isMode) {
            1 -> mBinding.appIconMod.efficientSetVisibility(View.VISIBLE)
            else -> mBinding.appIconMod.efficientSetVisibility(View.GONE)
        }
        mBinding.archiveName.text = archive.title
        mBinding.archiveUploadTime.text = "上传时间：${archive.uploadTime}"
        val notes = archive.fileDesc
        // Null or empty notes hide all five notes views, including the spacer, so no empty section
        // remains.
        if (notes.isNullOrEmpty()) {
            mBinding.archiveNotesRoot.visibility = View.GONE
            mBinding.archiveNotesTitle.visibility = View.GONE
            mBinding.archiveNotesContent.visibility = View.GONE
            mBinding.contentTextExpansion.visibility = View.GONE
            mBinding.archiveNotesSpace.visibility = View.GONE
        } else {
            // The return value is taken as whether the notes exceed three lines; if so, the expand
            // control is shown and tapping it hides itself and sets the full text.
            val isOverflow = mBinding.archiveNotesContent.setLastIndexForLimit(
                content = notes, maxLine = 3)
            when (isOverflow) {
                true -> {
                    mBinding.contentTextExpansion.visibility = View.VISIBLE
                    mBinding.contentTextExpansion.setOnClickListener {
                        it.visibility = View.GONE
                        mBinding.archiveNotesContent.text = notes
                    }
                }
                false -> mBinding.archiveNotesContent.text = notes
            }
        }
        // The confirmation dialog cannot be cancelled, so the user must pick one of its two
        // buttons; the left button has no listener.
        mBinding.trashCan.setOnClickListener {
            CommonDialog.Builder(this)
                .setTitle("提醒")
                .setMessage2("您确定要删除该存档吗？删除后不可找回")
                .setLeftButtonText("放弃", null)
                .setRightButtonText("确定") { dialog: DialogInterface ,_: Int ->
                    dialog.dismiss()
                    // Only the request is sent here; success or failure arrives through
                    // removeArchiveLiveData, which is observed below.
                    getArchiveManagerViewModel.removeUserArchiveLocation(archive.id)
                }
                .setCancelable2(false)
                .show()
        }
        mBinding.userGetStatus.setOnClickListener(this)
        // The observer is tied to this activity's lifecycle; on success it notifies
        // UserArchiveChangeNotifier and then finishes once the user dismisses the dialog, and on
        // failure it shows apiState.msg and the screen stays open.
        getArchiveManagerViewModel.removeArchiveLiveData.observe(this, Observer { apiState ->
            if (apiState.isSuccess()) {
                UserArchiveChangeNotifier.onArchiveChanged()
                showMessageDialog("删除存档成功！") { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    finish()
                }
            } else {
                showMessage(apiState.msg)
            }
        })
    }
}
