// Stand-in (not the app's code): Compose's TransformOrigin (a pivot as fractions, packed in a Long) boxed,
// under the project-style name app.graphics.TransformOriginBox.
package app.graphics

data class TransformOriginBox(@JvmField val packedValue: Long) {
    val pivotFractionX: Float get() = Float.fromBits((packedValue shr 32).toInt())
    val pivotFractionY: Float get() = Float.fromBits(packedValue.toInt())
}
