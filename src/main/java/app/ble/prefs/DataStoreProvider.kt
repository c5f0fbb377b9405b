package app.ble.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File

/**
 * The app's one settings store: datastore/settings.preferences_pb under the app's files dir. A
 * DataStore must be the only one open on its file, so each file gets one instance for the process.
 */
object DataStoreProvider {
    private val stores = HashMap<String, DataStore<Preferences>>()

    fun dataStore(context: Context): DataStore<Preferences> {
        val file = File(context.applicationContext.filesDir, "datastore/settings.preferences_pb")
        return synchronized(stores) {
            stores.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create(produceFile = { file }) }
        }
    }

    fun getDataStore(context: Context): DataStore<Preferences> = dataStore(context)
}

val Context.dataStore: DataStore<Preferences>
    get() = DataStoreProvider.dataStore(this)

fun dataStore(context: Context): DataStore<Preferences> = DataStoreProvider.dataStore(context)
