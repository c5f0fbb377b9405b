package app.ui.compose

import app.animate.s1_2

/**
 * Builds the content transform: fade in over 220 ms after a 90 ms delay while
 * scaling up from 0.92, and fade out over 90 ms.
 */
public class ButtonStyleFactory(arity: Int) :
    kotlin.jvm.internal.Lambda<p.e0_2>(arity), Function1<p.u_2<*>, p.e0_2> {

    override fun invoke(it: p.u_2<*>): p.e0_2 {
        val fade = p.j0_2.a(f0.a_2.R1(220, 90, null, 4), 2)
        // The scale uses its own spec with the same 220 ms and 90 ms timing, so scale and fade run
        // together.
        val scaleSpec: s1_2<Float> = f0.a_2.R1(220, 90, null, 4)
        val center = z0.q0_2.b
        val enter = fade.b(p.k0_2(p.b1_2(null, null, p.u0_2(0.92f, center, scaleSpec), 7)))
        // The exit has no delay and lasts 90 ms, so it ends just as the 90 ms enter delay runs
        // out.
        val exit = p.j0_2.b(f0.a_2.R1(90, 0, null, 6), 2)
        return p.e0_2(enter, exit, 0.0f, 12)
    }

    public companion object {
        /** Shared instance. */
        @JvmField
        public val INSTANCE: ButtonStyleFactory = ButtonStyleFactory(1)
    }
}
