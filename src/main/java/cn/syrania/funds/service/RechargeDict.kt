package cn.syrania.funds.service

/** One amount of coins for sale (GET /user/rechargeDict/getRechargeDictByType); prices are in cents. */
class RechargeDict(
    val id: String = "",
    val type: Int = 0,
    val consumeNumbers: Long = 0,
    val consumeNumbersUnit: String? = null,
    val isDefault: Int = 0,
    val getNumbers: Int = 0,
    val getNumbersUnit: String? = null,
    val isActivity: Int = 0,
    val activityPicUrl: String? = null,
    val status: Int = 0,
    val activityNumbers: Int = 0,
    val activityNumbersUnit: String? = null,
) {
    /** 1 while the amount is the one picked on the screen. */
    var isChecked: Int = 0
}
