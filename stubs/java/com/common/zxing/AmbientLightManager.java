package com.common.zxing;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.common.zxing.camera.CameraManager;

/**
 * Stand-in for the scanner library's light watcher: turns the torch on in the dark and off in
 * bright light, when the device has a light sensor.
 */
public final class AmbientLightManager implements SensorEventListener {
	private static final float TOO_DARK_LUX = 45.0f;
	private static final float BRIGHT_ENOUGH_LUX = 450.0f;

	private final Context context;
	private CameraManager cameraManager;
	private Sensor lightSensor;

	public AmbientLightManager(Context context) {
		this.context = context;
	}

	/**
	 * Registers whenever a light sensor exists; ZXing's own manager registers only when its
	 * front-light preference is set to auto.
	 */
	public void start(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
		SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		lightSensor = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_LIGHT);
		if (lightSensor != null) {
			sm.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	public void stop() {
		if (lightSensor != null) {
			SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			sm.unregisterListener(this);
			cameraManager = null;
			lightSensor = null;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float lux = event.values[0];
		if (cameraManager != null) {
			if (lux <= TOO_DARK_LUX) {
				cameraManager.setTorch(true);
			} else if (lux >= BRIGHT_ENOUGH_LUX) {
				cameraManager.setTorch(false);
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
