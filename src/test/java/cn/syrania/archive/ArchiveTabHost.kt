package cn.syrania.archive

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.router.UserSession

/**
 * Test host for the archive fragments other areas place: the Find tab's "我的云存档" page, or with an "appId" extra the
 * game detail's 云存档 tab.
 */
class ArchiveTabHost : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(CONTAINER, intent.getStringExtra("appId")?.let { UserSession.archiveRouter().createArchiveFragment(it) }
                    ?: UserSession.cloudArchiveService().cloudArchiveFragment(), "archive").commitNow()
        }
    }

    companion object {
        const val CONTAINER = 0x7f0a7777
    }
}
