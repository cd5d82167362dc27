/*
 * Shows the bill. onCreate makes a plain RecyclerView the content view and, in a coroutine, loads
 * the first 20 recharges and then the first 20 coin records. It turns each record into a Row and
 * refreshes the adapter. rows is the adapter's only data: recharges come first, then coin changes,
 * each in the order the server sent them.
 */
package cn.syrania.funds.bill

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseTitleActivity
import app.funds.api.FundsService
import app.funds.ui.RechargeRecordBinding
import cn.syrania.widget.NiuLinearLayoutManager
import kotlinx.coroutines.launch
import java.math.BigDecimal

/** The bill ("账单"): the user's recharges, then the changes of the coins, one RechargeRecordBinding row each. */
class NiuBillActivity : BaseTitleActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NiuBillActivity::class.java))
        }
    }

    private class Row(val createTime: String, val money: String, val remark: String)

    private val rows = ArrayList<Row>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = RechargeRecordBinding.inflate(layoutInflater, parent, false)
            // The binding is kept in the item view's tag, so onBindViewHolder gets it back without
            // a holder class.
            return object : RecyclerView.ViewHolder(binding.root) {}.also { it.itemView.tag = binding }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = holder.itemView.tag as RechargeRecordBinding
            val row = rows[position]
            binding.createTime.text = row.createTime
            binding.money.text = row.money
            binding.remark.text = row.remark
        }

        override fun getItemCount(): Int = rows.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = NiuLinearLayoutManager(this)
        list.adapter = adapter
        setContentView(list)
        setTitle("账单")
        lifecycleScope.launch {
            val recharges = FundsService.pageRechargeList(1, 20)
            val bills = FundsService.pageUserCoinRecordList(1, 20)
            // The message shows only when both requests fail; if one fails, the other's rows still
            // show.
            if (!recharges.isSuccessful && !bills.isSuccessful) {
                showMessage(recharges.msg)
                return@launch
            }
            recharges.data?.records?.forEach {
                // Recharges are paid in cents.
                val yuan = BigDecimal.valueOf(it.money).movePointLeft(2).stripTrailingZeros().toPlainString()
                rows.add(Row(it.createTime.orEmpty(), String.format("￥%s", yuan), it.remark.orEmpty()))
            }
            bills.data?.records?.forEach {
                // Positive amounts get a "+", negatives keep their own "-" and 0 gets no sign;
                // e.g. 30 becomes "+30" and -5 becomes "-5".
                rows.add(Row(it.createTime.orEmpty(), (if (it.money > 0) "+" else "") + it.money, it.remark.orEmpty()))
            }
            adapter.notifyDataSetChanged()
        }
    }
}
