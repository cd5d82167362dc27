package cn.syrania.user.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import user.binding.UserDynamicsBinding
import user.homepage.HomePageViewModel

/** The home page's "动态" tab: how many comments, wall posts and posts the user wrote. */
class UserDynamicsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = UserDynamicsBinding.inflate(inflater, container, false)
        val vm = ViewModelProvider(requireActivity())[HomePageViewModel::class.java]
        vm.dynamicCountLiveData.observe(viewLifecycleOwner) {
            binding.commentCount.text = "评论 ${it[0]}"
            binding.bravimexCount.text = "上墙 ${it[1]}"
            binding.postCount.text = "帖子 ${it[2]}"
        }
        vm.countUserDynamic(requireArguments().getString("userId", ""))
        return binding.root
    }

    companion object {
        fun newInstance(userId: String) = UserDynamicsFragment().apply { arguments = Bundle().apply { putString("userId", userId) } }
    }
}
