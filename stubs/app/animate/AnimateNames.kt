// Stand-in (not the app's code): Compose animation core names in package app.animate: s1_2 is the
// real-name TweenSpec; t1_2 a TwoWayConverter(toVector, fromVector); u1_2.a the VectorConverters holder.
package app.animate

typealias s1_2<T> = androidx.compose.animation.core.TweenSpec<T>

/** TwoWayConverterImpl(convertToVector, convertFromVector) */
class t1_2(@JvmField val a: Function1<*, *>, @JvmField val b: Function1<*, *>)

/** VectorConvertersKt */
object u1_2 {
    @JvmField val a: Any = Any()
}
