package com.dalrator.sdk.ui.view;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.AyResponseTool;
import com.dalrator.sdk.ui.module.task.BaseTask;

/** Asks the server to send an SMS code to the listener's phone, then counts 60 s down. */
public class GetCodeForSMSButton extends AyButton {

	public interface SMSBtnListener {
		/** The countdown has ended. */
		void checkOver();

		/** The server says whether the phone is new. */
		void checkUser(boolean newUser);

		/** The phone to send the code to. */
		String onClick();
	}

	private static final String TEXT = "获取验证码";
	private SMSBtnListener listener;
	private CountDownTimer timer;

	public GetCodeForSMSButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDefaultView(context);
		setText(TEXT);
		setOnClickListener(view -> requestCode());
	}

	public void setSMSBtnListener(SMSBtnListener listener) {
		this.listener = listener;
	}

	private void requestCode() {
		String phone = listener.onClick();
		setEnabled(false);
		timer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				setText(millisUntilFinished / 1000 + "s");
			}

			@Override
			public void onFinish() {
				stopTimer();
			}
		}.start();
		BaseTask task = new BaseTask(getContext());
		task.setRequest(DalratorConfSetting.CR_Get_SmsCode, new JSONObject(Collections.singletonMap("phone", phone)).toString());
		task.hideDialog(true);
		task.setResponseListener(new BaseTask.ResponseListener() {
			@Override
			public void onSuccess(String json) {
				try {
					listener.checkUser(new JSONObject(json).getBoolean("newUser"));
				} catch (JSONException e) {
					onFailed(json);
				}
			}

			@Override
			public void onFailed(String json) {
				stopTimer();
				AyDialog.showSimpleMsgOnlyOk(getContext(), AyResponseTool.getMessage(json, "验证码发送失败"));
			}
		});
		task.execute();
	}

	/** Ends the countdown: the button can send again. */
	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		setText(TEXT);
		setEnabled(true);
		if (listener != null) {
			listener.checkOver();
		}
	}
}
