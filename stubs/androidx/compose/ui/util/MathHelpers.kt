// Stand-in for Compose UI's util lerp (not the real library).
@file:JvmName("MathHelpersKt")
package androidx.compose.ui.util

fun lerp(start: Float, stop: Float, fraction: Float): Float = start + (stop - start) * fraction
fun lerp(start: Int, stop: Int, fraction: Float): Int = start + Math.round((stop - start) * fraction)
fun lerp(start: Long, stop: Long, fraction: Double): Long = start + Math.round((stop - start) * fraction)
