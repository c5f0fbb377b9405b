/*
 * A mutable map view over a hash trie that batches edits and then freezes them into a
 * PersistentHashMap. Reads go straight to root with the key's hashCode at shift 0. Writes go
 * through the trie's mutable operations, which are handed this builder so they can read ownership
 * and report back through removedValue and the size setter. build() reuses the last map when the
 * root is unchanged, and otherwise swaps the ownership token before wrapping the current root.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collections.persistent

import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.MutabilityOwnership
import app.collections.immutable.PersistentMapBuilder
import app.collections.internal.MutationCounter

@Suppress("UNCHECKED_CAST")
internal class PersistentHashMapBuilder<K, V>(map: PersistentHashMap<K, V>) :
    AbstractMutableMap<K, V>(), MutableMap<K, V>, PersistentMapBuilder<K, V> {
    var map: PersistentHashMap<K, V> = map
    var root: TrieNode<K, V> = map.node
    /**
     * Bumped on every assignment to size, including clear() on an empty builder, but not when an
     * edit replaces a value without changing the count.
     */
    var modCount: Int = 0
    override var size: Int = map.size
        set(value) {
            field = value
            modCount++
        }
    var ownership: MutabilityOwnership = MutabilityOwnership()
    /**
     * Scratch slot the trie operations fill while running; put and remove(key) clear it first so a
     * stale value is never returned.
     */
    var removedValue: V? = null

    /**
     * Each read builds a fresh view object over this builder, so iteration and edits through it
     * act on the live root.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = PersistentHashMapBuilderEntries(this)

    override fun containsKey(key: K): Boolean {
        return root.containsKey(key, key.hashCode(), 0)
    }

    override fun get(key: K): V? {
        return root.get(key, key.hashCode(), 0)
    }

    override fun put(key: K, value: V): V? {
        removedValue = null
        // Returns whatever the trie call left in removedValue, or null if it set none.
        root = root.mutablePut(key.hashCode(), key, value, 0, this)
        return removedValue
    }

    override fun putAll(from: Map<out K, V>) {
        val otherHashMap: PersistentHashMap<K, V>? = when (from) {
            is PersistentHashMap<*, *> -> from as PersistentHashMap<K, V>
            is PersistentHashMapBuilder<*, *> -> (from as PersistentHashMapBuilder<K, V>).build()
            else -> null
        }

        if (otherHashMap != null) {
            val counter = MutationCounter()
            val initialSize = this.size
            
            root = root.mutablePutAll(otherHashMap.node, 0, counter, this)
            
            // The counter holds the number of keys found in both maps, e.g. 5 existing plus 3
            // incoming with 2 shared gives 6.
            val newSize = (initialSize + otherHashMap.size) - counter.count
            // Skipping the assignment when every incoming key already existed keeps modCount
            // unchanged for that case.
            if (initialSize != newSize) {
                size = newSize
            }
        } else {
            // Other maps fall back to AbstractMutableMap's per-entry put.
            super.putAll(from)
        }
    }

    override fun clear() {
        root = TrieNode.EMPTY as TrieNode<K, V>
        size = 0
    }

    override fun remove(key: K): V? {
        removedValue = null
        // A null result means the trie became empty, so root falls back to the shared empty node
        // and is never null.
        root = root.mutableRemove(key.hashCode(), key, 0, this) ?: (TrieNode.EMPTY as TrieNode<K, V>)
        return removedValue
    }

    override fun remove(key: K, value: V): Boolean {
        val initialSize = this.size
        val newRoot = root.mutableRemove(key.hashCode(), key, value, 0, this)
        root = newRoot ?: (TrieNode.EMPTY as TrieNode<K, V>)
        // Success is detected only by a size change, so this relies on the trie decrementing size
        // through the setter.
        return initialSize != this.size
    }

    override fun build(): PersistentHashMap<K, V> {
        val currentRoot = root
        var result = this.map
        // Identity check: if no edit replaced the root since the last build, the same map instance
        // is returned again.
        if (currentRoot !== result.node) {
            // Later edits get a token different from the one in use while this root was built.
            ownership = MutabilityOwnership()
            result = PersistentHashMap(root, size)
        }
        this.map = result
        return result
    }
}
