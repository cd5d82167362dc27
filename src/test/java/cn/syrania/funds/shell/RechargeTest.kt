/*
 * Checks the recharge screen and the WeChat pay result screen against the server. openRecharge
 * launches the app, waits for sign-in and opens the recharge screen by class name. Tiers and pay
 * methods come from the server, and each pay attempt stores an unpaid order in payOrders. No
 * attempt changes the coin balance, and the bill lists the unpaid order. The last test calls
 * WXPayEntryActivity.onResp directly to show that payCallback receives a result only while it is
 * set.
 */
package cn.syrania.funds.shell

import android.content.Intent
import app.core.router.AppRouter
import app.user.UserSession
import cn.syrania.funds.bill.NiuBillActivity
import cn.syrania.niucooapp.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class RechargeTest {
    private val server = Backend.server

    /** The signed-in device's recharge screen, opened with the intent the Mine tab's recharge row sends. */
    private fun openRecharge(): Pair<String, AppDriver> {
        // Marking the agreement accepted stops launch from halting at the agreement screen.
        AppRouter.getStore().isAgreed = true
        AppDriver.launch()
        val deadline = System.currentTimeMillis() + 5000
        // Sign-in finishes in the background; this polls every 50 ms for up to 5 s until the user
        // response is present.
        while (UserSession.getUserResponse() == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val app = RuntimeEnvironment.getApplication()
        return UserSession.getUserId() to AppDriver.start(Intent().setClassName(app, "cn.syrania.funds.shell.MineNiuShellActivity"))
    }

    /** The texts on screen without the view ids AppDriver adds. */
    private fun AppDriver.shown() = texts().map { it.substringBefore("  #") }

    private fun orders(userId: String) = synchronized(server.data()) { server.data().where("payOrders", "userId", userId) }

    @Test
    fun theAmountsAndPayMethodsComeFromTheServerAndAnAlipayOrderStaysUnpaid() {
        val (userId, screen) = openRecharge()
        val coins = UserSession.getCoin()
        assertTrue(screen.shown().containsAll(listOf("60", "￥6", "300", "￥30", "微信支付", "支付宝支付")))
        // The 6480 tier is not offered by the server, so it must not be shown.
        assertTrue(screen.shown().none { it == "6480" })
        val before = orders(userId).size

        screen.tap("300")
        screen.tap("支付宝支付")
        screen.tap("立即充值")

        val order = orders(userId).last()
        assertEquals(before + 1, orders(userId).size)
        assertEquals("aliPay", order.get("payType").asString)
        // money is stored in hundredths of the shown price: ￥30 becomes 3000.
        assertEquals(3000, order.get("money").asInt)
        // The 300 row stores 330 coins in the order.
        assertEquals(330, order.get("coin").asInt)
        assertEquals(0, order.get("status").asInt)
        // An Alipay attempt on the host never completes, so the order stays at status 0 and the
        // balance stays as before.
        assertEquals(listOf("支付未完成"), screen.newToasts())
        assertEquals(coins, UserSession.getCoin())
        assertTrue(screen.shown().contains("当前纽扣贝  $coins"))
    }

    @Test
    fun weChatPayFindsNoWeChatAndTheBillListsTheUnpaidOrder() {
        val (userId, screen) = openRecharge()
        val coins = UserSession.getCoin()

        // No amount or method is tapped, so the defaults are used: the 60 coin tier at ￥6 and
        // WeChat pay, as the order and the bill show.
        screen.tap("立即充值")

        assertEquals(listOf("未找到微信，请尝试其他支付方式！"), screen.newToasts())
        assertEquals("weChatPay", orders(userId).last().get("payType").asString)
        assertEquals(coins, UserSession.getCoin())

        screen.tap("账单")
        assertTrue(screen.top() is NiuBillActivity)
        assertTrue(screen.shown().contains("购买纽扣贝60个（未支付）"))
        assertTrue(screen.shown().contains("￥6"))
    }

    @Test
    fun theWeChatResultScreenHandsEachPayResultOnceToPayCallback() {
        val results = ArrayList<Pair<Boolean, String>>()
        val listener = WXPayEntryActivity.PayResultListener { suc, msg -> results.add(suc to msg) }
        val screen = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()

        // Each result reaches payCallback only while it is set, and delivering one clears it.
        // Errcode -2 gives false with 支付失败, the next 0 finds no callback, and after setting it
        // again 0 gives true with an empty message.
        WXPayEntryActivity.payCallback = listener
        screen.onResp(PayResp().apply { errCode = -2 })
        screen.onResp(PayResp().apply { errCode = 0 })
        WXPayEntryActivity.payCallback = listener
        screen.onResp(PayResp().apply { errCode = 0 })

        assertEquals(listOf(false to "支付失败", true to ""), results)
        assertNull(WXPayEntryActivity.payCallback)
    }
}
