package app.main.find

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding2.FragmentFindMainBinding

/** The Find tab: search box, sub-tabs and the download, message and sign-in icons. */
class FindMainFragment : Fragment() {
    private lateinit var binding: FragmentFindMainBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFindMainBinding.inflate(inflater, container, false)
        return binding.root
    }
}
