/*
 * Serves as the suspend block for produceState: invoking it collects secondarySettingsFlow with a
 * collector built by j0.n3_2 from the scope.
 */
package app.ui.privacy

import androidx.compose.runtime.ProduceStateScope
import app.ble.prefs.SettingsStore

class ConsentStateCollector(private val source: SettingsStore) : suspend (ProduceStateScope<Any?>) -> Unit {

    override suspend fun invoke(scope: ProduceStateScope<Any?>) = run(scope)

    suspend fun run(scope: ProduceStateScope<Any?>) {
        source.secondarySettingsFlow.collect(j0.n3_2(scope, 2))
    }
}
