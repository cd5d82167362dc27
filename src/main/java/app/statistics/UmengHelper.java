/*
 * Wraps UMConfigure and MobclickAgent analytics calls in static helpers that take an Application
 * or Context. preInit forwards the app key and channel. init forwards them with a push secret and
 * a phone device type, turns SDK logging off first, and sets page collection to automatic mode.
 */
package app.statistics;

import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.log.Logger;

public class UmengHelper {

    public static String[] getTestDeviceInfo(Context context) {
        return UMConfigure.getTestDeviceInfo(context);
    }

    public static void init(Application application, String appKey, String channelName, String pushSecret) {
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(application, appKey, channelName, UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);//使用默认的页面统计
    }

    public static void onKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }

    public static void preInit(Application application, String appKey, String channelName) {
        UMConfigure.preInit(application, appKey, channelName);
    }

    public static void logTestDeviceInfo(Context context) {
        String[] tmp = UmengHelper.getTestDeviceInfo(context);
        // Builds a JSON-shaped string by concatenation from the first two array entries, reading
        // index 0 as device_id and index 1 as mac.
        Logger.log("getTestDeviceInfo", "{\"device_id\":\"" + tmp[0] + "\",\"mac\":\"" + tmp[1] + "\"}");
    }
}
