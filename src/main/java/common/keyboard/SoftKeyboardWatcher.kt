/*
 * Detects the soft keyboard appearing or disappearing by comparing the window's visible height on
 * each global layout pass with the last accepted height. The first pass only records the baseline
 * height. Later changes larger than the threshold report the difference as the keyboard height and
 * become the new baseline.
 */
package common.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 *
 * <pre>
 * desc   : 软键盘弹出和隐藏的监听, 原理：监听 DecorView 布局变化的监听器
 *          在回调里面获取矩形可以拿到当前可见布局的大小
 *          与之前维护的标记高度做比较，如果系统键盘显示会导致高度变小，键盘隐藏高度会变大
 *          以此判断软键盘的弹出和隐藏。
 * </pre>
 */
class SoftKeyboardWatcher(activity: Activity, onSoftKeyBoardChangeListener: SoftKeyboardChangeListener) {

    /**
     * Changes of this size or smaller neither fire a callback nor update the stored height.
     */
    private val MIN_KEYBOARD_HEIGHT_PX = 200

    //上次记录的可视高度，初始为0
    private var rootViewVisibleHeight = 0

 init {
  val window = activity.window
  val decorView = window.decorView
  decorView.viewTreeObserver.addOnGlobalLayoutListener {
   //全局 Layout 改变时回调
   val r = Rect()

   //获取应用窗口可视区域
   decorView.getWindowVisibleDisplayFrame(r)
   val visibleHeight = r.height() //这个就是现在可视空间的高度

   if (rootViewVisibleHeight == 0) { // 第一种情况是 0，现在到底是显示还是隐藏无法判断，直接赋值
    rootViewVisibleHeight = visibleHeight
    //不做回调
    return@addOnGlobalLayoutListener
   }

   if (rootViewVisibleHeight == visibleHeight) { // 第二种是可视化高度没变，直接 return 掉
    //不做回调
    return@addOnGlobalLayoutListener
   }

   // e.g. baseline 1800 and now 1000 gives 800 > 200, so the keyboard counts as shown with height
   // 800.
   if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT_PX) { //拿布局变化前的可视区-布局变化后的可视高度 > 200判定为是键盘弹出来了

    //键盘弹出了，参数是键盘高度
    onSoftKeyBoardChangeListener.onKeyboardShown(rootViewVisibleHeight - visibleHeight)
    rootViewVisibleHeight = visibleHeight //对最新的可视区域高度赋值
    return@addOnGlobalLayoutListener
   }

   //说明键盘被收起来了
   if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT_PX) { //拿布局变化后的可视区高度 - 布局变化前的高度
    // Reports the regained height, e.g. 1000 back to 1800 gives 800.
    onSoftKeyBoardChangeListener.onKeyboardHidden(visibleHeight - rootViewVisibleHeight)
    rootViewVisibleHeight = visibleHeight
   }
  }
 }
}
