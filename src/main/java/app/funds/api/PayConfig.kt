package app.funds.api

/** A pay method from the pay config: its shown name, its value (the pay type sent with an order) and whether it is preselected. */
class PayConfig(val name: String, val value: String, val isDefault: Int) {
    /** The pay type is the method's value ("weChatPay", "aliPay"). */
    val payType: String
        get() = value
}
