package app.compose

/**
 * Builds an IR pattern as segments of (level, duration in µs), level 1 for carrier on and 0 for
 * off. A duration under [minDuration] adds nothing, and a segment of the same level as the last one
 * lengthens it, so the segments always alternate between on and off.
 */
class IrPatternBuilder(private val minDuration: Int) {
    val segments = ArrayList<IntArray>()

    fun add(level: Int, duration: Int) {
        if (duration < minDuration) return
        val last = segments.lastOrNull()
        if (last != null && last[0] == level) last[1] += duration else segments.add(intArrayOf(level, duration))
    }
}
