/*
 * Suspending pointer-input block that calls s.d3_2.d with the scope, null and a SizeChangedLambda
 * of kind 1 built from owner.
 */
package app.sensor

import androidx.compose.ui.input.pointer.PointerInputScope

class SuspendingCollector(
    val owner: CameraController,
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        s.d3_2.d(
            scope, null,
            SizeChangedLambda(owner, scope, 1)
        )
    }
}
