/*
 * Shows a list of suggested apps under a fixed header and opens an app's detail page when a row is
 * tapped. It observes a list from a view model shared with the host activity, then asks that view
 * model to load, and each non-empty list replaces the adapter's rows. The adapter outlives the
 * view, so the header is reset each time the view is recreated.
 */
package cn.syrania.bravimex.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.core.amway.AmwayNavigator
import app.core.amway.guess.GuessYouWantAmwayAdapter
import app.core.amway.guess.GuessYouWantAmwayViewModel
import app.core.page.PageContract
import app.widget.efficientSetVisibility
import cn.syrania.bravimex.R
import cn.syrania.common.base.BaseFragment
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.widget.NiuLinearLayoutManager
import bravimex.databinding.BravimexFragmentGuessYouWantBravimexBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 猜你想要
 */
class GuessYouWantBravimexFragment : BaseFragment(), PageContract.Page {
  
  companion object {
    
    fun newInstance(): Fragment {
      val bundle = Bundle()
      
      val fragment = GuessYouWantBravimexFragment()
      fragment.arguments = bundle
      
      return fragment
    }
  }
  
  /**
   * Scoped to the activity, so this fragment gets the activity's view model instance, and the
   * instance outlives this fragment's view.
   */
  private val viewModel: GuessYouWantAmwayViewModel by activityViewModels()
  
  private val adapter: GuessYouWantAmwayAdapter by lazy {
    GuessYouWantAmwayAdapter()
  }
  
  override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return BravimexFragmentGuessYouWantBravimexBinding.inflate(inflater, container, false).root
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    
    val context = view.context
    val bravimex_guess_you_want_bravimex_recycler_view = BravimexFragmentGuessYouWantBravimexBinding.bind(view).bravimexGuessYouWantBravimexRecyclerView
    
    bravimex_guess_you_want_bravimex_recycler_view.layoutManager = NiuLinearLayoutManager(context)
    bravimex_guess_you_want_bravimex_recycler_view.adapter = adapter
  
    val headerView = LayoutInflater.from(context).inflate(
            R.layout.bravimex_view_holder_guess_you_want_bravimex_header,
            bravimex_guess_you_want_bravimex_recycler_view,
            false
    )
    // Clearing first keeps a reused adapter from stacking a second header after the view is
    // recreated.
    adapter.removeAllHeaderView()
    adapter.addHeaderView(headerView)
  
    adapter.setOnItemClickListener(ItemClickListener)
    
    // An empty list only hides the header with INVISIBLE, so its space stays and the rows already
    // in the adapter are kept. A non-empty list clears and replaces every row.
    viewModel.guessAppList().observe(viewLifecycleOwner, Observer { it: List<AppBaseInfo> ->
      if (it.isEmpty()) {
        headerView.efficientSetVisibility(View.INVISIBLE)
      } else {
        adapter.data.clear()
        adapter.data.addAll(it)
        adapter.notifyDataSetChanged()
      }
    })
  
    // The load is requested only after the observer is registered, and again on every view
    // creation.
    viewModel.loadGuessAppList()
  }
  
  /**
   * Holds no state, so one shared object serves every fragment. The is check skips any item that
   * is not an AppBaseInfo, including null.
   */
  private object ItemClickListener : OnItemClickListener {
    
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
      val info = adapter.getItem(position)
      
      if (info is AppBaseInfo) {
        AmwayNavigator.openAppDetail(view.context, info)
      }
    }
  }
}
