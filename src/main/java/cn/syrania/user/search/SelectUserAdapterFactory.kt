/*
 * Builds a new adapter each time it is invoked, serving as a lazy initializer.
 */
package cn.syrania.user.search

import user.search.UserSimpleAdapter

object SelectUserAdapterFactory : () -> UserSimpleAdapter {
    override fun invoke(): UserSimpleAdapter = UserSimpleAdapter()
}
