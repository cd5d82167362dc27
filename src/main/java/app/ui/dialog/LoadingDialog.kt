/*
 * A progress dialog in the DialogStyle theme. Its content view is inflated in onCreate, which runs
 * when the dialog is first created or shown.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import app.ui.binding.ProgressDialogBinding
import cn.syrania.common.R

/** The shared "loading" dialog on dialog_progress. */
class LoadingDialog(context: Context) : AppCompatDialog(context, R.style.DialogStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressDialogBinding.inflate(layoutInflater).root)
    }
}
