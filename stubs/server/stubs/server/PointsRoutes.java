package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in backend (see StubServer): the points web pages (make, invite code, exchange store,
 * invite friend, sign in), one small page per URL under the API's base. The app opens them with
 * ?token=&userId=&timestamp=; each page shows whose page it is and reaches the app through its "android"
 * bridge: with no user it asks the app to log in.
 */
final class PointsRoutes {
    static void register(Router router, Data data) {
        page(router, data, "/make-coo", "做任务赚纽扣", "android.setStatusBarColor('#FFB300')");
        page(router, data, "/invite-code", "填写邀请码", "android.showAlertDialog('邀请码：' + code)");
        page(router, data, "/exchange-store", "兑换商城", "android.showToast('积分：' + points)");
        page(router, data, "/invite-friend", "邀请好友", "android.inviteFriends(code)");
        page(router, data, "/sign-in", "每日签到", "android.showToast('积分：' + points)");
    }

    private static void page(Router router, Data data, String path, String title, String action) {
        router.get(path, request -> {
            JsonObject user = data.userForToken(request.param("token"));
            String userId = user == null ? "" : user.get("id").getAsString();
            long points = user == null ? 0 : user.get("userPoints").getAsLong();
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                    + "<h3>" + title + "</h3>"
                    + "<p id=\"user\">" + (user == null ? "未登录" : user.get("nick").getAsString() + " 积分 " + points) + "</p>"
                    + "<button onclick=\"act()\">" + title + "</button>"
                    + "<button onclick=\"android.toUserHomePage('" + userId + "')\">我的主页</button>"
                    + "<button onclick=\"android.finishCurrentActivity()\">关闭</button>"
                    + "<script>var code = 'N" + userId + "'; var points = " + points + ";"
                    + "var info = JSON.parse(android.getUserInfo()); if (!info.userToken) { android.toLogin(); }"
                    + "function act() { " + action + "; }</script>"
                    + "</body></html>";
            return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }
}
