package cn.syrania.common.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Stand-in for the fragment base that the list and comment fragments extend (missing from the
 * first commit): the fragment inflates [layoutId] itself, the subclass binds the view in
 * onViewCreated and stores the result in [binding], which is cleared with the view.
 */
abstract class ViewBindingBaseFragment<B : ViewBinding>(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /** The binding of the current view; null before onViewCreated and after onDestroyView. */
    var binding: B? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
