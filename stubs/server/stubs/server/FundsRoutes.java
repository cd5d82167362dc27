package stubs.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in backend (see StubServer): the recharge dictionary, the pay config, pay orders and the
 * bills. Nothing pays an order here (no payment service answers), so every order stays unpaid and the coins
 * of the user never change.
 */
final class FundsRoutes {
    static void register(Router router, Data data) {
        // The amounts on sale of one type, enabled ones only.
        router.get("/user/rechargeDict/getRechargeDictByType", request -> {
            String type = request.required("type", "缺少类型");
            List<JsonObject> dicts = new ArrayList<>();
            for (JsonObject dict : data.where("rechargeDicts", "type", type)) {
                if (dict.get("status").getAsInt() == 1) {
                    dicts.add(dict);
                }
            }
            return Reply.ok(dicts);
        });
        // A config value by name; the pay methods ("payType") are a JSON array written as a string.
        router.get("/user/userPay/getPayConfig", request -> {
            JsonObject config = data.find("payConfigs", "name", request.required("name", "缺少配置名"));
            if (config == null) {
                return Reply.fail(0, "没有该配置");
            }
            return Reply.ok(config.get("value").getAsString());
        });
        // Body {payType, productName, money (cents), rechargeId, coin}: an unpaid order of the user, answered
        // with what the pay method's SDK needs to start the payment.
        router.post("/user/userPay/createUserPayOrder", request -> {
            JsonObject user = data.requireUser(request);
            String payType = request.required("payType", "缺少支付方式");
            JsonObject dict = data.byId("rechargeDicts", request.required("rechargeId", "缺少充值项"));
            if (dict == null) {
                return Reply.fail(0, "充值项不存在");
            }
            JsonObject account = data.find("payAccounts", "payType", payType);
            if (account == null) {
                return Reply.fail(0, "不支持该支付方式");
            }
            JsonObject order = new JsonObject();
            order.addProperty("userId", user.get("id").getAsString());
            order.addProperty("payType", payType);
            order.addProperty("productName", request.param("productName"));
            order.addProperty("money", dict.get("consumeNumbers").getAsLong());
            order.addProperty("rechargeId", dict.get("id").getAsString());
            order.addProperty("coin", request.intParam("coin", 0));
            order.addProperty("status", 0);
            order.addProperty("createTime", Data.now());
            data.insert("payOrders", order);
            String orderNo = "NO" + order.get("id").getAsString();
            if ("weChatPay".equals(payType)) {
                JsonObject payInfo = new JsonObject();
                payInfo.addProperty("appid", account.get("appid").getAsString());
                payInfo.addProperty("partnerid", account.get("partnerid").getAsString());
                payInfo.addProperty("prepayid", orderNo);
                payInfo.addProperty("package", "Sign=WXPay");
                payInfo.addProperty("noncestr", Long.toHexString(System.nanoTime()));
                payInfo.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                payInfo.addProperty("sign", md5(payInfo.toString()));
                return Reply.ok(payInfo.toString());
            }
            String orderInfo = "app_id=" + account.get("appid").getAsString() + "&out_trade_no=" + orderNo
                    + "&subject=" + order.get("productName").getAsString()
                    + "&total_amount=" + BigDecimal.valueOf(order.get("money").getAsLong(), 2).toPlainString();
            return Reply.ok(orderInfo + "&sign=" + md5(orderInfo));
        });
        // The user's orders, newest first; the remark tells whether each was paid.
        router.get("/user/bill/pageRechargeList", request -> {
            JsonObject user = data.requireUser(request);
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject order : data.where("payOrders", "userId", user.get("id").getAsString())) {
                JsonObject record = new JsonObject();
                record.addProperty("createTime", order.get("createTime").getAsString());
                record.addProperty("money", order.get("money").getAsLong());
                record.addProperty("remark", order.get("productName").getAsString()
                        + (order.get("status").getAsInt() == 1 ? "（已支付）" : "（未支付）"));
                records.add(0, record);
            }
            return Reply.page(records, request);
        });
        // The changes of the user's coins, newest first.
        router.get("/user/bill/pageUserCoinRecordList", request -> {
            JsonObject user = data.requireUser(request);
            List<JsonObject> records = new ArrayList<>(data.where("coinRecords", "userId", user.get("id").getAsString()));
            java.util.Collections.reverse(records);
            return Reply.page(records, request);
        });
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
