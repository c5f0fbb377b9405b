/*
 * Creates a new Compose boolean state, initially false, on every call; one shared instance serves
 * as a reusable state factory.
 */
package ad.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class FalseStateFactory : () -> MutableState<Boolean> {
  companion object {
    @JvmField
    val instance = FalseStateFactory()
  }
  override fun invoke(): MutableState<Boolean> = mutableStateOf(value = false, policy = structuralEqualityPolicy())
}
