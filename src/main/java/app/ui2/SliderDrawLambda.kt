package app.ui2

/**
 * Draw callback shared by two drawing blocks.
 *
 * With [id] 0 it draws the content first and then a rectangle with the brush in [source],
 * the top-left in [firstValue], the size in [secondValue] and the style in [extra].
 * With any other [id] it draws a vertical slider: [source] is the value range, [extra]
 * the current value state, [firstValue] the track color and [secondValue] the active color.
 */
class SliderDrawLambda(
    val source: Any?,
    val firstValue: Long,
    val secondValue: Long,
    val extra: Any?,
    val id: Int,
) : Function1<Any?, Unit> {
    /**
     * With id 0 the receiver is cast to b1.f_2; otherwise it is cast to b1.g_2.
     */
    override fun invoke(receiver: Any?) {
        when (id) {
            0 -> {
                val drawScope = receiver as b1.f_2
                drawScope.a()
                b1.g_2.N(drawScope, source as z0.m_2, firstValue, secondValue, 0.0f, extra as b1.h_2, 104)
            }
            else -> {
                val drawScope = receiver as b1.g_2
                val trackWidth = drawScope.u(6)
                val thumbRadius = drawScope.u(q4.v1_2.f)
                val centerX = y0.f_2.d(drawScope.h()) / 2.0f
                val current = (extra as j0.j1_2).e()
                @Suppress("UNCHECKED_CAST")
                val range = source as ClosedFloatingPointRange<Float>
                // The range start sits at the bottom, so the fraction is inverted.
                val fraction = 1.0f - f0.a_2.R0(
                    (current - range.start) / (range.endInclusive - range.start), 0.0f, 1.0f,
                )
                val height = y0.f_2.b(drawScope.h())
                val thumbDiameter = thumbRadius * 2.0f
                // With height 100 and radius 10, fraction 0 puts the thumb center at 10 and
                // fraction 1 at 90, so the thumb never leaves the bounds.
                val thumbY = (height - thumbDiameter) * fraction + thumbRadius
                val trackColor = firstValue
                val halfTrack = trackWidth / 2.0f
                val trackLeft = centerX - halfTrack
                // The track spans the thumb center's travel, from thumbRadius to height minus
                // thumbRadius; half-width corners round its ends.
                b1.g_2.q(
                    drawScope, trackColor,
                    f0.b_2.K(trackLeft, thumbRadius),
                    f0.b_2.Z(trackWidth, y0.f_2.b(drawScope.h()) - thumbDiameter),
                    c0.k1_2.f(halfTrack, halfTrack),
                )
                // The active part runs from the thumb center down to the track's bottom, where the
                // range starts.
                b1.g_2.q(
                    drawScope, secondValue,
                    f0.b_2.K(trackLeft, thumbY),
                    f0.b_2.Z(trackWidth, y0.f_2.b(drawScope.h()) - thumbRadius - thumbY),
                    c0.k1_2.f(halfTrack, halfTrack),
                )
                b1.g_2.F(drawScope, secondValue, thumbRadius, f0.b_2.K(centerX, thumbY), null, 120)
                // Drawn last so the smaller dot sits on top.
                b1.g_2.F(drawScope, z0.q_2.d, thumbRadius * 0.45f, f0.b_2.K(centerX, thumbY), null, 120)
            }
        }
    }
}
