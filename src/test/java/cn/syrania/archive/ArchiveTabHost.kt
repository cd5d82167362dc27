package cn.syrania.archive

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.router.UserSession

/** Test host for the archive tab, placed the way the Find tab places its "我的云存档" page. */
class ArchiveTabHost : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(CONTAINER, UserSession.cloudArchiveService().cloudArchiveFragment(), "archive").commitNow()
        }
    }

    companion object {
        const val CONTAINER = 0x7f0a7777
    }
}
