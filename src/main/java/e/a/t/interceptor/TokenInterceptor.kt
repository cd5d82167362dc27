/*
 * Adds the stored access token as an Authorization header, except on the listed endpoints while
 * logged out. The body of a successful response is peeked at as JSON, and code -2 refreshes the
 * token through UserSession, closes that response and resends the request once. Token-login calls
 * skip this check.
 */
package e.a.t.interceptor

import app.net.errors.AppStatus
import app.router.UserSession
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.Charset

class TokenInterceptor : Interceptor {

    // Logged-out users may call these public endpoints without a token.
    private fun isTokenRequired(url: String): Boolean {
        // A logged-in user sends the token on every endpoint, including the listed public ones.
        if (AppStatus.isLogin()) {
            return true
        }
        if (url.contains("comment/subjectPageList")) {
            return false
        }
        if (url.contains("comment/getById")) {
            return false
        }
        if (url.contains("comment/replyPageList")) {
            return false
        }
        if (url.contains("app/pageBookingAppList")) {
            return false
        }
        if (url.contains("comment/pageUserCommentList")) {
            return false
        }
        return true
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestUrlString = originalRequest.url.toString()
        if (!isTokenRequired(requestUrlString)) {
            return chain.proceed(originalRequest)
        }
        // With no stored token, the header is still sent and holds an empty string.
        val token = AppStatus.token()?.accessToken() ?: ""
        val request = originalRequest.newBuilder()
            .header("Authorization", token)
            .build()
        val response = chain.proceed(request)
        val loginUrlString = "/user/loginByToken"
        // Token-login responses are returned unchecked, so that call never starts a refresh.
        if (requestUrlString.contains(loginUrlString)) {
            return response
        }
        if (response.isSuccessful) {
            response.body?.let { responseBody ->
                val source = responseBody.source()
                source.request(Integer.MAX_VALUE.toLong()) // Buffer the entire body.
                val buffer = source.buffer
                val charset: Charset =
                    responseBody.contentType()?.charset() ?: Charset.forName("UTF-8")
                // Reading from a clone leaves the buffered bytes in place for the caller's own
                // body read.
                val bodyString = buffer.clone().readString(charset)
                val json: JSONObject = try {
                    // An empty or non-JSON body returns the response untouched.
                    bodyString.takeIf { it.isNotEmpty() }?.let { JSONObject(it) } ?: return response
                } catch (ignored: JSONException) {
                    return response
                }
                // Code -2 means the token is no longer valid; retry with a refreshed one.
                if (json.optInt("code") == -2) {
                    val newToken = UserSession.refreshToken()
                    response.close()
                    // The public-endpoint check runs again with the current login state, and the
                    // retried response is returned without a second code check.
                    return chain.proceed(if (isTokenRequired(requestUrlString)) originalRequest.newBuilder().header("Authorization", newToken).build() else originalRequest)
                }

            }
        }
        return response
    }
}
