/*
 * Reads productKey and deviceName from the launching intent, logs them and passes them to
 * IotUniJumpManager to open device control. Once the activity pauses, it finishes itself after a
 * short delay.
 */
package com.tordatia.aotapp.ui.device;

import android.os.Bundle;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.uni.IotUniJumpManager;

import java.util.Timer;
import java.util.TimerTask;

public class DeviceShortCutActivity extends BaseIotActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String productKey = getIntent().getStringExtra("productKey");
		String deviceName = getIntent().getStringExtra("deviceName");
		LogUtils.i("DeviceShortCutActivity: productKey=" + productKey + " deviceName=" + deviceName);
		IotUniJumpManager.jumpDeviceControll(this, productKey, deviceName);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The Timer runs its task on its own background thread; the task finishes the activity
		// 2000 ms after the pause and then cancels the timer so that thread ends. Every pause
		// schedules a new timer.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				finish();
				timer.cancel();
			}
		}, 2000);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_device_short_cut;
	}

	@Override
	public void initParam() {
	}

}
