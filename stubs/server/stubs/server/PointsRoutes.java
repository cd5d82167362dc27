package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in backend (see StubServer): the points web pages (make, invite code, exchange store,
 * invite friend, sign in), one small page per URL under the API's base. The app opens them with
 * ?token=&userId=&timestamp=; each page shows whose page it is and reaches the app through its "android"
 * bridge: with no user it asks the app to log in. Also the Tasks bar's page (/h5/task.html): one trial task per
 * game of the first three "apps" records, reaching the app through its "game" bridge.
 */
final class PointsRoutes {
    static void register(Router router, Data data) {
        page(router, data, "/make-coo", "做任务赚纽扣", "android.setStatusBarColor('#FFB300')");
        page(router, data, "/invite-code", "填写邀请码", "android.showAlertDialog('邀请码：' + code)");
        page(router, data, "/exchange-store", "兑换商城", "android.showToast('积分：' + points)");
        page(router, data, "/invite-friend", "邀请好友", "android.inviteFriends(code)");
        page(router, data, "/sign-in", "每日签到", "android.showToast('积分：' + points)");
        router.get("/h5/task.html", request -> {
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>任务</title></head><body><h3>任务</h3>");
            StringBuilder script = new StringBuilder();
            for (JsonObject app : data.list("apps").subList(0, Math.min(3, data.list("apps").size()))) {
                String id = app.get("id").getAsString();
                html.append("<p>试玩").append(app.get("appName").getAsString()).append(" <span id=\"s").append(id).append("\"></span></p>")
                        .append("<button onclick=\"game.toAppDetails('").append(id).append("')\">查看</button>")
                        .append("<button onclick=\"game.downApp('").append(id).append("')\">下载</button>");
                script.append("document.getElementById('s").append(id).append("').textContent = game.isInstallApp('")
                        .append(app.get("packageName").getAsString()).append("') ? '已完成' : game.getDownloadProgress('").append(id).append("') + '%';");
            }
            html.append("<script>").append(script).append("</script></body></html>");
            return Reply.bytes("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        });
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
