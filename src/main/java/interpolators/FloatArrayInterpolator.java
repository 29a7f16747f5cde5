package interpolators;

import android.view.animation.Interpolator;


/**
 * Allows for creating an {@link Interpolator} from an array of floats linearly spaced
 * between 0 and 1.
 */
public abstract class FloatArrayInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public FloatArrayInterpolator(float[] values) {
        this.values = values;
        // Step is the input distance between neighbouring samples, e.g. 5 values give 0.25. At
        // least two values are needed.
        step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        // Inputs outside 0..1 return the end values directly, so the index below never goes
        // negative or past the last sample.
        if (input >= 1.0f) return 1.0f;
        if (input <= 0f) return 0f;

        // The min keeps i + 1 inside the array. For example, with 5 values and input 0.99, (int)
        // 3.96 gives i = 3, which reads samples 3 and 4.
        final int i = Math.min((int) (input * (values.length - 1)), values.length - 2);

        // Interpolates between the two neighbouring samples.
        float current = values[i];
        return (values[i + 1] - current) * ((input - i * step) / step) + current;
    }

}
