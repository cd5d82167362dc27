/*
 * Declares a log tag string visible only inside this file.
 */
package e.a.t.interceptor

private const val TAG = "OkHttpLogInterceptor"
