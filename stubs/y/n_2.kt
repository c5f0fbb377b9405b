// Stand-in (not the app's code): the onClick of a pager's tab (variants 4 and 5 select page 0 and 1):
// the pager is moved to that page in the screen's coroutine scope.
package y

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class n_2(@JvmField val scope: CoroutineScope, @JvmField val state: i0_2, @JvmField val variant: Int) : () -> Unit {
    override fun invoke() {
        scope.launch { i0_2.g(state, variant - 4) }
    }
}
