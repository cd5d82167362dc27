package cn.syrania.niucooapp.main

import androidx.fragment.app.Fragment

/**
 * One bottom-bar entry. The fragment is created on first use and then kept, so the main screen
 * shows and hides the same instance.
 */
class MainNavigationBar(
    val title: String,
    val iconUrl: String?,
    val selectedTint: Int = 0,
    val unselectedTint: Int = 0,
    createFragment: () -> Fragment
) {
    val fragment: Fragment by lazy(createFragment)
}
