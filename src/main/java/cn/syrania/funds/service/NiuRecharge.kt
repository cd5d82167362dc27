package cn.syrania.funds.service

/** One recharge order of the user (GET /user/bill/pageRechargeList); money is in cents. */
class NiuRecharge(val createTime: String? = null, val money: Long = 0, val remark: String? = null)
