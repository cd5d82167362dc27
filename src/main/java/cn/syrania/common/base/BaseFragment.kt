package cn.syrania.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Stand-in for the fragment base of the first commit's pages (missing from it): the subclass
 * makes its view in createContentView.
 */
abstract class BaseFragment : Fragment() {
    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createContentView(inflater, container, savedInstanceState)
}
