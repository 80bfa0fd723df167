/*
 * Switches the camera torch from ambient light readings when the stored flash mode is AUTO. start
 * remembers the camera manager and registers for the light sensor, stop unregisters and clears
 * both, and onSensorChanged drives the torch in between.
 */
package com.obnefen.scanandpay.scan;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import com.obnefen.scanandpay.camera.CameraManager;
import com.obnefen.scanandpay.camera.FlashMode;

public final class OrientationListener implements SensorEventListener {
    private final Context context;
    private Sensor accelerometer;
    private CameraManager cameraManager;

    public OrientationListener(Context context) {
        this.context = context;
    }

    public void start(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        FlashMode flashMode = FlashMode.getFlashMode(prefs);
        if(flashMode == FlashMode.AUTO) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // Kept in the accelerometer field, which stop checks to know whether a listener was
            // registered; without the sensor it stays null and nothing registers.
            this.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if(this.accelerometer != null) {
                sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public void stop() {
        if(this.accelerometer != null) {
            SensorManager sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(this);
            cameraManager = null;
            accelerometer = null;
        }
    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        float ambientLight = sensorEvent.values[0];
        CameraManager manager = this.cameraManager;

        if(manager != null) {
            // The two thresholds give hysteresis: at or below 45 the torch turns on, and at or
            // above 450 it turns off. A reading such as 200 leaves it unchanged, so light near one
            // threshold does not toggle it.
            if(ambientLight <= 45.0F) {
                manager.setTorch(true);
            } else if(ambientLight >= 450.0F) {
                manager.setTorch(false);
            }
        }
    }

    public void onAccuracyChanged(Sensor sensor, int i) {
    }
}
