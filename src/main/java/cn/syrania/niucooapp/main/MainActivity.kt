/*
 * Hosts the main screen, whose bottom navigation bar is loaded from NavigationBarRepository in a
 * coroutine. Each item is inflated with a remote icon and a title, and is tagged with its
 * MainNavigationBar. Tapping an item calls switchNavigationBar, which finds views by those tags to
 * move the selected state. It then swaps fragments in frame_fragment, adding or showing the new
 * one and hiding the previous one. mLastNavigationBar holds the current selection between
 * switches. onCreate also binds routes, forwards the launch intent to the router and checks for
 * updates, onPause finishes any lingering splash, and onDestroy cancels the coroutine scope.
 */
package cn.syrania.niucooapp.main

import android.app.Application
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import cn.syrania.base.image.GlideApp
import cn.syrania.base.image.IconTransformation
import app.base.BackLockActivity
import app.base.TitleBarHost
import cn.syrania.message.push.MessagePushHelper
import cn.syrania.niucooapp.MainRoutes
import cn.syrania.niucooapp.R
import cn.syrania.niucooapp.UiHelper
import cn.syrania.niucooapp.databinding.ActivityMainBinding
import cn.syrania.niucooapp.splash.SplashActivity
import cn.syrania.niucooapp.update.AppUpdateChecker
import app.router.UserSession
import cn.syrania.statistics.TestDeviceHelper
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dlong.netstatus.DLNetManager
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope through scope, so the launch in initView is tied to this activity and
 * cancelled in onDestroy.
 */
class MainActivity : BackLockActivity(), CoroutineScope {

    private lateinit var mBinding: ActivityMainBinding
    private val scope = MainScope()
    /**
     * Lazy, so the ViewModel is created on first use, which is the first onResume.
     */
    private val mMainViewModel: MainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }
    /**
     * Null until the first switch; compared by equality so re-selecting the current item is
     * skipped.
     */
    private var mLastNavigationBar: MainNavigationBar? = null

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Inflates one item and returns it with the MainNavigationBar as its tag, which
     * switchNavigationBar later searches for.
     */
    private fun createNavigationBar(mainNavigationBar: MainNavigationBar): ViewGroup {
        val itemLayout = layoutInflater.inflate(R.layout.main_navigation_bar, null) as ViewGroup
        val imageView = itemLayout.findViewById<ImageView>(R.id.main_navigation_bar_icon)
        val textView = itemLayout.findViewById<TextView>(R.id.main_navigation_bar_text)

        // Both tints must be positive to build a two-state icon; for example, a selectedTint of 0
        // takes the else branch and shows the icon untinted.
        if (mainNavigationBar.unselectedTint > 0 && mainNavigationBar.selectedTint > 0) {
            GlideApp.with(this).asDrawable().load(mainNavigationBar.iconUrl).transform(IconTransformation(mainNavigationBar.selectedTint.toString()))
                    .into(object : CustomTarget<Drawable>() {
                        override fun onLoadCleared(drawable: Drawable?) {
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            val stateListDrawable = StateListDrawable()
                            // The selected-state drawable is added first, from the first load; the
                            // unselected one is added only inside the nested second load.
                            stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), resource)

                            GlideApp.with(this@MainActivity).asDrawable().load(mainNavigationBar.iconUrl).transform(IconTransformation(mainNavigationBar.unselectedTint.toString()))
                                    .into(object : CustomTarget<Drawable>() {
                                        override fun onLoadCleared(drawable: Drawable?) {
                                        }

                                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                            // A negated attribute means "not selected", so this
                                            // entry covers every unselected state.
                                            stateListDrawable.addState(intArrayOf(-android.R.attr.state_selected), resource)

                                            // The icon is set only after both loads finish, so the
                                            // item shows no icon until then.
                                            imageView.setImageDrawable(stateListDrawable)
                                        }
                                    })
                        }
                    })
        } else {
            GlideApp.with(this).load(mainNavigationBar.iconUrl).into(imageView)
        }

        textView.text = mainNavigationBar.title
        itemLayout.tag = mainNavigationBar

        return itemLayout
    }

    private fun initView() {
        // Runs in the activity scope; each item gets width 0 and weight 1, so items share the
        // width equally, for example four items take a quarter each.
        launch {
            NavigationBarRepository.loadNavigationBars {
                for (mainNavigationBar in it) {
                    val parames = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    val itemLayout = createNavigationBar(mainNavigationBar)

                    itemLayout.setOnClickListener(View.OnClickListener { v ->
                        val tag = v.tag as MainNavigationBar
                        switchNavigationBar(tag)
                    })

                    mBinding.navigationBarContainer.addView(itemLayout, parames)
                }

                // Selects the first item once all are added; an empty list makes it[0] throw
                // IndexOutOfBoundsException.
                switchNavigationBar(it[0])
            }
        }
    }

    private fun switchNavigationBar(mainNavigationBar: MainNavigationBar) {
        // Tapping the already selected item does nothing.
        if (mLastNavigationBar == mainNavigationBar) {
            return
        }

        var lastFragment: Fragment? = null

        if (mLastNavigationBar != null) {
            val lastItemLayout = mBinding.navigationBarContainer.findViewWithTag<View>(mLastNavigationBar)
            lastItemLayout.isSelected = false
            // The previous fragment is taken from the bar object, not looked up in the fragment
            // manager.
            lastFragment = mLastNavigationBar!!.fragment
        }

        val itemLayout = mBinding.navigationBarContainer.findViewWithTag<View>(mainNavigationBar)
        itemLayout.isSelected = true

        // Fragments are tagged by title, so two bars with the same title resolve to the same
        // fragment.
        val newFragment = supportFragmentManager.findFragmentByTag(mainNavigationBar.title)
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        if (newFragment == null) {
            val fragment = mainNavigationBar.fragment
            fragmentTransaction.add(R.id.frame_fragment, fragment, mainNavigationBar.title)
            // The shown fragment may reach RESUMED while the hidden one is capped at STARTED, so
            // only the visible tab is resumed.
            fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            if (lastFragment != null) {
                fragmentTransaction.hide(lastFragment)
                fragmentTransaction.setMaxLifecycle(lastFragment, Lifecycle.State.STARTED)
            }
            // Allowing state loss lets the switch commit even after state was saved, at the cost
            // that it may not survive a restore.
            fragmentTransaction.commitAllowingStateLoss()
        } else {
            fragmentTransaction.show(newFragment)
            fragmentTransaction.setMaxLifecycle(newFragment, Lifecycle.State.RESUMED)
            if (lastFragment != null) {
                fragmentTransaction.hide(lastFragment)
                fragmentTransaction.setMaxLifecycle(lastFragment, Lifecycle.State.STARTED)
            }
            fragmentTransaction.commitAllowingStateLoss()
        }

        mLastNavigationBar = mainNavigationBar
    }

    override fun onBackPressed() {
        // Back proceeds only when UiHelper.canExit returns true.
        if (UiHelper.canExit(this)) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityMainBinding.inflate(layoutInflater)
        // Routes are bound to this activity before the content view is set.
        MainRoutes.bind(this)
        setContentView(mBinding.root)

        ImmersionBar.with(this).statusBarDarkFont(true).init()

        initView()
        // The returned network type is not used; the line only calls getInstance with the
        // application context and reads netType.
        DLNetManager.getInstance(applicationContext as Application).netType
        MessagePushHelper.setPushListener(this)

        intent?.let {
            // A non-null launch intent goes to the router's redirect before prepare runs.
            UserSession.router.redirect(this, it)
        }

        UserSession.router.prepare(this, this)
        AppUpdateChecker.check(this, this)

        TestDeviceHelper.logTestDeviceInfo(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending navigation-bar load from touching this activity's views after
        // destroy.
        scope.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Each pause finishes any splash activity still alive.
        finishSplash()
    }

    /** Finishes a splash screen that is still alive behind this one. */
    private fun finishSplash() {
        // Already finishing splashes are skipped, so finish is called once per live instance.
        TitleBarHost.instance.activities().filter { it is SplashActivity && !it.isFinishing }.forEach { it.finish() }
    }

    override fun onResume() {
        super.onResume()

        // Icon state is refreshed on every resume, not only on creation.
        mMainViewModel.updateIconState()
    }
}
