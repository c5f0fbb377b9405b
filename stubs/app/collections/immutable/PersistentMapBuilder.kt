// Stand-in (not the app's code): kotlinx.collections.immutable's PersistentMap.Builder under the name the
// app's copy of the persistent hash map gives it: a mutable map whose build() gives the persistent map.
package app.collections.immutable

interface PersistentMapBuilder<K, V> : MutableMap<K, V> {
    fun build(): Map<K, V>
}
