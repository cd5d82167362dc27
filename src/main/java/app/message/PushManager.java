/*
 * Sets up push messaging through the Umeng push SDK. It optionally initialises the SDK, installs a
 * click handler that sends tapped notifications to MessageRouterImpl, and registers the device,
 * storing the returned token in UserSession and MessageRouterImpl. It then registers the Huawei,
 * Xiaomi, Meizu and Oppo vendor channels. The initialized flag is separate state; initWithConfig
 * never touches it, and only setInitialized changes it.
 */
package app.message;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import app.router.UserSession;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushManager {

    private static final String TAG = "d";

    /**
     * Changed only through setInitialized. Callers must set it themselves after calling init or
     * initWithConfig.
     */
    private static boolean initialized = false;

    public static String getTag() {
        return TAG;
    }

    public static void init(Application application, String appKey, String channel, String pushSecret) {
        // Passes false for isMainProcess, so this path skips UMConfigure.init and relies on the
        // SDK having been configured elsewhere.
        initWithConfig(application, false, appKey, channel, pushSecret);
    }

    public static void initWithConfig(Application application, boolean isMainProcess, String appKey, String channel, String pushSecret) {
        // UMConfigure.init runs only when the caller says this is the main process. The push agent
        // setup below runs in every case.
        if (isMainProcess) {
            UMConfigure.init(application, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
        }
        PushAgent mPushAgent = PushAgent.getInstance(application);
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void handleMessage(Context context, UMessage uMessage) {
                // Calls the default handling first, then adds routing on top of it.
                super.handleMessage(context, uMessage);
                String type = uMessage.extra.get("redirectType");
                String id = uMessage.extra.get("redirectId");
                // Routes only when both extras are present and non-empty; a notification missing
                // either one gets only the default handling.
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)) {
                    MessageRouterImpl.Companion.redirect(context, type, id, true);
                }
            }
        });
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The token is written to both UserSession and MessageRouterImpl, so later code
                // can read it from either one.
                UserSession.INSTANCE.setDeviceToken(deviceToken);
                MessageRouterImpl.setUmPushDeviceToken(deviceToken);
                PushManager.getTag();
                // Log text is built but never output.
                String message = "\u6ce8\u518c\u6210\u529f\uff1adeviceToken\uff1a-------->  " + deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {
                PushManager.getTag();
                // Log text is built but never output.
                String message = "\u6ce8\u518c\u5931\u8d25\uff1a-------->  s:" + s + ",s1:" + s1;
            }
        });
        // These vendor registrations run right after the Umeng registration call.
        HuaWeiRegister.register(application);
        MiPushRegistar.register(application, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        MeizuRegister.register(application, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        OppoRegister.register(application, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean initialized) {
        PushManager.initialized = initialized;
    }
}
