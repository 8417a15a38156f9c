/*
 * Turns accelerometer and magnetometer readings into a compass heading and drives the on-screen
 * dial. Both readings are smoothed by a low-pass filter into shared vectors, which after each
 * event form a rotation matrix. The first orientation angle of that matrix becomes a 0 to 360
 * heading. Every magnetometer event reports the raw field strength to the listener. Unless
 * Constant.IS_LOCK is set, each usable heading is also sent to the listener and animates whichever
 * public views a caller has set. start registers for both sensors and stop unregisters.
 */
package com.zalnorix.freecompassgpsdirection.model;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.zalnorix.freecompassgpsdirection.Utils.Constant;

public class SensorListenerMaps implements SensorEventListener {
    private Context mContext;
    private Listener mListener;
    public View loTvAzimuth;
    /**
     * Callbacks are made from inside onSensorChanged while it holds this object's lock.
     */
    public interface Listener {
        void changeCoordinate(float azimuth);
        void updateMagnetic(double magneticField);
        void updateRoll(double roll0, double roll1);

    }

    private int mCount;

    /****** acceleration sensor ******/
    public ImageView arrowView = null;
    private float azimuth = 0f;
    private float currentAzimuth = 0;
    private boolean isVisibleNeedle = true;
    public ImageView ivNeedle = null;
    private SensorManager sensorManager;
    private Sensor gsensor;
    /**
     * Low-pass filtered gravity, starting at zeros, so early headings come from scaled-down
     * vectors.
     */
    private float[] mGravity = new float[3];

    /****** magnetic field sensor ******/
    private Sensor msensor;
    private float[] mGeomagnetic = new float[3];

    private final float[] mMData = new float[3];
    private final float[] mI = new float[16];
    private final float[] mOrientation = new float[3];
    private final float[] mR = new float[16];


    public SensorListenerMaps(Context context, Listener listener) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        gsensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        msensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        // If either sensor is missing, Constant.IS_SENSOR is cleared, but the listener is still
        // built.
        if ((gsensor == null) || (msensor == null)) {
            Constant.IS_SENSOR = false;
        }

        this.mListener = listener;
    }

    public void start() {
        // SENSOR_DELAY_GAME asks for a faster rate than the default, so the filters receive
        // frequent samples.
        sensorManager.registerListener(this, gsensor, SensorManager.SENSOR_DELAY_GAME);

        sensorManager.registerListener(this,
                msensor,
                SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        // Unregisters this listener from every sensor it was registered for.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Locks on this object so that the filter vectors and the heading are updated one event at
        // a time.
        synchronized (this) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Each sample adds 3% of its new value. Starting from zero, ten steady readings of
                // v give v times (1 - 0.97^10), about 0.26 v.
                float alpha = 0.97f;

                mGravity[0] = alpha * mGravity[0] + (1 - alpha) * event.values[0];
                mGravity[1] = alpha * mGravity[1] + (1 - alpha) * event.values[1];
                mGravity[2] = alpha * mGravity[2] + (1 - alpha) * event.values[2];
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                double mag0 = event.values[0];
                double mag1 = event.values[1];
                double mag2 = event.values[2];

                // Field strength is the length of the raw vector, taken before smoothing, so the
                // reported value is unfiltered.
                double magnetic = Math.sqrt(mag0 * mag0 + mag1 * mag1 + mag2 * mag2);
                float alpha = 0.97f;

                mGeomagnetic[0] = alpha * mGeomagnetic[0] + (1 - alpha) * event.values[0];
                mGeomagnetic[1] = alpha * mGeomagnetic[1] + (1 - alpha) * event.values[1];
                mGeomagnetic[2] = alpha * mGeomagnetic[2] + (1 - alpha) * event.values[2];
                mListener.updateMagnetic(magnetic);
            } else { return; }

            /* Turn the vectors into rotation matrices ****/
            boolean success = SensorManager
                    .getRotationMatrix(mR, mI, mGravity, mGeomagnetic);
            // getRotationMatrix returns false when the vectors give no usable matrix, for example
            // in free fall, and the heading then stays as before.
            if (success) {
                float[] orientation = new float[3]; // filled with the angles below
                SensorManager.getOrientation(mR, orientation);

                // getOrientation gives the azimuth in radians from -π to π. Adding 360 before the
                // modulo maps -90 degrees to 270 and leaves 90 as 90.
                azimuth = ((float) Math.toDegrees(orientation[0]) + 360) % 360; // north is 0
                // While locked, the heading still updates for getAzimuth, but the listener and the
                // views are not moved.
                if(!Constant.IS_LOCK) {
                    // Rounded to the nearest whole degree, so 123.6 becomes 124.
                    mListener.changeCoordinate(Math.round(azimuth));
                    adjustArrow();
                }
            }
        }
    }

    private void adjustArrow() {
        // With no arrow view, the label and the needle are not animated either.
        if (arrowView == null) { return; }
        // Angles are negated so the dial turns against the device heading and keeps north in
        // place. The start is taken within 180 degrees of the new angle, so a move across 0, e.g.
        // 350 to 10, animates from 10 to -10, turning through 20 degrees.
        float from = currentAzimuth;
        if (azimuth - from > 180) from += 360;
        else if (from - azimuth > 180) from -= 360;
        // Each view rotates about its own centre (0.5, 0.5 of its size), and fill-after keeps the
        // end angle so the next animation starts where this one stopped.
        Animation an = new RotateAnimation(-from
                , -azimuth
                , Animation.RELATIVE_TO_SELF
                , 0.5f
                , Animation.RELATIVE_TO_SELF
                , 0.5f);
        // Stored as the unwrapped 0 to 360 value, so the next call wraps again from it.
        currentAzimuth = azimuth;
        an.setDuration(500);
        an.setRepeatCount(0);
        an.setFillAfter(true);
        arrowView.startAnimation(an);

        if(loTvAzimuth != null) {
            Animation textAnim = new RotateAnimation(-from, -azimuth,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            currentAzimuth = azimuth;
            textAnim.setDuration(500);
            textAnim.setRepeatCount(0);
            textAnim.setFillAfter(true);
            loTvAzimuth.startAnimation(textAnim);
        }

        if(isVisibleNeedle) {
            if(ivNeedle != null) {
                Animation needleAnim = new RotateAnimation(-from, -azimuth,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // The needle finishes in 200 ms, faster than the 500 ms arrow and label.
                needleAnim.setDuration(200);
                needleAnim.setRepeatCount(0);
                needleAnim.setFillAfter(true);
                ivNeedle.startAnimation(needleAnim);
            }
        }
    }

    /**
     * Returns the last computed heading in degrees, not rounded, and it keeps updating while
     * locked.
     */
    public float getAzimuth() {
        return azimuth;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
