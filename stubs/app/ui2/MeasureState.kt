// Stand-in (not the app's code): foundation's ScrollState under the name the app's copies in app.ui2 give
// it (MeasureState(initial)); current and limit are its value and maxValue as the copies read them
// (value()), saveValue what its Saver keeps.
package app.ui2

typealias MeasureState = androidx.compose.foundation.ScrollState

/** An Int read on each value(). */
class IntReading(private val read: () -> Int) {
    fun value(): Int = read()
}

val MeasureState.current: IntReading get() = IntReading { value }

val MeasureState.limit: IntReading get() = IntReading { maxValue }

fun MeasureState.saveValue(): Int = value
