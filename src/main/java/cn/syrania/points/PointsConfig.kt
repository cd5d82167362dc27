package cn.syrania.points

import app.net.errors.ApiClient

/**
 * Points settings handed to the locator, and the points pages' URLs (make, invite code, exchange
 * store, invite friend, sign in): the paths of app.points.PointsConfig, served under the same base as the API.
 */
class PointsConfig private constructor() {
    companion object {
        @JvmStatic
        val instance = PointsConfig()

        private fun page(url: String) = ApiClient.baseUrl().trimEnd('/') + java.net.URI(url).path

        @JvmStatic
        val makeCooUrl: String get() = page(app.points.PointsConfig.makeCooUrl)

        @JvmStatic
        val inviteCodeUrl: String get() = page(app.points.PointsConfig.inviteCodeUrl)

        @JvmStatic
        val exchangeStoreUrl: String get() = page(app.points.PointsConfig.exchangeStoreUrl)

        @JvmStatic
        val inviteFriendUrl: String get() = page(app.points.PointsConfig.inviteFriendUrl)

        @JvmStatic
        val signInUrl: String get() = page(app.points.PointsConfig.signInUrl)
    }
}
