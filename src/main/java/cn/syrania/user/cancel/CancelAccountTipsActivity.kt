/*
 * Shows the signed-in user's avatar and nick from UserSession above the cancellation notice.
 * Confirm starts CancelAccountActivity and finishes this screen, so only one of the two stays on
 * the back stack and back from the cancellation skips the notice.
 */
package cn.syrania.user.cancel

import android.content.Intent
import android.os.Bundle
import app.base.BaseTitleActivity
import app.imagebrowser.avatar.AvatarLoader
import app.user.UserSession
import user.binding.CancelAccountTipsBinding

/** What cancelling the account means, for the signed-in user; "confirm" goes on to the cancellation. */
class CancelAccountTipsActivity : BaseTitleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CancelAccountTipsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle("注销账号")
        AvatarLoader.load(binding.userHeadImg, UserSession.getHeadImg(), true)
        binding.userName.text = UserSession.getNick()
        binding.confirm.setOnClickListener {
            startActivity(Intent(this, CancelAccountActivity::class.java))
            finish()
        }
    }
}
