/*
 * Small View helpers. The debounced click keeps its interval and last-accepted time in view tags,
 * so each view tracks its own state. The other helpers cover a visibility setter that skips no-op
 * changes, a typed findViewById that throws when the id is absent, and text cut to a line limit.
 */
package app.widget

import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes

/**
 * 避免连续触发事件
 * @param time 两次触发之间的最小间隔（毫秒）
 * @param block 点击回调
 */
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    // Stored before the listener is set, because isTriggerAllowed reads it from the tag on every
    // click.
    triggerDelay = time
    setOnClickListener {
        if (isTriggerAllowed()) {
            block(it as T)
        }
    }
}

/**
 * 设置点击事件
 * @param block 点击回调
 */
fun <T : View> T.click(block: (T) -> Unit) {
    setOnClickListener {
        block(it as T)
    }
}

private var <T : View> T.triggerDelay: Long
    get() = if (getTag(1123461123) != null) getTag(1123461123) as Long else 600
    set(value) = setTag(1123461123, value)

// 距上次触发已超过间隔时记录本次时间并允许触发
private fun <T : View> T.isTriggerAllowed(): Boolean {
    val currentTime = System.currentTimeMillis()
    // With a delay of 600, a click at t=1000 is accepted and recorded. A click at t=1500 gives 500
    // < 600 and is dropped, while one at t=1600 passes.
    return if (currentTime - triggerLastTime >= triggerDelay) {
        triggerLastTime = currentTime
        true
    } else {
        false
    }
}

/**
 * The -601 default makes the first click pass under the default 600 ms interval.
 */
private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else -601
    set(value) = setTag(1123460103, value)

fun <T : View> T.withTrigger(delay: Long = 600): T {
    triggerDelay = delay
    return this
}

/**
 * 优化setVisibility方法
 * @param visibility 目标可见性
 */
fun View.efficientSetVisibility(visibility: Int) {
    if (this.visibility == visibility) {
        // 无需改变，直接返回
        return
    } else {
        this.visibility = visibility
    }
}

/** The plain-call form some callers use: efficientSetVisibility(view, View.GONE). */
@JvmName("setVisibilityOf")
fun efficientSetVisibility(view: View, visibility: Int) = view.efficientSetVisibility(visibility)

fun <T : View> View.getView(@IdRes viewId: Int): T {
    return findViewById(viewId)
        ?: error("No view found with id $viewId")
}

fun TextView.setLastIndexForLimit(content: CharSequence, maxLine: Int): Boolean {
    val textPaint = this.paint
    // Measures against the screen width minus 50 dp, not the view's own width.
    val measureWidth = resources.displayMetrics.widthPixels - 50f.dpToPx(context).toInt()
    val staticLayout =
        StaticLayout(
            content,
            textPaint,
            measureWidth,
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            false
        )
    if (staticLayout.lineCount > maxLine) {
        // Keeps text up to one character before the start of line maxLine. For example, if that
        // line starts at offset 40, this keeps offsets 0–38.
        this.text = content.subSequence(0, staticLayout.getLineStart(maxLine) - 1)
        return true
    } else {
        return false
    }
}
