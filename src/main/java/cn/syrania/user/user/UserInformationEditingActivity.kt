/*
 * Lets a signed-in user edit their avatar, nickname, birthday, gender and brief. The form is
 * filled from UserSession, and edits are pushed into UserInformationEditingViewModel. Avatar
 * changes start from a dialog that offers camera or album. Each path ends in onActivityResult,
 * which routes by request code to the capture, pick or crop handler. Those handlers store the
 * chosen file path in mLastSelectedPhotoPath and show the image cropped to a circle. The birthday
 * and gender pickers write to the view model at once, while nickname, brief and avatar path are
 * copied in only on save or back press.
 */
package cn.syrania.user.user

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.imagebrowser.AppConfig
import app.base.BaseTitleActivity
import app.ui.dialog.CommonDialog
import app.imagebrowser.ImageLoader
import common.keyboard.SoftKeyboardUtils as KeyboardUtils
import app.permission.PermissionRequester
import app.storage.files.FileResolver
import app.core.user.AvatarSourceDialog
import app.user.UserSession
import user.binding.UserInformationEditingBinding as UserActivityUserInformationEditingBinding
import app.core.user.viewmodel.UserInformationEditingViewModel
import cn.syrania.user.R
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.ralrafen.Matisse
import com.ralrafen.MimeType
import com.ralrafen.SelectionCreator
import com.ralrafen.engine.GlideEngine
import com.ralrafen.entity.CaptureStrategy
import com.ralrafen.utils.CropUtils
import com.ralrafen.utils.MediaStoreCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Acts as its own click listener for the avatar, birthday and gender views registered in
 * fillUserInfo.
 */
class UserInformationEditingActivity : BaseTitleActivity(), View.OnClickListener {

    private lateinit var mBinding: UserActivityUserInformationEditingBinding
    /**
     * Created once by ensureMediaStoreCompat and kept, so that handleCameraCapture can read back
     * the URI of the photo that the capture intent wrote.
     */
    private var mediaStoreCompat: MediaStoreCompat? = null
    /**
     * Rebuilt each time the avatar dialog opens, and launched with request code 26 only from the
     * album branch of that dialog.
     */
    private var selectionCreator: SelectionCreator? = null
    /**
     * Path of the newest picked or cropped avatar file. It stays null until one arrives, and it is
     * handed to the view model on save and on back press.
     */
    private var mLastSelectedPhotoPath: String? = null

    private val mViewModel: UserInformationEditingViewModel by lazy {
        ViewModelProvider(this).get(UserInformationEditingViewModel::class.java)
    }

    /**
     * 过滤特殊字符
     */
    var inputFilter: InputFilter = object : InputFilter {
        // Rejects the whole inserted chunk when it contains an apostrophe. Returning an empty
        // string drops the chunk, while returning null keeps it as typed, so pasting abc'd inserts
        // nothing rather than abcd.
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            val speChat = "[']"
            val pattern = Pattern.compile(speChat)
            val matcher = pattern.matcher(source.toString())
            return if (matcher.find()) "" else null
        }
    }

    /**
     * Only configures a single-image, crop-enabled album selection and does not launch it; the
     * launch happens through forResult in the album callback of showAvatarPicker.
     */
    private fun openPhotoPicker() {
        selectionCreator = Matisse.from(this)
            .choose(MimeType.ofImage())
            .theme(R.style.Matisse_Default)
            .countable(false)
            .isCrop(true)
            .isCircleCrop(false)
            .maxSelectable(1)
            .capture(false)
            .captureStrategy(CaptureStrategy(true, AppConfig.authority))
            .thumbnailScale(0.8f)
            .restrictOrientation(1)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { uriList, pathList ->
            }
    }

    /**
     * Reuses one helper so that the photo URI set when a capture starts is still available when
     * the result of that capture comes back.
     */
    private fun ensureMediaStoreCompat() {
        if (mediaStoreCompat != null) return
        val config = CaptureStrategy(true, AppConfig.authority)
        val compat = MediaStoreCompat(this, null)
        mediaStoreCompat = compat
        compat.setCaptureStrategy(config)
    }

    private fun openCamera() {
        ensureMediaStoreCompat()
        // Request code 24 must match the onActivityResult branch that calls handleCameraCapture.
        mediaStoreCompat?.dispatchCaptureIntent(this, 24)
    }

    /**
     * Sends the captured photo to cropping instead of showing it directly; the cropped file comes
     * back through request code 69.
     */
    private fun handleCameraCapture() {
        val uri = mediaStoreCompat?.currentPhotoUri
        if (uri != null) {
            CropUtils.startCrop(this, listOf(uri))
        }
    }

    /**
     * Resolves the first selected URI to a file path. A missing intent, result or path leaves both
     * the shown avatar and the stored path unchanged.
     */
    private fun handlePickedPhoto(data: Intent?) {
        if (data == null) return
        val selected = Matisse.obtainResult(data)
        if (selected == null) return
        val path = FileResolver.getFile(this, selected[0])?.absolutePath
        if (path.isNullOrEmpty()) return
        mLastSelectedPhotoPath = path
        ImageLoader.with(this).load(path).apply(RequestOptions.bitmapTransform(CircleCrop())).into(mBinding.userHeadImg)
    }

    /**
     * Works like handlePickedPhoto but reads the crop result URI, so the cropped file replaces any
     * earlier pick in mLastSelectedPhotoPath.
     */
    private fun handleCropResult(data: Intent?) {
        if (data == null) return
        val resultUri = Matisse.obtainCropResult(data) ?: return
        val path = FileResolver.getFile(this, resultUri)?.absolutePath
        if (path.isNullOrEmpty()) return
        mLastSelectedPhotoPath = path
        ImageLoader.with(this).load(path).apply(RequestOptions.bitmapTransform(CircleCrop())).into(mBinding.userHeadImg)
    }

    /**
     * Produces the zero-padded text that is both shown and sent to the view model; for example, 5
     * March 1990 becomes 1990-03-05.
     */
    private fun formatBirthday(date: Date): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(date)
    }

    private fun hideKeyboard(text: EditText) {
        KeyboardUtils.hideKeyboard(text)
    }

    /**
     * 监听保存结果
     */
    private fun observeSaveResult() {
        // Every emitted state clears the loading indicator, and a non-empty message is toasted
        // first. Only status 3 closes the screen, so any other state leaves the form open for
        // another attempt.
        mViewModel.uiState.observe(this, Observer { state ->
            if (!state.message.isNullOrEmpty()) {
                Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
            }
            dismissLoading()
            if (state.status == 3) {
                finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            24 -> handleCameraCapture()
            26 -> handlePickedPhoto(data)
            69 -> handleCropResult(data)
        }
    }

    override fun onClick(v: View) {
        when (v) {
            mBinding.userHeadImg -> {
                onAvatarClick()
            }
            // The keyboard is hidden from the nickname field before a picker dialog covers the
            // screen.
            mBinding.userBirthEdit -> {
                hideKeyboard(mBinding.userNikeEdit)
                showBirthdayPicker()
            }
            mBinding.userSexEdit -> {
                hideKeyboard(mBinding.userNikeEdit)
                showGenderPicker()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserActivityUserInformationEditingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initTitleBar()
        fillUserInfo()
        observeSaveResult()
    }

    /**
     * Copies the current nickname and avatar path into the view model so that hasChanges can judge
     * them. Birthday and gender were already set by their pickers. An empty nickname is not
     * pushed, so clearing the field on its own does not count as a change.
     */
    override fun interceptBackPress(): Boolean {
        val nick = mBinding.userNikeEdit.text.toString()
        if (nick.isNotEmpty()) {
            mViewModel.setNick(nick)
        }
        mViewModel.setHeadImage(mLastSelectedPhotoPath)
        if (mViewModel.hasChanges()) {
            CommonDialog.Builder(this)
                .setMessage2("退出编辑前将放弃当前修改信息，确认要退出吗？")
                .setLeftButtonText("取消") { dialog, _ -> dialog.dismiss() }
                .setRightButtonText("退出编辑") { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .show()
            // Consumes the back press while the confirm dialog is shown; the screen closes only
            // through the dialog's exit button.
            return true
        }
        return super.interceptBackPress()
    }

    /**
     * 顶部按钮初始化
     */
    private fun initTitleBar() {
        val view =
            layoutInflater.inflate(R.layout.common_title_right_button, null)
        // The back arrow calls onBackPressed rather than finish, so it goes through the same back
        // handling as the system back key.
        view.findViewById<View>(R.id.common_title_back).setOnClickListener { view -> onBackPressed() }
        view.findViewById<View>(R.id.common_title_text).let { it as TextView }.text = "编辑信息"
        view.findViewById<TextView>(R.id.common_title_right_text).run {
            text = "保存"
            setOnClickListener {
                submitUserInfo()
            }
        }
        setCustomTitleView(view)
    }

    /**
     * 填充用户信息
     */
    private fun fillUserInfo() {
        mBinding.userHeadImg.setOnClickListener(this)
        mBinding.userBirthEdit.setOnClickListener(this)
        mBinding.userSexEdit.setOnClickListener(this)

        // Prefers the saved head image and falls back to the edit head image. If both are empty,
        // the default drawable is loaded instead.
        val headImg = when {
            !UserSession.getHeadImg().isNullOrEmpty() -> UserSession.getHeadImg()
            !UserSession.getEditHeadImg().isNullOrEmpty() -> UserSession.getEditHeadImg()
            else -> ""
        }
        if (headImg.isNullOrEmpty()) {
            ImageLoader.with(this).load(R.drawable.ic_user_default_login).centerCrop().into(mBinding.userHeadImg)
        } else {
            ImageLoader.with(this).load(headImg).placeholder(R.drawable.ic_user_default_login).centerCrop().into(mBinding.userHeadImg)
        }

        // Nickname input drops any chunk containing an apostrophe and is capped at 11 characters.
        // The cursor is then moved to the end of the prefilled nickname.
        mBinding.userNikeEdit.filters = arrayOf(inputFilter, InputFilter.LengthFilter(11));
        mBinding.userNikeEdit.setText(UserSession.getNick());
        mBinding.userNikeEdit.setSelection(mBinding.userNikeEdit.text.length);

        if (UserSession.getBirth().isNullOrEmpty()) {
            mBinding.userBirthEdit.text = "未选择"
        } else {
            mBinding.userBirthEdit.text = UserSession.getBirth()
        }
        // Sex codes 1 and 2 map to the two labels, and any other value shows the unknown label.
        when (UserSession.getSex()) {
            1 -> mBinding.userSexEdit.text = "男"
            2 -> mBinding.userSexEdit.text = "女"
            else -> mBinding.userSexEdit.text = "未知"
        }
        mBinding.userBriefEdit.setText(UserSession.getBrief())
    }

    /**
     * 提交用户信息
     */
    private fun submitUserInfo() {
        // Rejects both an empty nickname and one made only of whitespace; the trimmed value is
        // what gets saved.
        val nick = mBinding.userNikeEdit.text.toString()
        if (nick.isEmpty()) {
            Toast.makeText(this, "请输入昵称！", Toast.LENGTH_SHORT).show()
            return
        }
        val editNick = nick.trim()
        if (editNick.isEmpty()) {
            Toast.makeText(this, "请输入昵称！", Toast.LENGTH_SHORT).show()
            return
        }

        // 提交数据
        mViewModel.setHeadImage(mLastSelectedPhotoPath)
        mViewModel.setNick(editNick)
        mViewModel.setBrief(mBinding.userBriefEdit.text.toString())
        // The uiState observer clears the loading indicator once the view model emits a state.
        showLoading()
        mViewModel.submit()
    }

    /**
     * 展示生日选择弹窗
     */
    private fun showBirthdayPicker() {
        // The chosen date is shown and stored in the view model immediately, so it counts as a
        // change even before the user saves.
        TimePickerBuilder(this) { date, v ->
            val birthday = formatBirthday(date)
            mBinding.userBirthEdit.text = birthday
            mViewModel.setBirth(birthday)
        }.build().show()
    }

    /**
     * 展示性别选择弹窗
     */
    private fun showGenderPicker() {
        // Maps stored sex 1 or 2 to list index 0 or 1. A stored 0 gives -1, which leaves no item
        // checked.
        val defaultIndex = UserSession.getSex() - 1
        AlertDialog.Builder(this)
            .setTitle("选择性别")
            .setSingleChoiceItems(
                arrayOf<CharSequence>("男", "女"),
                defaultIndex,
                DialogInterface.OnClickListener { dialog, which ->
                    mBinding.userSexEdit.text = when (which) {
                        0 -> "男"
                        1 -> "女"
                        else -> "未知"
                    }
                    // Converts the list index back to the stored code, so tapping the second item
                    // stores 2.
                    mViewModel.setSex(which + 1)
                    dialog.dismiss()
                })
            .show()
    }

    /**
     * 展示头像来源选择弹窗
     */
    private fun showAvatarPicker() {
        // Rebuilds the album selection so that the album branch below has a configured
        // selectionCreator to launch.
        openPhotoPicker()
        val dialog = AvatarSourceDialog(this)
        dialog.setCallback(object : AvatarSourceDialog.Callback {
            override fun onCameraSelected(dialog: DialogInterface) {
                dialog.dismiss()
                // The camera opens only after CAMERA permission is granted through the requester's
                // callback.
                PermissionRequester.requestPermissionsFromActivity(
                    this@UserInformationEditingActivity,
                    "权限",
                    mapOf("android.permission.CAMERA" to "相机"),
                    PermissionRequester.GrantCallback { openCamera() }
                )
            }

            override fun onAlbumSelected(dialog: DialogInterface) {
                dialog.dismiss()
                PermissionRequester.requestPermissionsFromActivity(
                    this@UserInformationEditingActivity,
                    "权限",
                    mapOf("android.permission.READ_EXTERNAL_STORAGE" to "文件"),
                    PermissionRequester.GrantCallback {
                        // Request code 26 routes the selection result to handlePickedPhoto.
                        selectionCreator?.forResult(26)
                    }
                )
            }
        })
        dialog.show()
    }

    private fun onAvatarClick() {
        showAvatarPicker()
    }

}
