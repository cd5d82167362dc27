/*
 * Shows a user's collected games and game lists as two tabs, each backed by its own RecyclerView,
 * plus shared loading and empty views. onViewCreated attaches the two tab headers to onClick and
 * observes the counts and loading state of a per-fragment UserCollectViewModel, then calls load().
 * Each count update stores gameCount and gameListCount, sets up the recyclers whose count is above
 * zero, and reselects the game tab. findDownloadButton lets the download-status base class find
 * the status button of a visible game row that matches a file's appId and packageName.
 */
package cn.syrania.games.collect.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.booking.list.AppBaseInfoAdapter
import cn.syrania.file.room.AppFileParams
import cn.syrania.games.R
import cn.syrania.games.common.AppDownloadStatusUpdateFragment
import cn.syrania.widget.DownloadProgressButton
import cn.syrania.widget.NiuLinearLayoutManager
import lib.app.games.collect.user.UserCollectAdapter
import lib.app.games.collect.user.UserCollectViewModel
import app.games.binding.FavoritesFragmentBinding
import app.widget.efficientSetVisibility

class UserCollectFragment : AppDownloadStatusUpdateFragment<FavoritesFragmentBinding>(R.layout.games_fragment_favorites), View.OnClickListener {
    companion object {
        /**
         * The userId goes into the arguments under "userId", which is where viewModelHolder reads
         * it; a fragment built without this key gets a model made with "".
         */
        fun newInstance(userId: String): Fragment {
            val args = Bundle()
            args.putString("userId", userId)
            val fragment = UserCollectFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Tab header that is selected now; it is null until the first count update, and onClick
     * ignores a repeated click on it.
     */
    private var selectedView: View? = null
    /**
     * The model is kept in this fragment's ViewModelStore, so each fragment of this class has its
     * own instance, built with its own userId. Later get calls return that existing model.
     */
    private val viewModelHolder = lazy {
        val userId = arguments?.getString("userId") ?: ""
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory looks up a public constructor that takes one String by reflection,
                // so it fits only model classes with that constructor; only UserCollectViewModel
                // is requested here.
                val constructor = modelClass.getConstructor(String::class.java)
                return constructor.newInstance(userId)
            }

        }
        val provider = ViewModelProvider(viewModelStore, factory)
        provider.get(UserCollectViewModel::class.java)
    }
    /**
     * The game and album tabs each get their own lazily created adapter, and both use the same
     * downloader.
     */
    private val gameAdapterHolder = lazy { UserCollectAdapter(downloader) }
    private val albumAdapterHolder = lazy { UserCollectAdapter(downloader) }
    /**
     * These counts keep their start value of 1 until collectCount emits a non-null result, so a
     * tab counts as non-empty until real counts arrive; a null result leaves the previous values.
     */
    private var gameCount = 1 // 默认有游戏
    private var gameListCount = 1 // 默认有游戏单
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.games_fragment_favorites, container, false)
    }

    /**
     * Returns null when the fragment has no view, the game list is not visible, its layout manager
     * is not a NiuLinearLayoutManager, either visible position is -1, or the adapter is empty.
     * Otherwise it scans the visible positions and returns the status button of the first type-1
     * row whose app id and packageName both match.
     */
    override fun findDownloadButton(appFileParams: AppFileParams): DownloadProgressButton? {
        val gameRecyclerView = view?.findViewById<RecyclerView>(R.id.user_collect_game_recycler_view) ?: return null
        if (gameRecyclerView.visibility != View.VISIBLE) return null

        val itemDecor = gameRecyclerView.layoutManager
        val layoutManager = itemDecor as? NiuLinearLayoutManager
        if (layoutManager != null) {
            var firstIndex = layoutManager.findFirstVisibleItemPosition()
            if (firstIndex < 0) return null
            val lastIndex = layoutManager.findLastVisibleItemPosition()
            if (lastIndex < 0) return null
            val adapter = gameRecyclerView.adapter as? UserCollectAdapter
            if (adapter == null || adapter.itemCount <= 0) return null

            // Both ends are inclusive: with first 3 and last 5, positions 3, 4 and 5 are checked,
            // and the bound test comes after each check.
            if (firstIndex <= lastIndex) {
                while (true) {
                    val item = adapter.getHistory(firstIndex)
                    if (item != null && item.type == 1) {
                        val gameInfo = item.app
                        if (gameInfo != null && gameInfo.id == appFileParams.appId && gameInfo.packageName == appFileParams.packageName) {
                            val view = layoutManager.findViewByPosition(firstIndex)
                            // A matching row with no attached view does not end the scan; later
                            // visible rows are still checked.
                            if (view != null) return view.findViewById(R.id.common_app_base_info_status)
                        }
                    }
                    if (firstIndex >= lastIndex) break
                    firstIndex++
                }
            }
        }
        return null
    }

    override fun getBookingAdapter(): AppBaseInfoAdapter<*>? = null

    override fun getRecyclerView(): RecyclerView? {
        return view?.findViewById(R.id.user_collect_game_recycler_view)
    }

    /**
     * Selecting a tab always hides the other tab's list. When the chosen tab's count is above
     * zero, its list is shown and its data is loaded. Otherwise the list and loading view are
     * hidden and the empty view is shown. A click on any other view only moves the selection.
     */
    override fun onClick(v: View) {
        if (v == selectedView) return
        selectedView?.isSelected = false
        selectedView = v
        v.isSelected = true
        // The header views are compared by reference, so this works only for the views with these
        // ids in the current layout.
        if (v == view?.findViewById<View>(R.id.collect_game_count)) {
            efficientSetVisibility(requireView().findViewById(R.id.user_collect_album_recycler_view), View.GONE) // hide

            if (gameCount > 0) {
                efficientSetVisibility(requireView().findViewById(R.id.collect_empty_view), View.GONE)
                efficientSetVisibility(requireView().findViewById(R.id.user_collect_game_recycler_view), View.VISIBLE)
                getViewModel().loadGames()
            } else {
                efficientSetVisibility(requireView().findViewById(R.id.user_collect_game_recycler_view), View.GONE)
                efficientSetVisibility(requireView().findViewById(R.id.collect_loading_view), View.GONE)
                efficientSetVisibility(requireView().findViewById(R.id.collect_empty_view), View.VISIBLE)
            }

        } else if (v == view?.findViewById<View>(R.id.collect_game_list_count)) {
            efficientSetVisibility(requireView().findViewById(R.id.user_collect_game_recycler_view), View.GONE) // hide

            if (gameListCount > 0) {
                efficientSetVisibility(requireView().findViewById(R.id.collect_empty_view), View.GONE)
                efficientSetVisibility(requireView().findViewById(R.id.user_collect_album_recycler_view), View.VISIBLE)
                getViewModel().loadAlbums()
            } else {
                efficientSetVisibility(requireView().findViewById(R.id.user_collect_album_recycler_view), View.GONE)
                efficientSetVisibility(requireView().findViewById(R.id.collect_loading_view), View.GONE)
                efficientSetVisibility(requireView().findViewById(R.id.collect_empty_view), View.VISIBLE)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<View>(R.id.collect_game_count).setOnClickListener(this)
        requireView().findViewById<View>(R.id.collect_game_list_count).setOnClickListener(this)
        // Runs on every count emission, including a null one, which resets the header labels to
        // text without counts.
        getViewModel().collectCount().observe(viewLifecycleOwner, Observer { result ->
            if (result == null) {
                (requireView().findViewById<View>(R.id.collect_game_count) as TextView).text = "游戏"
                (requireView().findViewById<View>(R.id.collect_game_list_count) as TextView).text = "游戏单"
            } else {
                gameCount = result.gameCount
                gameListCount = result.gameListCount
                (requireView().findViewById<View>(R.id.collect_game_count) as TextView).text = "游戏•${result.gameCount}"
                (requireView().findViewById<View>(R.id.collect_game_list_count) as TextView).text = "游戏单•${result.gameListCount}"
            }
            // The recyclers are set up only after the counts are stored, because setupRecyclers
            // decides from gameCount and gameListCount which lists to wire.
            setupRecyclers(view)
            // The current selection is cleared first, so onClick recomputes the visibility from
            // the new counts even when the game tab was already selected.
            selectedView?.isSelected = false
            selectedView = null
            onClick(requireView().findViewById(R.id.collect_game_count))
        })

        getViewModel().loadingState().observe(viewLifecycleOwner, Observer { result ->
            if (result == null || result != 0) {
                efficientSetVisibility(requireView().findViewById(R.id.collect_loading_view), View.GONE)
            } else {
                efficientSetVisibility(requireView().findViewById(R.id.collect_loading_view), View.VISIBLE)
            }
        })

        // load() is called after all observers are registered, so the first emissions reach them.
        getViewModel().load()
    }

    /**
     * A list gets its layout manager, adapter and history observer only when its count is above
     * zero; a list whose count is zero is left as it is. Both calls use viewLifecycleOwner, so
     * updates stop when the view is destroyed.
     */
    private fun setupRecyclers(view: View) {
        val context = view.context
        if (gameCount > 0) {
            requireView().findViewById<RecyclerView>(R.id.user_collect_game_recycler_view).layoutManager = NiuLinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.user_collect_game_recycler_view).adapter = getGameAdapter()
            getViewModel().gameHistory().observe(viewLifecycleOwner, Observer { result ->
                getGameAdapter().submitList(result)
            })
        }
        if (gameListCount > 0) {
            requireView().findViewById<RecyclerView>(R.id.user_collect_album_recycler_view).layoutManager = NiuLinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.user_collect_album_recycler_view).adapter = getAlbumAdapter()
            getViewModel().albumHistory().observe(viewLifecycleOwner, Observer { result ->
                getAlbumAdapter().submitList(result)
            })
        }
    }

    private fun getAlbumAdapter(): UserCollectAdapter {
        return albumAdapterHolder.value
    }

    /**
     * Reading the lazy value builds the model on first call; onViewCreated is the first caller,
     * after arguments are set.
     */
    private fun getViewModel(): UserCollectViewModel {
        return viewModelHolder.value
    }

    private fun getGameAdapter(): UserCollectAdapter {
        return gameAdapterHolder.value
    }


}
