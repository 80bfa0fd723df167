/*
 * Linearly interpolates each [x, y] row between start and end arrays, writing into one static
 * array that every call and instance reuses and returns.
 */
package animation;

import com.nineoldandroids.animation.TypeEvaluator;

public class FloatArrayEvaluator implements TypeEvaluator<float[][]> {

    private static float[][] cachedValues;

    private void ensureSize(int dim) {
        if (cachedValues == null || cachedValues.length != dim) {
            // Reallocated only when the row count changes, so the next call with the same count
            // overwrites a returned array.
            cachedValues = new float[dim][2];
        }
    }

    @Override
    public float[][] evaluate(float fraction, float[][] startValue, float[][] endValue) {
        int dim = startValue.length;
        ensureSize(dim);

        for (int i = 0; i < dim; i++) {
            // For example, fraction 0.25 from 0 to 8 gives 0 + 0.25 * 8 = 2.
            cachedValues[i][0] = startValue[i][0] + (fraction * (endValue[i][0] - startValue[i][0]));
            cachedValues[i][1] = startValue[i][1] + (fraction * (endValue[i][1] - startValue[i][1]));
        }

        return cachedValues;
    }
}
