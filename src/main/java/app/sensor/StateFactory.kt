/*
 * Builds a fresh MutableState on each call, starting at integer 0 or false, with
 * SnapshotPolicy.instance passed as the policy.
 */
package app.sensor

import androidx.compose.runtime.MutableState

class StateFactory(
	val index: Int
) : () -> MutableState<Any?> {
	override operator fun invoke(): MutableState<Any?> = createState()
	
	private fun createState(): MutableState<Any?> {
		val policy = SnapshotPolicy.instance
		// Indexes 1 and 2 both start at false; any other index also does.
		return when (index) {
			0 -> ChangedFlags.newState(
				value = 0,
				policy = policy
			)
			1 -> ChangedFlags.newState(
				value = false,
				policy = policy
			)
			
			else /* 2 */ -> ChangedFlags.newState(
				value = false,
				policy = policy
			)
		}
	}
	
	companion object {
		val IntStateZero = StateFactory(0)
		
		val BooleanStateFalse = StateFactory(1)
		
		val BooleanStateDefault = StateFactory(2)
	}
}
