package app.ui.privacy

import androidx.compose.runtime.ProduceStateScope
import com.torsavo.zaltavel.data.model.ConfigStore

class ConsentStateCollector(private val source: ConfigStore) {

    suspend fun run(scope: ProduceStateScope<Any?>) {
        // collect suspends for as long as secondarySettingsFlow keeps emitting.
        source.secondarySettingsFlow.collect(j0.n3_2(scope, 2))
    }
}
