/*
 * Keeps the latest accelerometer and orientation readings from the legacy SensorListener callback
 * API and flags shakes. The platform calls onSensorChanged, which copies the raw values. For the
 * accelerometer it also stores the change since the previous event. The getters and shake tests
 * then read this shared state from the game loop. open builds an instance from Main.instance and
 * can register it at once. stopReading unregisters the listener and clears the state, so every
 * getter falls back to 0 or false until new events arrive.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import android.content.Context;
import android.hardware.SensorListener;
import android.hardware.SensorManager;

import com.nordanix.android.bgd.Main;

public class DeviceSensor implements SensorListener {
	private float accelX;
	private float accelX_old;
	private float accelY;
	private float accelY_old;
	private float accelZ;
	private float accelZ_old;
	private long lastTimeMs = 0;
	private final int MIN_ACCEL_TIME_DELTA = 100;
	private float m_accelDeltaNorm;
	private float m_accelDeltaNormX;
	private float m_accelDeltaNormY;
	private float m_accelDeltaNormZ;
	private float m_accelDeltaX;
	private float m_accelDeltaY;
	private float m_accelDeltaZ;
	private float[] m_accelerationValues;
	private float[] m_orientationValues;
	private SensorManager m_sensorManager = null;
	/**
	 * Both shake tests compare this value with the change between two consecutive accelerometer
	 * events, not with the absolute acceleration.
	 */
	private static float SHAKE_THRESHOLD = 6.0f;
	private static float MOVE_THRESHOLD = 6.0f;

	private DeviceSensor(Main aActivity) {
		m_sensorManager = (SensorManager) aActivity.getSystemService(Context.SENSOR_SERVICE);
		m_accelDeltaNormX = 0.0f;
		m_accelDeltaNormY = 0.0f;
		m_accelDeltaNormZ = 0.0f;
		m_accelDeltaX = 0.0f;
		m_accelDeltaY = 0.0f;
		m_accelDeltaZ = 0.0f;
		m_accelDeltaNorm = 0.0f;
	}

	/**
	 * With startNow false the instance comes back unregistered, and startReading must be called
	 * before any readings arrive; with startNow true a failed registration yields null, so callers
	 * must check for it.
	 */
	public static DeviceSensor open(boolean startNow) {
		DeviceSensor l_tmpDevSensor = new DeviceSensor(Main.instance);
		if (l_tmpDevSensor != null) {
			l_tmpDevSensor.m_accelerationValues = null;
			l_tmpDevSensor.m_orientationValues = null;
			if (startNow) {
				if (!(l_tmpDevSensor.startReading())) {
					l_tmpDevSensor = null;
				}
			}
		}
		return l_tmpDevSensor;
	}

	/**
	 * Returns the orientation value at index 1 and then zeroes it, so a second call before the
	 * next orientation event returns 0; getRoll and getYaw follow the same read-and-clear rule,
	 * while getX, getY and getZ leave the acceleration values in place.
	 */
	public float getPitch() {
		float l_Value = 0.0f;
		if (m_orientationValues != null) {
			l_Value = m_orientationValues[1];
			m_orientationValues[1] = 0.0f;
		}
		return l_Value;
	}

	public float getRoll() {
		float l_Value = 0.0f;
		if (m_orientationValues != null) {
			l_Value = m_orientationValues[2];
			m_orientationValues[2] = 0.0f;
		}
		return l_Value;
	}

	public float getX() {
		float l_Value = 0.0f;
		if (m_accelerationValues != null)
			l_Value = m_accelerationValues[0];
		return l_Value;
	}

	public float getY() {
		float l_Value = 0.0f;
		if (m_accelerationValues != null)
			l_Value = m_accelerationValues[1];
		return l_Value;
	}

	public float getYaw() {
		float l_Value = 0.0f;
		if (m_orientationValues != null) {
			l_Value = m_orientationValues[0];
			m_orientationValues[0] = 0.0f;
		}
		return l_Value;
	}

	public float getZ() {
		float l_Value = 0.0f;
		if (m_accelerationValues != null)
			l_Value = m_accelerationValues[2];
		return l_Value;
	}

	/**
	 * True only after an accelerometer event whose change from the previous event has a length
	 * above SHAKE_THRESHOLD; for example, readings (0,0,9.8) then (5,0,5.8) give deltas 5, 0 and
	 * -4, a length of about 6.4, so this returns true while isShakedInX sees 5 and returns false.
	 */
	public boolean isShaked() {
		boolean l_RetVal = false;
		if (m_accelerationValues != null) {
			l_RetVal = m_accelDeltaNorm > SHAKE_THRESHOLD;
		}
		return l_RetVal;
	}

	public boolean isShakedInX() {
		boolean l_RetVal = false;
		if (m_accelerationValues != null) {
			l_RetVal = m_accelDeltaNormX > SHAKE_THRESHOLD;
		}
		return l_RetVal;
	}

	public boolean isShakedInY() {
		boolean l_RetVal = false;
		if (m_accelerationValues != null) {
			l_RetVal = m_accelDeltaNormY > SHAKE_THRESHOLD;
		}
		return l_RetVal;
	}

	public boolean isShakedInZ() {
		boolean l_RetVal = false;
		if (m_accelerationValues != null) {
			l_RetVal = m_accelDeltaNormZ > SHAKE_THRESHOLD;
		}
		return l_RetVal;
	}

	public void onAccuracyChanged(int sensor, int accuracy) {
	}

	public void onSensorChanged(int sensor, float values[]) {
		if (sensor == SensorManager.SENSOR_ACCELEROMETER) {
			if (values != null) {
				int l_Length = values.length;
				if (m_accelerationValues == null)
					m_accelerationValues = new float[l_Length];
				for (int i = 0; i < l_Length; i++) {
					m_accelerationValues[i] = values[i];
				}
				// The current reading moves into the previous slots before the new one is stored;
				// the previous values start at zero and survive stopReading, so the first delta
				// after opening or restarting is measured against those older values.
				accelX_old = accelX;
				accelY_old = accelY;
				accelZ_old = accelZ;
				accelX = values[0];
				accelY = values[1];
				accelZ = values[2];
				float l_deltaX = accelX - accelX_old;
				float l_deltaY = accelY - accelY_old;
				float l_deltaZ = accelZ - accelZ_old;
				m_accelDeltaX = l_deltaX;
				m_accelDeltaY = l_deltaY;
				m_accelDeltaZ = l_deltaZ;
				// Each per-axis norm is the absolute value of its delta, taken as the square root
				// of its square.
				m_accelDeltaNormX = (float) Math.sqrt(l_deltaX * l_deltaX);
				m_accelDeltaNormY = (float) Math.sqrt(l_deltaY * l_deltaY);
				m_accelDeltaNormZ = (float) Math.sqrt(l_deltaZ * l_deltaZ);
				m_accelDeltaNorm = (float) Math.sqrt(l_deltaX * l_deltaX + l_deltaY
						* l_deltaY + l_deltaZ * l_deltaZ);
			}
		} else if (sensor == SensorManager.SENSOR_ORIENTATION) {
			if (values != null) {
				int l_Length = values.length;
				if (m_orientationValues == null)
					m_orientationValues = new float[l_Length];
				for (int i = 0; i < l_Length; i++) {
					m_orientationValues[i] = values[i];
				}
			}
		}
	}

	public boolean startReading() {
		boolean l_RetVal = false;
		// The two sensor constants are separate bit flags, so their sum requests both sensors in
		// one registration at the fastest delivery rate.
		l_RetVal = m_sensorManager.registerListener(this,
				SensorManager.SENSOR_ACCELEROMETER + SensorManager.SENSOR_ORIENTATION,
				SensorManager.SENSOR_DELAY_FASTEST);
		return l_RetVal;
	}

	public void stopReading() {
		m_sensorManager.unregisterListener(this);
		// With the arrays nulled, every getter returns 0 and every shake test returns false until
		// events arrive again.
		m_accelerationValues = null;
		m_orientationValues = null;
		m_accelDeltaNormX = 0.0f;
		m_accelDeltaNormY = 0.0f;
		m_accelDeltaNormZ = 0.0f;
		m_accelDeltaX = 0.0f;
		m_accelDeltaY = 0.0f;
		m_accelDeltaZ = 0.0f;
		m_accelDeltaNorm = 0.0f;
	}
}
