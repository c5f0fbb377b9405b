// Stand-in (not the app's code): kotlinx.collections.immutable's entry set of a persistent hash map
// builder: the entries of the map it would build; setting an entry's value puts it, removing one removes
// its key from the builder.
package app.collections.persistent

import app.collections.immutable.PersistentMapBuilder

internal class PersistentHashMapBuilderEntries<K, V>(private val builder: PersistentMapBuilder<K, V>) :
    AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {
    override val size: Int get() = builder.size

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = object : MutableIterator<MutableMap.MutableEntry<K, V>> {
        private val built = builder.build().entries.toList().iterator()
        private var last: Map.Entry<K, V>? = null

        override fun hasNext(): Boolean = built.hasNext()

        override fun next(): MutableMap.MutableEntry<K, V> {
            val entry = built.next()
            last = entry
            return object : MutableMap.MutableEntry<K, V> {
                override val key: K get() = entry.key
                override val value: V get() = builder.getValue(entry.key)
                @Suppress("UNCHECKED_CAST")
                override fun setValue(newValue: V): V = builder.put(entry.key, newValue) as V
            }
        }

        override fun remove() {
            builder.remove(checkNotNull(last) { "next() first" }.key)
            last = null
        }
    }
}
