/*
 * Shows user search results through two item providers, one for user rows and one for the paging
 * footer. Rows are diffed by whole-object equality, and the item whose id is "-513" gets view type
 * -513.
 */
package user.search

import androidx.recyclerview.widget.DiffUtil

import app.paging.PagingFooterAdapter

import cn.syrania.user.service.UserResponse

import widget.recycler.click.BaseMultiTypeAdapter

class UserAdapter(hideFollow: Boolean) :
    BaseMultiTypeAdapter<UserResponse>(object : DiffUtil.ItemCallback<UserResponse>() {
        override fun areItemsTheSame(oldItem: UserResponse, newItem: UserResponse): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: UserResponse, newItem: UserResponse): Boolean {
            return oldItem == newItem
        }
    }) {
    init {
        addItemProvider(UserItemProvider(hideFollow));
        addItemProvider(PagingFooterAdapter())
    }

    override fun getItemViewType(position: Int): Int {
        // getItem can return null, for example for a paging placeholder, and the safe call then
        // falls through to the base lookup.
        val item = getItem(position)
        // id 为 -513 的条目是列表底部的加载条目
        if (item?.id == "-513") {
            return -513
        }
        return super.getItemViewType(position)
    }
}
