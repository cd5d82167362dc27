/*
 * Shows a share dialog for a post, filling either a picture or a text-only layout with cover,
 * author avatar, name, title and body, and passing taps on five share buttons to a ShareCallback.
 * Views are bound in onCreate, which runs on the first show(). Before the base show(), this
 * class's show() widens the window to full screen, makes it transparent and sets a
 * dismiss-on-click listener on the window's content frame. Each click reads the listener at tap
 * time, so it may be set at any point before the user taps.
 */
package app.share

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import app.imagebrowser.avatar.AvatarLoader
import app.imagebrowser.ImageLoader

import cn.syrania.share.R

/**
 * @param isPic 分享贴子（文字和图片）
 *              false: 分享贴子（只有文字）
 * @param userName 帖子对应的用户名
 * @param userIcon 帖子对应的用户头像
 * @param picUrl 帖子的图片地址（为空则使用默认图）
 */
class ShareDialog(context: Context,
                  private val isPic: Boolean,
                  private val picUrl: String,
                  private val userIcon: String,
                  private val userName: String,
                  private val title: String,
                  private val content: String)
  : AppCompatDialog(context, R.style.DialogStyle) {

  /**
   * Receives this dialog and a code from 0 (QQ) to 4 (Sina) on each share tap; while null, taps do
   * nothing.
   */
  var onSocializeClickListener: ShareCallback? = null

  private fun bindViews() {
    // isPic picks the layout, and the lookups below use safe calls, so a view missing from the
    // chosen layout is skipped.
    if (isPic) {
      setContentView(R.layout.dialog_share_post_pic)
    } else {
      setContentView(R.layout.dialog_share_post)
    }
    findViewById<ImageView>(R.id.share_cover)?.let {
      // The if/else is one expression ending in into(it): an empty picUrl loads the bundled
      // share_text drawable, otherwise the remote image loads center-cropped with a placeholder.
      if (picUrl.isEmpty()) {
        // 默认图片
        ImageLoader.with(context).load(R.drawable.share_text)
      } else {
        ImageLoader.with(context).load(picUrl).placeholder(R.drawable.ic_placeholder).centerCrop()
      }.into(it)
    }
    findViewById<ImageView>(R.id.user_icon)?.let {
      AvatarLoader.load(it, userIcon, true)
    }
    findViewById<TextView>(R.id.user_name)?.text = userName
    findViewById<TextView>(R.id.title)?.text = title
    // An empty body sets the view to GONE so it takes no space; otherwise the layout's text is
    // replaced.
    if (content.isEmpty()) {
      // 隐藏贴子的内容
      findViewById<TextView>(R.id.content)?.visibility = View.GONE
    } else {
      findViewById<TextView>(R.id.content)?.text = content
    }
    // Codes 0 to 4 follow the order documented in ShareCallback.
    findViewById<View>(R.id.umeng_socialize_qq)?.setOnClickListener {
      onSocializeClickListener?.onSocializeClick(this, 0)
    }
    findViewById<View>(R.id.umeng_socialize_wechat)?.setOnClickListener {
      onSocializeClickListener?.onSocializeClick(this, 1)
    }
    findViewById<View>(R.id.umeng_socialize_wxcircle)?.setOnClickListener {
      onSocializeClickListener?.onSocializeClick(this, 2)
    }
    findViewById<View>(R.id.umeng_socialize_qzone)?.setOnClickListener {
      onSocializeClickListener?.onSocializeClick(this, 3)
    }
    findViewById<View>(R.id.umeng_socialize_sina)?.setOnClickListener {
      onSocializeClickListener?.onSocializeClick(this, 4)
    }
  }

  val shareRoot: View?
    get() = findViewById(R.id.dialog_share_root)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    bindViews()
  }

  /**
   * Window changes come before super.show() so the first frame is already full size.
   */
  override fun show() {
    window?.run {
      decorView.setPadding(0, 0, 0, 0)
      attributes = attributes.apply {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
      }
      decorView.setBackgroundColor(Color.TRANSPARENT)
      findViewById<View>(android.R.id.content)?.setOnClickListener { dismiss() }
    }
    super.show()
  }
}
