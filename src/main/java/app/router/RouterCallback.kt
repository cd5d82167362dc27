/*
 * Declares the two outcomes of a route request, and both carry a RouterResponse.
 */
package app.router

/**
 * description ：路由回调
 */
interface RouterCallback {

    fun onSuccess(response: RouterResponse)

    fun onError(routerError: RouterResponse)
}
