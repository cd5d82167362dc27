/*
 * Hosts the all-categories game library screen: start() puts an integer defaultShow into the
 * intent, and onCreate reads it back (0 when absent) to create the AllCategoriesFragment inside
 * fragment_root.
 */
package cn.syrania.games.library.categories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseTitleActivity
import cn.syrania.games.R

/**
 * 游戏库 -> 全部分类
 */
class AllCategoriesActivity : BaseTitleActivity() {

    companion object {
        fun start(context: Context, defaultShow: Int) {
            val intent = Intent(context, AllCategoriesActivity::class.java)
            intent.putExtra("defaultShow", defaultShow)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val defaultShow = intent.getIntExtra("defaultShow", 0)
        setContentView(R.layout.games_activity_all_categories)
        setTitle("全部分类")
        // The fragment is added only on a fresh launch, so a recreated activity keeps the restored
        // fragment instead of stacking a second copy over it.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(
                R.id.fragment_root,
                AllCategoriesFragment.newInstance(defaultShow)
            )
            .commitNowAllowingStateLoss()
    }
}
