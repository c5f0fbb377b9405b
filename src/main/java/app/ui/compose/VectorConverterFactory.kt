/*
 * Converts values to and from animation vectors, one conversion per kind, with one shared instance
 * per kind in the companion. Kind 0 builds a four-part q.q_2 from a converted z0.q_2, and kind 1
 * pairs that conversion with p.s_2 for a given space. Kinds 2 and 3 move between a packed Long and
 * a two-float q.p_2. Kinds 4 and 5 return an h2.i_2 built from zero, and any other kind returns
 * p.j0_2.d.
 */
package app.ui.compose

import app.animate.t1_2
import app.animate.u1_2

public class VectorConverterFactory(
    @JvmField public val kind: Int,
) : kotlin.jvm.internal.Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(p0: Any?): Any {
        // zero is built on every call, though only kinds 4 and 5 use it.
        val zero = d2.h_2.d(0, 0)
        return when (kind) {
            0 -> {
                val converted = z0.q_2.a((p0 as z0.q_2).a, a1.f_2.t)
                val red = z0.q_2.h(converted)
                val green = z0.q_2.g(converted)
                val blue = z0.q_2.e(converted)
                val alpha = z0.q_2.d(converted)
                // The components go in the order d, h, g, e of the converted value.
                q.q_2(alpha, red, green, blue)
            }

            1 -> {
                val colorSpace = p0 as a1.d_2
                val toVector = COLOR_TO_VECTOR
                val fromVector = p.s_2(colorSpace, 1)
                u1_2.a
                // u1_2.a is read and discarded. The result pairs COLOR_TO_VECTOR with p.s_2 built
                // for the given space.
                t1_2(toVector, fromVector)
            }

            2 -> {
                val packed = (p0 as z0.q0_2).a
                // The high 32 bits become the first float and the low 32 bits the second. For
                // example, packed 0x3F0000003F800000 gives 0.5 and 1.0.
                q.p_2(
                    Float.fromBits((packed shr 32).toInt()),
                    Float.fromBits((packed and 0xffffffffL).toInt())
                )
            }

            3 -> {
                val vector = p0 as q.p_2
                val packed = androidx.compose.ui.graphics.a_2.h(vector.a, vector.b)
                z0.q0_2(packed)
            }

            4 -> {
                (p0 as h2.i_2).a
                // The argument must be an h2.i_2, but its value is ignored.
                h2.i_2(zero)
            }

            5 -> {
                (p0 as h2.i_2).a
                h2.i_2(zero)
            }

            else -> {
                p0 as q.j1_2<*>
                p.j0_2.d
            }
        }
    }

    public companion object {
        @JvmField
        public val COLOR_TO_VECTOR: VectorConverterFactory = VectorConverterFactory(0)

        @JvmField
        public val COLOR_CONVERTER_FOR_SPACE: VectorConverterFactory = VectorConverterFactory(1)

        @JvmField
        public val TRANSFORM_ORIGIN_TO_VECTOR: VectorConverterFactory = VectorConverterFactory(2)

        @JvmField
        public val VECTOR_TO_TRANSFORM_ORIGIN: VectorConverterFactory = VectorConverterFactory(3)

        @JvmField
        public val TO_ZERO: VectorConverterFactory = VectorConverterFactory(4)

        @JvmField
        public val TO_ZERO_SECOND: VectorConverterFactory = VectorConverterFactory(5)

        @JvmField
        public val DEFAULT_TRANSITION_SPEC: VectorConverterFactory = VectorConverterFactory(6)
    }
}
