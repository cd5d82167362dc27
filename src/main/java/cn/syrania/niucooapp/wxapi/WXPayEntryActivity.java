/*
 * Receives payment results from the WeChat Open SDK. onCreate and onNewIntent hand the current
 * intent to the IWXAPI, which calls back onResp. For pay responses with codes 0, -1 or -2, the
 * static payCallback is invoked and then cleared, so a caller must set it before starting a
 * payment and hears at most one result. After any response, finish is scheduled through
 * ThreadUtils.postDelayed.
 */
package cn.syrania.niucooapp.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.imagebrowser.ThreadUtils;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{

	public interface PayResultListener{
		public void onResult(boolean isSuccess,String message);
	}

	private IWXAPI wxApi;

	/**
	 * Static, so it is shared across instances; it is cleared after each delivery and left as is
	 * for error codes other than 0, -1 and -2.
	 */
	public static PayResultListener payCallback;

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent first so that getIntent returns the new one when it is passed
		// to handleIntent.
		setIntent(intent);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() ==ConstantsAPI.COMMAND_PAY_BY_WX) {
			// 0: 支付成功
			if (resp.errCode ==0) {
				if(payCallback!=null){
					payCallback.onResult(true, "");
					payCallback=null;
				}
			// -1: 支付失败
			} else if (resp.errCode ==-1) {
				if(payCallback!=null){
					payCallback.onResult(false, "支付失败");
					payCallback=null;
				}
			// -2: 用户取消
			} else if (resp.errCode ==-2) {
				if(payCallback!=null){
					payCallback.onResult(false, "支付失败");
					payCallback=null;
				}
			}
		}
		// Runs for every response type, not only payments, so the activity always closes after a
		// response.
		ThreadUtils.postDelayed(200, new Runnable() {
			@Override public void run() {
				finish();
			}
		});
	}
}
