/*
 * Checks the My collection screen opened from the Mine tab. A fake FragmentFactory hands the
 * screen EditableList fragments, whose recorded calls show how the title bar's edit toggle reaches
 * the list. The test reads those calls together with the pager's swipe state. A guest tapping the
 * same row lands on the code login screen instead. The factory is set back to
 * FragmentFactory.Empty after each test.
 */
package cn.syrania.user

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.router.AccountService
import app.router.FragmentFactory
import app.router.UserSession
import cn.syrania.user.Accounts.shows
import cn.syrania.user.collect.MineCollectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MineCollectTest {

    @org.junit.After
    fun forgetSession() = Accounts.reset()
    /** A games list that takes the title bar's edit mode, as the games area's collection lists do. */
    class EditableList : Fragment(), AccountService.ResultCallback {
        val calls = mutableListOf<String>()
        override fun onSuccess() { calls += "done" }
        override fun onFailure() { calls += "edit" }
    }

    /**
     * Every EditableList the factory makes, in creation order; lists[0] is the first one the
     * screen asks for.
     */
    private val lists = mutableListOf<EditableList>()

    @After
    fun emptyFactory() = UserSession.setFragmentFactory(FragmentFactory.Empty)

    @Test
    fun myCollectionShowsTheTwoTabsAndDrivesTheListsEditMode() {
        // Installed before signing in and opening the tab, so the collection screen builds its
        // tabs from this factory.
        UserSession.setFragmentFactory(object : FragmentFactory {
            override fun playedFragment(userId: String) = Fragment()
            override fun gameListFragment(userId: String) = Fragment()
            override fun gameCollectFragment() = EditableList().also { lists += it }
            override fun sheetCollectFragment() = EditableList().also { lists += it }
        })
        Accounts.signIn("13900000001")
        val app = Accounts.mineTab()
        app.tap("我的收藏")
        assertTrue(app.top() is MineCollectActivity)
        assertTrue(app.shows("游戏") && app.shows("游戏单"))

        app.tap("编辑")
        assertTrue(app.shows("取消"))
        assertEquals(listOf("edit"), lists[0].calls)
        // In edit mode the pager takes no swipes; leaving edit mode turns swiping back on.
        assertFalse(app.top()!!.findViewById<ViewPager2>(R.id.collect_view_pager).isUserInputEnabled)

        app.tap("取消")
        assertTrue(app.shows("编辑"))
        assertEquals(listOf("edit", "done"), lists[0].calls)
        assertTrue(app.top()!!.findViewById<ViewPager2>(R.id.collect_view_pager).isUserInputEnabled)
    }

    @Test
    fun aGuestIsAskedToLogInFirst() {
        Accounts.signedOut()
        val app = Accounts.mineTab()
        app.tap("我的收藏")
        // Compared by class name: a guest ends on the code login screen instead of the collection
        // screen.
        assertEquals("cn.syrania.user.login.verification.VerificationLoginActivity", app.top()!!.javaClass.name)
    }
}
