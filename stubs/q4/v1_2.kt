// App code (a constant of the app's, merged into this class by the shrinker): f = the thumb radius (Dp)
// of the app's vertical slider.
package q4

object v1_2 {
    @JvmField val f: Float = 10f
}
