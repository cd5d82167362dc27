package cn.syrania.user.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import user.binding.UserCollectBinding
import user.homepage.HomePageViewModel

/** The home page's "收藏" tab: how many games, game lists and posts the user collected. */
class UserCollectFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = UserCollectBinding.inflate(inflater, container, false)
        val vm = ViewModelProvider(requireActivity())[HomePageViewModel::class.java]
        vm.collectCountLiveData.observe(viewLifecycleOwner) {
            binding.gameCount.text = "游戏 ${it[0]}"
            binding.albumCount.text = "游戏单 ${it[1]}"
            binding.postCount.text = "帖子 ${it[2]}"
        }
        vm.loadCountCollect(requireArguments().getString("userId", ""))
        return binding.root
    }

    companion object {
        fun newInstance(userId: String) = UserCollectFragment().apply { arguments = Bundle().apply { putString("userId", userId) } }
    }
}
