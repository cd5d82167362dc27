package app.comment.post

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
 * Stand-in for the view model of a post's comment list (missing from the first commit): pages the
 * comments through PostCommentDataSource. updateLikeStatus sets the sort order (2 oldest first,
 * 0 newest first; the name follows the header field that carries it) and reloads.
 */
class PostCommentViewModel(private val subjectId: String) : ViewModel() {

    private val orderType = MutableLiveData(2)

    private val loadingCallback = object : DataSourceLoadingCallback2 {
        override fun onLoadingChanged(isLoadingMore: Boolean) {}

        override fun onIdle() {}
    }

    val pagedList: LiveData<PagedList<AppComment>> = Transformations.switchMap(orderType) { order ->
        LivePagedListBuilder(
            object : DataSource.Factory<Int, AppComment>() {
                override fun create(): DataSource<Int, AppComment> =
                    PostCommentDataSource(viewModelScope, subjectId, order, loadingCallback)
            },
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(10)
                .setPrefetchDistance(3)
                .setInitialLoadSizeHint(10)
                .build()
        ).build()
    }

    fun updateLikeStatus(orderType: Int) {
        this.orderType.value = orderType
    }

    fun refresh() {
        pagedList.value?.dataSource?.invalidate()
    }
}
