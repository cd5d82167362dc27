package app.bravimex.wall

import android.os.Bundle
import android.widget.FrameLayout
import app.base.BaseTitleActivity

/** The recommendation wall on a screen of its own (the banners' and the router's wall page). */
class BravimexWallActivity : BaseTitleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.view.View.generateViewId() }
        setContentView(container)
        setTitle("安利墙")
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(container.id, BravimexWallFragment()).commit()
        }
    }
}
