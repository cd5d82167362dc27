package app.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.paging.DataSourceLoadingCallback2
import cn.syrania.comment.api.AppComment

/**
 * Stand-in for the view model of the comment list tab (missing from the first commit): pages a
 * subject's comments through CommentDataSource, leaving out the user's own comment, which the tab
 * shows in a card of its own. statisticsLiveData carries the sort order in force (0 newest,
 * 1 hottest); the list loads once setOrderType has set it, and again from the first page on each
 * change.
 */
class CommentViewModel(private val subjectType: String, private val subjectId: String) : ViewModel() {

    val statisticsLiveData = MutableLiveData<Int>()

    private val loadingCallback = object : DataSourceLoadingCallback2 {
        override fun onLoadingChanged(isLoadingMore: Boolean) {}

        override fun onIdle() {}
    }

    val commentListLiveData: LiveData<PagedList<AppComment>> =
        Transformations.switchMap(statisticsLiveData) { orderType ->
            LivePagedListBuilder(
                object : DataSource.Factory<Int, AppComment>() {
                    override fun create(): DataSource<Int, AppComment> =
                        CommentDataSource(viewModelScope, subjectType, subjectId, 0, orderType, loadingCallback)
                },
                PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPageSize(10)
                    .setPrefetchDistance(3)
                    .setInitialLoadSizeHint(10)
                    .build()
            ).build()
        }

    fun setOrderType(orderType: Int) {
        statisticsLiveData.value = orderType
    }

    fun refresh() {
        commentListLiveData.value?.dataSource?.invalidate()
    }
}
