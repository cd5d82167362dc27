/*
 * Shows a recharge screen where the user picks one amount from a grid and one payment method, then
 * asks RechargeViewModel to create a pay order. Data arrives through uiStateLiveData: code 1
 * delivers the amount list to showRechargeAmounts, code 2 delivers the payment list to
 * showPayMethods, and codes 3 and 5 report later results. Both lists are kept in fields so
 * submitRecharge can read the user's choice. Amounts carry their own isChecked flag, while the
 * payment choice is read from the checked state of the inflated RadioButtons.
 */
package cn.syrania.funds.shell

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.imagebrowser.ToastUtils
import cn.syrania.base.image.GlideApp
import app.core.base.span.toClickableSpan
import app.base.BaseBindingActivity
import app.core.funds.databinding.FundsActivityMineNiuShellBinding
import app.funds.api.PayConfig
import recharge.shell.RechargeViewModel
import app.widget.clickWithTrigger
import app.widget.dpToPx
import app.widget.efficientSetVisibility
import cn.syrania.common.WebViewActivity
import cn.syrania.funds.R
import cn.syrania.funds.bill.NiuBillActivity
import cn.syrania.funds.service.RechargeDict
import cn.syrania.widget.NiuGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 纽扣贝充值界面
 */
class MineNiuShellActivity : BaseBindingActivity<FundsActivityMineNiuShellBinding>() {

    companion object {
        /**
         * Needs only a Context; the screen takes no extras and loads its data through the view
         * model.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MineNiuShellActivity::class.java))
        }
    }

    /**
     * Short alias for the binding the base class inflates via createBinding.
     */
    private val binding get() = mBinding

    /**
     * Null until result code 1 succeeds; submitRecharge treats null as a configuration error and
     * finishes the screen once the dialog is dismissed.
     */
    private var rechargeAmountList: MutableList<RechargeDict>? = null

    /**
     * Null until result code 2 succeeds; its order matches the order of the child views added to
     * paymentMethodRecyclerView.
     */
    private var payList: MutableList<PayConfig>? = null

    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so it survives
     * configuration changes.
     */
    private val rechargeViewModel: RechargeViewModel by lazy {
        ViewModelProvider(this)[RechargeViewModel::class.java]
    }

    private fun submitRecharge() {
        // Disabled up front, and every early return below turns it back on so a failed check never
        // leaves the button disabled.
        binding.rechargeNow.isEnabled = false
        // The local copy lets Kotlin smart-cast the mutable field to non-null.
        val rechargeAmountList = rechargeAmountList
        if (rechargeAmountList == null) {
            showMessageDialog("配置错误，请稍后再试！", DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                finish()
            })
            binding.rechargeNow.isEnabled = true
            return
        }
        //selectProduct
        var selectProduct: RechargeDict? = null
        // Keeps the last entry with isChecked 1; for example, if entries 0 and 2 are both checked,
        // entry 2 is ordered.
        rechargeAmountList.forEach {
            if (it.isChecked == 1) {
                selectProduct = it
            }
        }
        // A missing selection only closes the dialog, unlike the configuration errors, which also
        // finish the activity.
        if (selectProduct == null) {
            showMessageDialog("请选择要购买的类型", DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            })
            binding.rechargeNow.isEnabled = true
            return
        }
        val payList = payList
        if (payList == null) {
            showMessageDialog("配置错误，请稍后再试！", DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                finish()
            })
            binding.rechargeNow.isEnabled = true
            return
        }
        //selectPayConfig
        var selectPosition = -1
        // The child index equals the payList index because showPayMethods adds one view per entry
        // in list order; the cast expects every child to be a RadioButton.
        for (index in 0 until binding.paymentMethodRecyclerView.childCount) {
            val childAt = binding.paymentMethodRecyclerView.getChildAt(index)
            if ((childAt as RadioButton).isChecked) {
                selectPosition = index
            }
        }
        if (selectPosition == -1) {
            showMessageDialog("请选择支付方式！", DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            })
            binding.rechargeNow.isEnabled = true
            return
        }
        // The loading indicator is hidden again when dismissDialog emits true.
        showLoading()
        // selectProduct is a var captured by the forEach lambda, so smart-cast does not apply and
        // !! is needed even though the null case returned above.
        rechargeViewModel.createUserPayOrder(this, selectProduct!!, payList[selectPosition])
        binding.rechargeNow.isEnabled = true
    }

    private fun showPayMethods(payList: MutableList<PayConfig>) {
        this.payList = payList
        // Stays 0 when no entry has isDefault 1, so the first method is preselected; with several
        // defaults the last one wins.
        var defaultPosition = 0
        for (index in payList.indices) {
            val payView = layoutInflater.inflate(R.layout.funds_activity_pay_config_item, binding.paymentMethodRecyclerView, false).apply {
                (this as RadioButton).apply {
                    val pay = payList[index]
                    text = pay.name
                    if (pay.isDefault == 1) {
                        defaultPosition = index
                    }
                    val drawable = when (pay.payType) {
                        "aliPay" -> ContextCompat.getDrawable(this@MineNiuShellActivity, R.drawable.funds_ic_alipay)
                        "weChatPay" -> ContextCompat.getDrawable(this@MineNiuShellActivity, R.drawable.funds_ic_weixin_pay)
                        else -> null
                    }
                    // only payment types with an icon get the icon and the check box
                    if (drawable != null) {
                        // Icons are 30dp square and the check box is 16dp; bounds must be set
                        // because setCompoundDrawablesRelative draws each drawable at its own
                        // bounds.
                        val drawableSize = 30f.dpToPx(this@MineNiuShellActivity).toInt()
                        drawable.setBounds(0, 0, drawableSize, drawableSize)
                        val inEnd = ContextCompat.getDrawable(this@MineNiuShellActivity, R.drawable.ic_selector_check_box)
                        if (inEnd != null) {
                            val checkBoxSize = 16f.dpToPx(this@MineNiuShellActivity).toInt()
                            inEnd.setBounds(0, 0, checkBoxSize, checkBoxSize)
                        }
                        setCompoundDrawablesRelative(drawable, null, inEnd, null)
                    }
                }
            }
            binding.paymentMethodRecyclerView.addView(payView)
        }
        // Clicking the default RadioButton checks it, so a method is selected without user input;
        // the safe call skips this when payList is empty.
        binding.paymentMethodRecyclerView.getChildAt(defaultPosition)?.performClick()
    }

    private fun showRechargeAmounts(list: MutableList<RechargeDict>) {
        // Items with isDefault 1 start checked, so a default amount is preselected; the flag lives
        // on the shared items that the click listener and submitRecharge both read.
        this.rechargeAmountList = list
        list.forEach {
            if (it.isDefault == 1) {
                it.isChecked = 1
            }
        }
        // Amounts are laid out three per row.
        binding.rechargeAmountRecyclerView.layoutManager = NiuGridLayoutManager(this, 3)
        val adapter = object : BaseQuickAdapter<RechargeDict, BaseViewHolder>(R.layout.funds_view_holder_recharge_amount, list) {
            override fun convert(holder: BaseViewHolder, item: RechargeDict) {
                holder.getView<TextView>(R.id.get_numbers).text = item.getNumbers.toString()
                // consumeNumbers is in hundredths: 650 becomes 650.00, dividing by 100 keeps scale
                // 2 and gives 6.50, and stripping zeros shows "6.5"; 600 shows "6" and 1 shows
                // "0.01".
                val bigDecimal = BigDecimal(item.consumeNumbers.toString()).setScale(2, RoundingMode.HALF_UP)
                val unscaledValue = bigDecimal.divide(BigDecimal.valueOf(100), RoundingMode.HALF_EVEN).stripTrailingZeros().toPlainString()
                holder.getView<TextView>(R.id.consume_numbers).text = String.format("￥%s", unscaledValue)
                val drawableImageView = holder.getView<ImageView>(R.id.is_activity_ic)
                // The badge appears only when isActivity is 1 and a picture URL is present;
                // INVISIBLE rather than GONE keeps its space so every cell keeps the same layout.
                if (item.isActivity == 1) {
                    if (item.activityPicUrl.isNullOrEmpty().not()) {
                        drawableImageView.efficientSetVisibility(View.VISIBLE)
                        GlideApp.with(this@MineNiuShellActivity).load(item.activityPicUrl).into(drawableImageView)
                    } else {
                        drawableImageView.efficientSetVisibility(View.INVISIBLE)
                    }
                } else {
                    drawableImageView.efficientSetVisibility(View.INVISIBLE)
                }
                // The enabled state of the cell background is what marks the checked amount.
                holder.getView<View>(R.id.recharge_amount_bg).isEnabled = item.isChecked == 1
            }
        }
        // the tapped amount becomes the only checked one
        adapter.setOnItemClickListener(OnItemClickListener { quickAdapter, _, position ->
            list.forEachIndexed { index, dict ->
                dict.isChecked = if (index == position) 1 else 0
            }
            // The whole list is rebound because the previously checked cell, wherever it is, must
            // redraw as well.
            quickAdapter.notifyDataSetChanged()
        })
        // Setting the adapter after the layout manager shows the list at once.
        binding.rechargeAmountRecyclerView.adapter = adapter
    }

    override fun createBinding(): FundsActivityMineNiuShellBinding {
        return FundsActivityMineNiuShellBinding.inflate(layoutInflater)
    }

    override fun useTitleBackground(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The right title button opens the bill list.
        showRightButtonTitle("纽扣贝充值", "账单", View.OnClickListener {
            NiuBillActivity.start(this)
        })
        // LinkMovementMethod is required for the clickable span appended below to receive taps.
        binding.tips.movementMethod = LinkMovementMethod.getInstance()
        binding.tips.append("1. 纽扣贝是纽扣助手平台虚拟货币，用于购买商品、获取权益等服务。用户须通过官方渠道充值，纽扣贝不得提现。")
        binding.tips.append("\n")
        binding.tips.append("2. 充值前请您仔细阅读")
        // Tapping the agreement text opens it in WebViewActivity.
        binding.tips.append("【纽扣助手充值服务协议】".toClickableSpan(this) {
            WebViewActivity.start(this, "纽扣助手充值服务协议", "https://mobile.example/policy/userRecharge.html")
        })
        binding.tips.append("充值即代表同意协议")
        binding.tips.append("\n")
        binding.tips.append("3. 有关内容最终解释权归纽扣助手所有。")
        //充值
        binding.rechargeNow.clickWithTrigger {
            submitRecharge()
        }
        // Each balance update rewrites the text and puts a 16dp icon at its end.
        rechargeViewModel.userCoinLiveData.observe(this) {
            binding.textView.text = String.format("当前纽扣贝  %s", it)
            val size = 16f.dpToPx(this@MineNiuShellActivity).toInt()
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_n_points_3)
            drawable?.setBounds(0, 0, size, size)
            binding.textView.setCompoundDrawablesRelative(null, null, drawable, null)
        }
        // Only a true value hides the loading indicator; false is ignored.
        rechargeViewModel.dismissDialog.observe(this) {
            if (it) {
                dismissLoading()
            }
        }
        rechargeViewModel.uiStateLiveData.observe(this) {
            when (it.code) {
                // A failure to load amounts finishes the screen after the dialog, since nothing
                // can be bought without them.
                1 -> {
                    if (it.isSuccess) {
                        showRechargeAmounts(it.data as MutableList<RechargeDict>)
                    } else {
                        showMessageDialog(it.msg, DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            finish()
                        })
                    }
                }

                // Payment methods are handled the same way: success fills the list, failure closes
                // the screen after the dialog.
                2 -> {
                    if (it.isSuccess) {
                        showPayMethods(it.data as MutableList<PayConfig>)
                    } else {
                        showMessageDialog(it.msg, DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            finish()
                        })
                    }
                }

                // Re-enables the button; a failure is shown in a dialog that leaves the screen
                // open so the user can retry.
                3 -> {
                    binding.rechargeNow.isEnabled = true
                    if (it.isSuccess.not()) {
                        showMessageDialog(it.msg, DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        })
                    }
                }

                // Payment results are shown as toasts, with a fixed text on success and the
                // returned message on failure.
                5 -> {
                    binding.rechargeNow.isEnabled = true
                    if (it.isSuccess.not()) {
                        ToastUtils.show(it.msg)
                    } else {
                        ToastUtils.show("支付成功！")
                    }
                }
            }
        }
        // Called only after every observer above is attached.
        rechargeViewModel.init()
    }

}
