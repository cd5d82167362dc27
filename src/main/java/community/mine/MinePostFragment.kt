package community.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.paging.BasePagedViewModel
import app.widget.efficientSetVisibility
import cn.syrania.community.post.list.PostItemClickListener
import community.binding.UserPostFragmentBinding

/** "My creation": the signed-in user's posts, each with its review state. */
class MinePostFragment : Fragment() {
    private lateinit var binding: UserPostFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserPostFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this)[MinePostPageSource::class.java]
        val adapter = MinePostAdapter()
        adapter.setOnItemClickListener(PostItemClickListener())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewModel.loadingState.observe(viewLifecycleOwner) { state ->
            binding.loadingView.efficientSetVisibility(if (state == BasePagedViewModel.LOADING_CODE_LOADING) View.VISIBLE else View.GONE)
            binding.emptyView.efficientSetVisibility(if (state == BasePagedViewModel.LOADING_CODE_EMPTY) View.VISIBLE else View.GONE)
        }
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }
}
