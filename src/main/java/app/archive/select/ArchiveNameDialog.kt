/*
 * Shows a dialog that asks for an archive name and details. The name is prefilled with the app
 * name, and the dialog shows the current time. initContent inflates the layout and wires both
 * bottom buttons. The left button only dismisses. The right button passes the dialog and both
 * input texts to the OnDetermineListener without dismissing, so closing afterwards is up to the
 * listener. show makes the window full width and centered before displaying.
 */
package app.archive.select

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.WindowManager
import app.archive.binding.UploadArchiveDialogBinding
import app.base.BaseDialog
import app.imagebrowser.SimpleDateFormatFactory
import java.util.Date

class ArchiveNameDialog(
    context: Context,
    private val appName: String,
    private val onDetermineListener: OnDetermineListener
) : BaseDialog(context) {
    /**
     * The back key and outside taps cannot close the dialog, so it closes only through the left
     * button or the listener.
     */
    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    public override fun initContent() {
        val mBinding: UploadArchiveDialogBinding = UploadArchiveDialogBinding.inflate(
            layoutInflater
        )

        setContentView(mBinding.root)

        mBinding.niuAlertBottomLeft.setOnClickListener { dismiss() }

        mBinding.archiveNameInput.setText(appName)

        val sdf =
            SimpleDateFormatFactory.create("yyyy-MM-dd HH:mm:ss")


        mBinding.archiveTime.apply {
            text = sdf.format(Date())
        }

        mBinding.niuAlertBottomRight.setOnClickListener {
            val input: String = mBinding.archiveNameInput.text.toString()
            val detailsInput: String = mBinding.archiveDetailsInput.text.toString()
            onDetermineListener.onDetermine(this, input, detailsInput)
        }
    }

    override fun show() {
        window?.apply {
            // Clearing the decor padding lets MATCH_PARENT reach the window's edges.
            decorView.setPadding(0, 0, 0, 0)
            val lp: WindowManager.LayoutParams? = attributes
            lp?.let {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.gravity = Gravity.CENTER

                // Assigning attributes back is what applies the changed width and gravity to the
                // window.
                attributes = it
            }
        }
        super.show()
    }


    interface OnDetermineListener {
        fun onDetermine(dialog: DialogInterface, archiveTitle: String, archiveDetails: String)
    }
}
