/*
 * Tab provider that returns the game collection fragment from UserSession's fragment factory when
 * createFragment is called.
 */
package cn.syrania.user.collect

import androidx.fragment.app.Fragment
import app.router.UserSession
import app.widget.PageItem

object GameCollectProvider :
    PageItem.FragmentProvider {
    override fun createFragment(): Fragment {
        return UserSession.fragmentFactory().gameCollectFragment()
    }
}
