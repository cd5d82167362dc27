/*
 * Holds tag data for the category screens in three LiveData fields, each filled by a coroutine on
 * viewModelScope that calls AppApi and posts either the built AppGroupItem data or null on
 * failure. loadAllTags and loadHotTags reuse a non-null cached value by posting it again. loadTags
 * always fetches, then also calls loadHotTags.
 */
package app.games.group.item

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.service.application.AppApi
import kotlinx.coroutines.launch

class CategoryViewModel : ViewModel() {

    val sortLiveData = MutableLiveData<AppGroupItem>()

    val hotLiveData = MutableLiveData<AppGroupItem>()

    val mutableLiveData = MutableLiveData<MutableList<AppGroupItem>>()

    fun loadAllTags() {
        // Re-emit the cached value instead of loading again
        mutableLiveData.value.apply {
            if (this != null) {
                // Assigning the same value again notifies current observers without a network
                // call.
                mutableLiveData.value = this
                return
            }
        }

        viewModelScope.launch {
            val response = AppApi.getSortTags()
            if (response.isSuccessful()) {
                // Each response entry becomes one group whose name is its typeName and whose tags
                // are its tagList.
                val tags: MutableList<AppGroupItem> = response.data.map {
                    val group = AppGroupItem()
                    group.name = it.typeName
                    group.tags = it.tagList
                    group
                }.toMutableList()
                mutableLiveData.value = tags
            } else {
                // A failure posts null, so the next call finds no cached value and fetches again.
                mutableLiveData.value = null
            }
        }
    }

    fun loadHotTags() {
        // Re-emit the cached value instead of loading again
        hotLiveData.value.apply {
            if (this != null) {
                hotLiveData.value = this
                return
            }
        }

        viewModelScope.launch {
            val response = AppApi.getTags()
            if (response.isSuccessful()) {
                val item = AppGroupItem()
                item.id = 0
                item.name = "分类"
                item.tags = response.data
                hotLiveData.value = item
            } else {
                hotLiveData.value = null
            }
        }
    }

    fun loadTags() {
        viewModelScope.launch {
            val response = AppApi.getTagsOfType("0")
            if (response.isSuccessful()) {
                val item = AppGroupItem()
                item.id = 0
                item.name = "分类"
                item.tags = response.data
                sortLiveData.value = item
            } else {
                sortLiveData.value = null
            }
        }
        // This runs as soon as launch returns, so the two requests overlap and either may finish
        // first.
        loadHotTags()
    }
}
