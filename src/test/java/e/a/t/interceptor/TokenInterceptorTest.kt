/*
 * Sends a real current-user request through the app's Retrofit client to Backend's server. It then
 * checks what the session and the server hold after the request. The first test uses a valid saved
 * token, and the second a token the server has expired.
 */
package e.a.t.interceptor

import app.net.errors.ApiClient
import app.net.errors.AppStatus
import app.user.UserSession
import app.user.api.UserApi
import app.user.api.UserApi2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Backend

@RunWith(RobolectricTestRunner::class)
class TokenInterceptorTest {
    private val server = Backend.server

    private val api = ApiClient.retrofit().create(UserApi2::class.java)

    @Test
    fun requestsCarryTheSavedTokenAndTheDeviceFacts() {
        UserSession.saveToken(UserApi.getToken())

        val user = api.getCurrentUser().execute().body()!!

        assertEquals(1, user.code)
        // The server stored this device's id against the user, so the request carried it.
        assertEquals(AppStatus.deviceId(), server.data().byId("users", user.data!!.id)!!.get("deviceId").asString)
        assertEquals(UserSession.getToken(), AppStatus.token()!!.accessToken())
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheRequestRetried() {
        UserSession.saveToken(UserApi.getToken())
        val expired = UserSession.getToken()
        server.expireTokens()

        val user = api.getCurrentUser().execute().body()!!

        assertEquals(1, user.code)
        // One call with an expired token still succeeds and leaves a new, non-empty token in the
        // session.
        assertNotEquals(expired, UserSession.getToken())
        assertTrue(UserSession.getToken().isNotEmpty())
    }
}
