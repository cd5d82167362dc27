/*
 * Handles notification clicks delivered through UmengNotifyClickActivity. onMessage and onResume
 * each set a flag and call dispatchIntent, which acts only when both flags are set and only once
 * per instance. Dispatch copies redirectType and redirectId from the "extra" object in the JSON
 * "body" extra onto the intent. It then routes the intent through MessageRouterImpl if PushManager
 * reports it is initialized; otherwise it relaunches the splash activity by class name with the
 * same intent. The activity finishes either way.
 */
package cn.syrania.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.syrania.message.R;

import com.umeng.message.UmengNotifyClickActivity;

import app.message.MessageRouterImpl;
import app.message.PushManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UMPushMessageActivity extends UmengNotifyClickActivity {

	// 标记界面已恢复、消息已到达、是否已处理
	private boolean resumed = false, messageReceived = false, handled = false;

	private void dispatchIntent(Intent intent) {
		// Works in either arrival order, because whichever of onMessage and onResume runs second
		// triggers the dispatch.
		if (resumed && messageReceived) {
			if (handled) {
				return;
			}
			// Set before any work starts, so a later onResume does not route the same message
			// again.
			handled = true;

			// 处理点击通知栏的逻辑
			String jsonString = intent.getStringExtra("body");
			if (!TextUtils.isEmpty(jsonString)) {
				try {
					// 提取重定向信息
					JSONObject json = new JSONObject(jsonString);
					JSONObject json2 = json.optJSONObject("extra");
					if (json2 != null) {
						String redirectType = json2.optString("redirectType");
						if (!TextUtils.isEmpty(redirectType)) {
							String redirectId = json2.optString("redirectId");
							// Both values must be non-empty to be copied; if either is missing,
							// the intent is routed without redirect extras.
							if (!TextUtils.isEmpty(redirectId)) {
								intent.putExtra("redirectType", redirectType);
								intent.putExtra("redirectId", redirectId);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if (PushManager.isInitialized()) {
				// app已初始化，直接路由
				MessageRouterImpl.INSTANCE.routeFromIntent(this, intent);
			} else {
				// app未启动，启动splash界面并将intent传递过去
				try {
					// The splash class is looked up by name at runtime. A ClassNotFoundException
					// is only logged, and the activity still finishes without starting anything.
					intent.setClass(this, Class.forName("cn.syrania.niucooapp.splash.SplashActivity"));
					startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}

			// 结束本界面
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_activity_umpush_message);
	}

	@Override
	public void onMessage(Intent intent) {
		super.onMessage(intent);

		// 记录消息已到达并进行分发
		messageReceived = true;
		// Stores the message intent so that a later onResume dispatches it rather than the
		// original launch intent.
		setIntent(intent);
		dispatchIntent(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		dispatchIntent(getIntent());
	}
}
