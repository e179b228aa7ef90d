/*
 * Replaces the parent's accelerate-decelerate timing with a cube-root curve, which moves fastest
 * around the midpoint and flattens towards both ends.
 */
package unnamed

import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.pow

class EaseInOutInterpolator : AccelerateDecelerateInterpolator() {
    override fun getInterpolation(input: Float): Float {
        // Cube-root curve centred on 0.5; inputs outside (0, 1] map to 0 or 1
        val result: Float = if (input <= 0f) {
            0f
        } else if (input < 0.5f) {
            (0.6312 * -(0.5 - input).pow(1.0 / 3.0)).toFloat() + 0.5f
        } else if (input == 0.5f) {
            0.5f
        } else if (0.5f < input && input <= 1f) {
            (0.6312 * (input - 0.5).pow(1.0 / 3.0)).toFloat() + 0.5f
        } else {
            1f
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                input + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
        return result
    }
}
