/*
 * Base for a float value that oscillates over time. computeValue samples the interpolator into
 * values as amplitude, frequency and offset, advances a phase kept as a fraction of one cycle by
 * elapsed seconds times frequency, saves that phase in nestedFloatMap under the view and
 * propertyName, and returns offset plus amplitude times the sine of the phase in radians. A NaN
 * phase means it has not been loaded yet; the map is read first, and 0 is used if it has nothing.
 * Subclasses supply update.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;

public abstract class PeriodicFloatAnimation {
    public jQ interpolator;
    public long lastTimeNanos;
    public float phase;
    public String propertyName;
    /**
     * Filled by the interpolator on each computeValue call: index 0 amplitude, 1 frequency, 2
     * offset.
     */
    public final float[] values;

    public abstract boolean update(float position, long timeNanos, NestedFloatMap nestedFloatMap, View view);

    public PeriodicFloatAnimation() {
        int[] dimensions = new int[2];
        dimensions[1] = 3;
        dimensions[0] = 10;
        float[][] table = (float[][]) Array.newInstance(float.class, dimensions);
        this.values = new float[3];
        // NaN marks the phase as not yet loaded, which makes the first computeValue read it from
        // the map.
        this.phase = Float.NaN;
    }

    public final float computeValue(float position, long timeNanos, NestedFloatMap nestedFloatMap, View view) {
        this.interpolator.t(position, this.values);
        float[] curveValues = this.values;
        float frequency = curveValues[1];
        // Zero frequency means no oscillation: the offset is returned as is, the phase is not
        // advanced or stored, and active is cleared.
        if (curveValues[1] == 0.0f) {
            this.active = false;
            return curveValues[2];
        }
        if (Float.isNaN(this.phase)) {
            this.phase = nestedFloatMap.getFloat(view, this.propertyName);
            float cachedPhase = this.phase;
            if (Float.isNaN(cachedPhase)) {
                this.phase = 0.0f;
            }
        }
        // Elapsed nanoseconds become seconds via 1e-9. With 0.5 s elapsed, frequency 3 and phase
        // 0.2: 1.5 + 0.2 = 1.7, and the modulo below keeps 0.7.
        double advancedPhase = (((double) (timeNanos - this.lastTimeNanos)) * 1.0E-9d * frequency) + ((double) this.phase);
        this.phase = (float) (advancedPhase % 1.0d);
        // Store the phase per view and property so it survives between updates
        String name = this.propertyName;
        HashMap viewMap = nestedFloatMap.map;
        if (!viewMap.containsKey(view)) {
            HashMap propertyMap = new HashMap();
            propertyMap.put(name, new float[]{this.phase});
            viewMap.put(view, propertyMap);
        } else {
            HashMap propertyMap = (HashMap) viewMap.get(view);
            if (!propertyMap.containsKey(name)) {
                propertyMap.put(name, new float[]{this.phase});
                viewMap.put(view, propertyMap);
            } else {
                float[] stored = (float[]) propertyMap.get(name);
                // An empty stored array is grown to length 1, so index 0 can always be written.
                if (stored.length <= 0) {
                    stored = Arrays.copyOf(stored, 1);
                }
                stored[0] = this.phase;
                propertyMap.put(name, stored);
            }
        }
        this.lastTimeNanos = timeNanos;
        float[] curveValues2 = this.values;
        float amplitude = curveValues2[0];
        // 6.2831855 is 2π as a float; phase 0.25 with amplitude 2 gives sin(π/2) × 2 = 2, added to
        // the offset.
        float sin = ((float) Math.sin((double) (this.phase * 6.2831855f))) * amplitude;
        float result = this.values[2] + sin;
        this.active = (amplitude == 0.0f && frequency == 0.0f) ? false : true;
        return result;
    }

    @Override
    public String toString() {
        String str = this.propertyName;
        new DecimalFormat("##.##");
        return str;
    }
    public void setStage(int stage) {

    }

    public boolean active;
}
