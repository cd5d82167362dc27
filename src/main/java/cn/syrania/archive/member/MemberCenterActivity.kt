/*
 * Shows the signed-in user's cloud-save membership as one line of text. The line is read once in
 * onCreate from the ArchiveLauncher singleton's statuses.
 */
package cn.syrania.archive.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.syrania.archive.ArchiveLauncher

/** The cloud-save member card's "open / renew" target: what the user's membership is now. */
class MemberCenterActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, MemberCenterActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "云存档会员"
        val launcher = ArchiveLauncher.instance
        setContentView(TextView(this).apply {
            // memberStatus is checked first, so an active membership wins even when accountStatus
            // is also 1.
            text = when {
                launcher.memberStatus == 1 -> "云存档会员：生效中"
                launcher.accountStatus == 1 -> "云存档会员已过期"
                else -> "您还不是云存档会员"
            }
        })
    }
}
