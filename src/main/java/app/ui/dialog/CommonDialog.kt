/*
 * A dialog built in two stages: the nested Builder records title, message, icon, left, right and
 * bottom buttons, a close-cross listener and listener settings into an
 * AlertController.AlertParams. create() then makes a fresh CommonDialog, hands those params to the
 * dialog's AlertController and copies the cancel, dismiss and key settings onto the dialog itself.
 * The controller's content is installed only in onCreate, so params are applied before the dialog
 * is first shown, and show() keeps that order by calling create first. Both constructors build the
 * controller, so every instance has one before the Builder reaches it.
 */
package app.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import cn.syrania.common.R

class CommonDialog : AppCompatDialog {
    /**
     * Built in each constructor from this dialog and its window. Builder reads it directly as
     * dialog.alert, which Kotlin allows because Builder is nested in this class.
     */
    private var alert: AlertController

    /**
     * Uses the default dialog style unless another theme is passed; Builder.create always takes
     * this path with the default.
     */
    constructor(context: Context, theme: Int = R.style.DialogStyle) : super(context, theme) {
        alert = AlertController(this, getWindow())
    }

    /**
     * Always uses the default style; the cancel settings are stored on the dialog before the
     * controller is built, and the listener may be null.
     */
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, R.style.DialogStyle) {
        setCancelable(cancelable)
        setOnCancelListener(cancelListener)
        alert = AlertController(this, getWindow())
    }


    /**
     * By the time this runs, Builder.create has already applied its params to the controller, so
     * installContent has every setting from the Builder.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        alert.installContent()
    }

    /**
     * Goes straight to the controller, so an existing dialog's message can be changed, whereas the
     * Builder setters only fill params for create().
     */
    fun setMessage(message: CharSequence?) {
        alert.setMessage(message)
    }

    class Builder(context: Context) {
        /**
         * Holds every setting until create(); the same Builder can create several dialogs from the
         * same params.
         */
        private val P: AlertController.AlertParams =AlertController.AlertParams(context)

        /**
         * 设置标题
         *
         * @param str 标题
         * @return builder
         */
        fun setTitle(str: CharSequence?): Builder {
            P.setTitle(str)
            return this
        }

        /**
         * 创建弹窗并显示
         *
         * @return alert
         */
        fun show(): CommonDialog {
            val dialog = create()
            dialog.show()
            return dialog
        }

        /**
         * 创建弹窗
         *
         * @return alert
         */
        fun create(): CommonDialog {
            val dialog: CommonDialog = CommonDialog(P.getContext())
            P.apply(dialog.alert)
            dialog.setCancelable(P.isCancelable())
            // Touch-outside cancelling is switched on only for cancelable dialogs; with
            // setCancelable2(false) the dialog is just made non-cancelable and this call is
            // skipped.
            if (P.isCancelable()) {
                dialog.setCanceledOnTouchOutside(true)
            }
            // Cancel and dismiss listeners are set even when null.
            dialog.setOnCancelListener(P.getCancelListener())
            dialog.setOnDismissListener(P.getDismissListener())
            // A key listener is set only when one was given, so without one setOnKeyListener is
            // never called.
            if (P.getKeyListener() != null) {
                dialog.setOnKeyListener(P.getKeyListener())
            }
            return dialog
        }

        /**
         * 设置下部按钮，不设置点击事件
         *
         * @param resId 文本
         * @return builder
         */
        fun setBottomButtonRes(@StringRes resId: Int): Builder {
            // Clears any listener left by an earlier setBottomButton call, so the button gets text
            // without a click handler.
            P.setBottomText(P.getContext().getText(resId))
            P.setBottomButtonListener(null)
            return this
        }

        fun setBottomButton(
            @StringRes resId: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            // The text is resolved from the Builder's context now, so a bad resource id fails at
            // this call and not in create().
            P.setBottomText(P.getContext().getText(resId))
            P.setBottomButtonListener(listener)
            return this
        }

        fun setBottomText(text: CharSequence?): Builder {
            P.setBottomText(text)
            P.setBottomButtonListener(null)
            return this
        }

        fun setBottomTextButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder {
            P.setBottomText(text)
            P.setBottomButtonListener(listener)
            return this
        }


        /**
         * 设置消息内容
         *
         * @param resId 文字
         * @return builder
         */
        fun setMessageRes(@StringRes resId: Int): Builder {
            P.setMessage(P.getContext().getText(resId))
            return this
        }

        /**
         * Sets the message and its gravity together; the setters without gravity leave any gravity
         * set earlier in place.
         */
        fun setMessageResWithGravity(@StringRes resId: Int, gravity: Int): Builder {
            P.setMessage(P.getContext().getText(resId))
            P.setMessageGravity(gravity)
            return this
        }

        /**
         * 设置消息内容
         *
         * @param str 文字
         * @return builder
         */
        fun setMessage2(str: CharSequence?): Builder {
            P.setMessage(str)
            return this
        }
        fun setMessageWithGravity(str: CharSequence?, gravity: Int): Builder {
            P.setMessage(str)
            P.setMessageGravity(gravity)
            return this
        }

        /**
         * 设置是否可以点击取消
         *
         * @param isCancelable 是否可以点击取消
         * @return builder
         */
        fun setCancelable2(isCancelable: Boolean): Builder {
            // Only recorded here; create() reads it twice, once for setCancelable and once for the
            // touch-outside rule.
            P.setCancelable(isCancelable)
            return this
        }

        /**
         * 设置对话框取消监听器
         *
         * @param listener 对话框取消监听器
         * @return builder
         */
        fun setOnCancelListener2(listener: DialogInterface.OnCancelListener?): Builder {
            P.setCancelListener(listener)
            return this
        }

        /**
         * 设置对话框消失监听器
         *
         * @param listener 对话框消失监听器
         * @return builder
         */
        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): Builder {
            P.setDismissListener(listener)
            return this
        }

        /**
         * 设置按键监听器
         *
         * @param listener 按键监听器
         * @return builder
         */
        fun setOnKeyListener(listener: DialogInterface.OnKeyListener?): Builder {
            P.setKeyListener(listener)
            return this
        }

        /**
         * 设置图标
         *
         * @param icon 图标的id
         * @return builder
         */
        fun setIconRes(@DrawableRes icon: Int): Builder {
            // The drawable is resolved now with ContextCompat and the Builder's context, then
            // stored like a Drawable passed to setIcon.
            P.setIcon(ContextCompat.getDrawable(P.getContext(), icon))
            return this
        }

        fun setIcon(icon: Drawable?): Builder {
            P.setIcon(icon)
            return this;
        }

        /**
         * 设置左边按钮
         *
         * @param leftId   按钮文本
         * @param listener 按钮点击事件
         * @return builder
         */
        fun setLeftButtonRes(
            @StringRes leftId: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            P.setLeftButtonText(P.getContext().getText(leftId))
            P.setLeftButtonListener(listener)
            return this
        }

        fun setLeftButton(
            @StringRes leftId: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            // Same as setLeftButtonRes; both names set the left button's text and listener.
            return setLeftButtonRes(leftId, listener);
        }

        fun setLeftButtonText(
            text: CharSequence?,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            P.setLeftButtonText(text)
            P.setLeftButtonListener(listener)
            return this
        }

        fun setLeftTextButton(
            text: CharSequence?,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            // Same as setLeftButtonText.
            return setLeftButtonText(text, listener);
        }


        fun setNightSkinMode(nightMode: Boolean): Builder {
            P.setNightSkinMode(nightMode)
            return this
        }

        /**
         * 设置右边按钮点击事件
         *
         * @param rightId  按钮文本
         * @param listener 按钮点击事件
         * @return builder
         */
        fun setRightButtonRes(
            @StringRes rightId: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            P.setRightButtonText(P.getContext().getText(rightId))
            P.setRightButtonListener(listener)
            return this
        }

        fun setRightButton(@StringRes leftId: Int, listener: DialogInterface.OnClickListener?): Builder {
            // Delegates to setRightButtonRes, so leftId here is the right button's text.
            return setRightButtonRes(leftId, listener);
        }

        fun setRightButtonText(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder {
            P.setRightButtonText(text)
            P.setRightButtonListener(listener)
            return this
        }

        fun setRightTextButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder {
            // Same as setRightButtonText.
            return setRightButtonText(text, listener);
        }


        // 设置关闭按钮点击事件
        fun setCloseCrossButton(closeCrossClickListener: DialogInterface.OnClickListener): Builder {
            // Unlike the other listener setters, this one takes a non-null listener.
            P.setCloseCrossButtonListener(closeCrossClickListener)
            return this
        }

        /**
         * Resource counterpart of setTitle; the text is read from the Builder's context at call
         * time.
         */
        fun setTitleRes(@StringRes resId: Int): Builder {
            P.setTitle(P.getContext().getText(resId))
            return this
        }
    }
}
