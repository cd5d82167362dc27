package community.mine

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.base.BaseTitleActivity
import app.router.UserSession

/** "My creation" (the Mine tab's row): hosts the post router's list of the signed-in user's posts. */
class MinePostActivity : BaseTitleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        setTitle("我的创作")
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, UserSession.postRouter.getPostFragment(UserSession.accountService.getUserId())).commit()
        }
    }
}
