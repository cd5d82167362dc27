package cn.syrania.points

import app.net.errors.ApiClient

/**
 * Points settings handed to the locator, and the points pages' URLs (make, invite code, exchange
 * store, invite friend, sign in), served under the same base as the API.
 */
class PointsConfig private constructor() {
    companion object {
        @JvmStatic
        val instance = PointsConfig()

        private fun page(path: String) = ApiClient.baseUrl().trimEnd('/') + "/" + path

        @JvmStatic
        val makeCooUrl: String get() = page("make-coo")

        @JvmStatic
        val inviteCodeUrl: String get() = page("invite-code")

        @JvmStatic
        val exchangeStoreUrl: String get() = page("exchange-store")

        @JvmStatic
        val inviteFriendUrl: String get() = page("invite-friend")

        @JvmStatic
        val signInUrl: String get() = page("sign-in")
    }
}
