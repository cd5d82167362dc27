/*
 * Adds source=0 and the AppStatus device id, model, version code and channel to the query of every
 * request URL, then forwards the rebuilt request down the chain.
 */
package e.a.t.interceptor

import app.net.errors.AppStatus
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.url
            .newBuilder()
            .addQueryParameter("source", 0.toString())
        // Here url() and build() act on the copied request builder, so the method, headers and
        // body carry over unchanged.
        with(original.newBuilder()) {
            url(
                builder
                    .addQueryParameter("deviceId", AppStatus.deviceId())
                    .addQueryParameter("deviceModel", AppStatus.deviceModel())
                    .addQueryParameter("versionCode", AppStatus.versionCode())
                    .addQueryParameter("channelValue", AppStatus.channelValue())
                    .build()
            )
            return chain.proceed(build())
        }
    }
}
