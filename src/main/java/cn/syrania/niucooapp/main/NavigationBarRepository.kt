/*
 * Supplies the bottom bars as a fixed list and hands it to the callback on the main thread, so the
 * caller can touch views from there. No bar's fragment is built here; MainNavigationBar makes each
 * one on first use.
 */
package cn.syrania.niucooapp.main

import app.main.find.FindMainFragment
import app.net.errors.ApiClient
import cn.syrania.task.TaskMainFragment
import community.CommunityMainFragment
import user.MineFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The main screen's bottom bars: Find, Ranking, Community, Tasks and Mine. */
object NavigationBarRepository {
    suspend fun loadNavigationBars(callback: (List<MainNavigationBar>) -> Unit) {
        withContext(Dispatchers.Main) {
            callback(defaultNavigationBars())
        }
    }

    private fun defaultNavigationBars() = listOf(
        MainNavigationBar("发现", "android.resource://cn.syrania.niucooapp/drawable/ic_main_find") { FindMainFragment() },
        MainNavigationBar("排行", "android.resource://cn.syrania.niucooapp/drawable/ic_main_ranking") { ranking.main.RankingMainFragment() },
        MainNavigationBar("社区", "android.resource://cn.syrania.niucooapp/drawable/ic_main_community") { CommunityMainFragment() },
        MainNavigationBar("任务", "android.resource://cn.syrania.niucooapp/drawable/ic_main_task") {
            // The task page's URL is built when this bar's fragment is first made, from the API
            // base URL followed by /h5/task.html.
            TaskMainFragment.newInstance(ApiClient.baseUrl() + "/h5/task.html")
        },
        MainNavigationBar("我的", "android.resource://cn.syrania.niucooapp/drawable/ic_main_mine") { MineFragment() }
    )
}
