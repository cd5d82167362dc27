/*
 * Screen to write a wall post or edit a refused one. Extras preset the game and, in edit mode, the
 * post id and reason; the presence of "id" is what turns on edit mode. Tapping the game opens
 * BravimexSelectGameActivity for a result, which replaces the chosen game. publish checks the
 * input, then creates or updates the post on the server, and on success returns RESULT_OK and
 * finishes.
 */
package cn.syrania.bravimex.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.base.BaseTitleActivity
import app.bravimex.api.BravimexWallService
import app.core.amway.AmwayNavigator
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.efficientSetVisibility
import bravimex.databinding.BravimexActivityCreateBinding
import cn.syrania.bravimex.R
import cn.syrania.bravimex.service.BravimexWall
import cn.syrania.service.response.AppBaseInfo
import kotlinx.coroutines.launch

/** Writes a post for the wall (a game and the reason to play it), or edits one that review refused. */
class BravimexCreateActivity : BaseTitleActivity() {
    companion object {
        /**
         * Matches the game picker's result in onActivityResult.
         */
        private const val REQUEST_CODE_SELECT_GAME = 101

        fun start(context: Context) = open(context, Intent(context, BravimexCreateActivity::class.java))

        /**
         * Opens with a game already chosen, skipping the picker.
         */
        fun start(context: Context, appId: String, appIcon: String, isMod: Int, appName: String) = open(
            context, Intent(context, BravimexCreateActivity::class.java)
                .putExtra("appId", appId).putExtra("appIcon", appIcon).putExtra("isMod", isMod).putExtra("appName", appName)
        )

        /**
         * Carries "id" and "reason", so the screen opens in edit mode with the old text filled in.
         */
        fun editIntent(context: Context, wall: BravimexWall): Intent = Intent(context, BravimexCreateActivity::class.java)
            .putExtra("appId", wall.subjectId).putExtra("appIcon", wall.iconId).putExtra("isMod", wall.isMode)
            .putExtra("appName", wall.appName).putExtra("id", wall.id).putExtra("reason", wall.reason)

        private fun open(context: Context, intent: Intent) {
            // A non-Activity context has no task to start into, so the screen is given a new one.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: BravimexActivityCreateBinding
    private var appId = ""
    private var appName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BravimexActivityCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The right button publishes; the title follows edit or create mode.
        showCreateTitle(if (intent.hasExtra("id")) "编辑安利" else "安利", "发布") { publish() }
        // Without the appId extra, the game name reads "选择游戏" and publish refuses to continue.
        showGame(intent.getStringExtra("appId").orEmpty(), intent.getStringExtra("appIcon"), intent.getIntExtra("isMod", 0), intent.getStringExtra("appName").orEmpty())
        binding.editInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                binding.editInputCount.text = "${s?.length ?: 0}"
            }
        })
        // The reason is set after the watcher is added, so the counter shows its length from the
        // start.
        binding.editInput.setText(intent.getStringExtra("reason").orEmpty())
        val pick = View.OnClickListener {
            @Suppress("DEPRECATION")
            startActivityForResult(Intent(this, BravimexSelectGameActivity::class.java), REQUEST_CODE_SELECT_GAME)
        }
        binding.gameIcon.setOnClickListener(pick)
        binding.gameName.setOnClickListener(pick)
    }

    private fun showGame(appId: String, iconId: String?, isMod: Int, appName: String) {
        this.appId = appId
        this.appName = appName
        binding.gameName.text = if (appId.isEmpty()) "选择游戏" else appName
        // A missing or empty icon id falls back to the placeholder drawable.
        ImageLoader.with(this).load(if (iconId.isNullOrEmpty()) R.drawable.ic_placeholder else ImageUrl(iconId)).into(binding.gameIcon)
        binding.gameIconMod.efficientSetVisibility(if (isMod == 1) View.VISIBLE else View.GONE)
    }

    private fun publish() {
        // The reason is trimmed first, so text made only of spaces counts as empty.
        val reason = binding.editInput.text.toString().trim()
        if (appId.isEmpty()) {
            Toast.makeText(this, "请选择要安利的游戏", Toast.LENGTH_SHORT).show()
            return
        }
        if (reason.isEmpty()) {
            Toast.makeText(this, "请填写安利理由", Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launch {
            val id = intent.getStringExtra("id")
            // The create call sends appName but no id; the update call sends the post id but no
            // appName.
            val response = if (id == null) BravimexWallService.createBravimex("1", appId, appName, reason)
            else BravimexWallService.updateBravimex("1", appId, id, reason)
            if (response.isSuccessful) {
                Toast.makeText(this@BravimexCreateActivity, "发布成功，等待审核", Toast.LENGTH_SHORT).show()
                // RESULT_OK tells a caller that started this screen for a result that the post was
                // sent.
                setResult(RESULT_OK)
                finish()
            } else {
                Toast.makeText(this@BravimexCreateActivity, response.msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picked game is read from the result's AmwayNavigator.EXTRA_APP extra.
        val app = data?.getParcelableExtra<AppBaseInfo>(AmwayNavigator.EXTRA_APP)
        if (requestCode == REQUEST_CODE_SELECT_GAME && resultCode == RESULT_OK && app != null) {
            // Replacing the game leaves the typed reason as it is.
            showGame(app.id, app.iconId, app.isMode, app.appName)
        }
    }
}
