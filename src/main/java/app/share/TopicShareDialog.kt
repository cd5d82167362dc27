/*
 * Shows a share dialog for a topic, with its name, post and view counts, an optional description
 * and five share buttons that report codes 0 to 4 to a ShareCallback. The layout is bound in
 * onCreate. Before the base show(), this class's show() makes the window full screen and
 * transparent and sets a click listener that dismisses the dialog.
 */
package app.share

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import app.imagebrowser.avatar.AvatarLoader
import app.widget.efficientSetVisibility

import cn.syrania.share.R

class TopicShareDialog(context: Context,
                       private val topic: String,
                       private val participantsNumber: Long,
                       private val totalViewCount: Long,
                       private val topicDesc: String)
    : AppCompatDialog(context, R.style.DialogStyle) {

  var onSocializeClickListener: ShareCallback? = null

  private fun bindViews() {
    setContentView(R.layout.dialog_share_topic)
    findViewById<TextView>(R.id.topic)?.text = topic
    // Builds one line from the post count and the view count, each formatted by
    // AvatarLoader.formatNumber, with the literal spacing kept.
    findViewById<TextView>(R.id.count)?.text = "帖子 " +
        AvatarLoader.formatNumber(participantsNumber) +
        "    浏览量  " +
        AvatarLoader.formatNumber(totalViewCount)
    findViewById<TextView>(R.id.desc)?.let {
      // An empty description is hidden with GONE and its text is left unset.
      if (topicDesc.isEmpty()) {
        it.efficientSetVisibility(View.GONE)
      } else {
        it.text = topicDesc
      }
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

  override fun show() {
    window?.run {
      // Padding removal and the MATCH_PARENT size let the layout reach the window edges.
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
