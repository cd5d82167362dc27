package cn.syrania.funds.service

/** One change of the user's coins (GET /user/bill/pageUserCoinRecordList). */
class NiuBill(val createTime: String? = null, val money: Long = 0, val remark: String? = null)
