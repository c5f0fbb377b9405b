// Stand-in (not the app's code): Compose's IntRect (bounds in pixels) under the project-style name
// app.geometry.PixelRect.
package app.geometry

data class PixelRect(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)
