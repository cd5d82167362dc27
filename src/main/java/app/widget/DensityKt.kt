/*
 * Converts between dp or sp and pixels by scaling with the Context's density or scaledDensity. The
 * plain two-argument functions only forward to the extension forms. @JvmName keeps JVM signatures
 * apart where an extension and a plain function would otherwise compile to the same name and
 * parameters.
 */
@file:JvmName("DensityKt")

package app.widget

import android.content.Context

// 屏幕密度转换

fun Float.dpToPx(context: Context): Float {
    return (context.resources.displayMetrics.density * this)
}

/** The plain-call form some callers use: dpToPx(16, context). */
fun dpToPx(dp: Int, context: Context): Float = dp.toFloat().dpToPx(context)

@JvmName("intDpToPx")
fun Int.dpToPx(context: Context): Float = toFloat().dpToPx(context)

fun Int.dpToPxInt(context: Context): Float {
    return (context.resources.displayMetrics.density * this)
}

fun Float.pxToDp(context: Context): Float {
    // Adds half a pixel before dividing, so 31.5 px at density 2 gives (31.5 + 0.5) / 2 = 16 dp;
    // the result stays a Float.
    return ((this + 0.5f) / context.resources.displayMetrics.density)
}

fun Float.pxToSp(context: Context): Float {
    return ((this + 0.5f) / context.resources.displayMetrics.scaledDensity)
}

fun Float.spToPx(context: Context): Float {
    return context.resources.displayMetrics.scaledDensity * this
}

fun Int.spToPxInt(context: Context): Float {
    return context.resources.displayMetrics.scaledDensity * this
}

/** The plain-call forms some callers use: dpToPxInt(12, context), pxToDp(px, context). */
@JvmName("plainDpToPxInt")
fun dpToPxInt(dp: Int, context: Context): Float = dp.dpToPxInt(context)

@JvmName("plainPxToDp")
fun pxToDp(px: Float, context: Context): Float = px.pxToDp(context)
