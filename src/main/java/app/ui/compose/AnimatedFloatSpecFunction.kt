/*
 * Chooses the Float animation spec for one transition segment of animationScope. Mode 0 reads the
 * spec under the a field of enterSpec.a or exitSpec.a, and any other mode reads the one under c.
 * The enter side is used when b(PreEnter, Visible) holds and the exit side when b(Visible,
 * PostExit) holds. p.j0_2.c is returned otherwise, or when the chosen field is null. Each branch
 * places its choice between g0, called with its own number, and u(false).
 */
package app.ui.compose

import app.ui.compose.f0_2

/** Picks the enter or exit animation spec for the current transition segment. */
public class AnimatedFloatSpecFunction(
    @JvmField public val enterSpec: p.k0_2,
    @JvmField public val exitSpec: p.l0_2,
    @JvmField public val mode: Int,
) : kotlin.jvm.internal.Lambda<q.b0_2<Float>>(3), Function3<q.j1_2<f0_2>, androidx.compose.runtime.Composer, Int, q.b0_2<Float>> {

    public fun resolveSpec(animationScope: q.j1_2<f0_2>, composer: androidx.compose.runtime.Composer): q.b0_2<Float> {
        val postExit = f0_2.PostExit
        val visible = f0_2.Visible
        val preEnter = f0_2.PreEnter
        when (mode) {
            0 -> {
                val impl = composer as j0.b0_2
                impl.g0(-57153604)
                val spec: q.b0_2<Float> = when {
                    animationScope.b(preEnter, visible) -> {
                        val fade = enterSpec.a.a
                        fade?.b ?: p.j0_2.c
                    }

                    animationScope.b(visible, postExit) -> {
                        val fade = exitSpec.a.a
                        fade?.b ?: p.j0_2.c
                    }

                    else -> p.j0_2.c
                }
                impl.u(false)
                return spec
            }

            else -> {
                val impl = composer as j0.b0_2
                impl.g0(-53984035)
                val spec: q.b0_2<Float> = when {
                    animationScope.b(preEnter, visible) -> {
                        val scale = enterSpec.a.c
                        scale?.c ?: p.j0_2.c
                    }

                    animationScope.b(visible, postExit) -> {
                        val scale = exitSpec.a.c
                        scale?.c ?: p.j0_2.c
                    }

                    else -> p.j0_2.c
                }
                impl.u(false)
                return spec
            }
        }
    }

    /**
     * The changed flags are ignored; the result depends only on mode, the two specs and the
     * segment.
     */
    override fun invoke(animationScope: q.j1_2<f0_2>, composer: androidx.compose.runtime.Composer, changed: Int): q.b0_2<Float> =
        resolveSpec(animationScope, composer)
}
