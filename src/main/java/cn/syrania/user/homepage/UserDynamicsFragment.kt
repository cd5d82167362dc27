/*
 * Shares HomePageViewModel with its activity: it asks the model to count the user's dynamics and
 * writes the three counts into the labels whenever the LiveData changes. Each count label also
 * works as a tab: tapping it marks it selected and puts the matching list from the comment,
 * bravimex or post router into the frame below.
 */
package cn.syrania.user.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.router.UserSession
import user.binding.UserDynamicsBinding
import user.homepage.HomePageViewModel

/** The home page's "动态" tab: how many comments, wall posts and posts the user wrote; a tapped count lists them (comments first). */
class UserDynamicsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = UserDynamicsBinding.inflate(inflater, container, false)
        val vm = ViewModelProvider(requireActivity())[HomePageViewModel::class.java]
        // The counts are read by index, 0 comments, 1 wall posts and 2 posts, so the list needs at
        // least three entries.
        vm.dynamicCountLiveData.observe(viewLifecycleOwner) {
            binding.commentCount.text = "评论 ${it[0]}"
            binding.bravimexCount.text = "上墙 ${it[1]}"
            binding.postCount.text = "帖子 ${it[2]}"
        }
        val userId = requireArguments().getString("userId", "")
        vm.countUserDynamic(userId)
        // Factories rather than fragments, so each tap builds a fresh list fragment.
        val lists = mapOf<View, () -> Fragment>(
            binding.commentCount to { UserSession.commentRouter().getUserCommentFragment(userId) },
            binding.bravimexCount to { UserSession.bravimexRouter().getUserFragment(userId) },
            binding.postCount to { UserSession.postRouter.getUserFragment(userId) })
        for ((count, list) in lists) {
            count.setOnClickListener {
                // Only the tapped label stays selected.
                lists.keys.forEach { it.isSelected = it == count }
                childFragmentManager.beginTransaction().replace(binding.userDynamicsFrame.id, list()).commit()
            }
        }
        // On first creation the comments list is opened by a simulated tap; after recreation the
        // child fragment manager restores the list that was showing.
        if (savedInstanceState == null) binding.commentCount.performClick()
        return binding.root
    }

    companion object {
        fun newInstance(userId: String) = UserDynamicsFragment().apply { arguments = Bundle().apply { putString("userId", userId) } }
    }
}
