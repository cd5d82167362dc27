/*
 * Shows the download settings screen: download path, cache size with a clear button, and an
 * auto-delete switch, all backed by DownloadSettingViewModel. onCreate registers observers on the
 * view model's values before calling loadCacheInfo, so the first cache size result reaches the
 * label. The switch state is written back to the view model only in onBackPressed.
 */
package cn.syrania.file.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.imagebrowser.ToastUtils
import app.base.BaseBindingActivity
import app.ui.dialog.CommonDialog
import app.file.install.DownloadPathProvider
import app.file.install.databinding.FileActivityDownloadSettingBinding
import app.file.install.setting.DownloadSettingViewModel

class DownloadSettingActivity : BaseBindingActivity<FileActivityDownloadSettingBinding>() {

    companion object {

        fun launch(context: Context) {
            val intent = Intent()
            intent.setClass(context, DownloadSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Created lazily, on first use after the activity exists; ViewModelProvider returns the same
     * instance across configuration changes.
     */
    private val mDownloadSettingViewModel by lazy {
        ViewModelProvider(this).get(DownloadSettingViewModel::class.java)
    }

    override fun createBinding(): FileActivityDownloadSettingBinding {
        return FileActivityDownloadSettingBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        // The switch has no change listener, so its value is saved here, before the activity
        // finishes.
        mDownloadSettingViewModel.setAutoDelete(mBinding.autoDeleteSwitch.isChecked)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle("下载")

        // 清除缓存
        mBinding.clearCacheButton.setOnClickListener {
            CommonDialog.Builder(this)
                .setTitle("提醒")
                .setMessage2("是否清除缓存？")
                .setLeftButtonText("取消", null)
                .setRightButtonText("确定") { dialog, _ ->
                    dialog.dismiss()
                    // The outcome arrives through the clearCacheResult observer below, not from
                    // this call.
                    mDownloadSettingViewModel.clearCache(this)
                }.show()
        }

        // 自动删除
        mDownloadSettingViewModel.autoDelete.observe(this) { isOn ->
            mBinding.autoDeleteSwitch.isChecked = isOn
        }

        // Shows a blank path when the provider returns no directory.
        mBinding.downloadPathValue.text = DownloadPathProvider.instance.getDownloadPath(this)?.absolutePath ?: ""

        mDownloadSettingViewModel.cacheSize.observe(this) {
            // A failed load shows "--MB" instead of a size.
            mBinding.cacheSize.text = if (it.isSuccess()) it.content() else "--MB"
        }
        mDownloadSettingViewModel.clearCacheResult.observe(this) {
            if (it.isSuccess()) {
                // On success the label is set to zero directly instead of reloading the size.
                mBinding.cacheSize.text = "0.0MB"
                ToastUtils.show(it.msg)
            } else {
                ToastUtils.show(it.msg)
            }
        }

        // Runs after the observers are registered, so its result is displayed.
        mDownloadSettingViewModel.loadCacheInfo(this)
    }
}
