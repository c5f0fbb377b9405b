// Stand-in (not the app's code): Kotlin's float range under the project-style name of the app's copies.
package app.ranges

typealias FloatRange = ClosedFloatingPointRange<Float>
