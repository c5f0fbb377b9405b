// Stand-in (not the app's code): the persistent hash map of kotlinx.collections.immutable under the names
// the app's copies in app.collections.persistent give it (PersistentHashMap, TrieNode, PathEntry). A
// TrieNode keeps its entries in a hash trie: 5 bits of the key's hash per level, the entries of a level
// first in its buffer (key, value; dataMap marks their slots) and then its child nodes (nodeMap); past
// the last level (shift > 30) a node holds colliding entries only. Every change copies the nodes on its
// path, so a built map never changes; the builder's size and removed value are set as the builder reads
// them.
@file:Suppress("UNCHECKED_CAST")
package app.collections.persistent

import app.collections.internal.MutationCounter

internal class TrieNode<K, V>(@JvmField val dataMap: Int, @JvmField val nodeMap: Int, @JvmField val buffer: Array<Any?>) {
    private val dataSize get() = 2 * Integer.bitCount(dataMap)
    private fun dataIndex(mask: Int) = 2 * Integer.bitCount(dataMap and (mask - 1))
    private fun nodeIndex(mask: Int) = dataSize + Integer.bitCount(nodeMap and (mask - 1))
    private fun nodeAt(index: Int) = buffer[index] as TrieNode<K, V>

    private fun collisionIndex(key: K): Int {
        for (i in buffer.indices step 2) if (buffer[i] == key) return i
        return -1
    }

    /** The buffer index of the key's entry, with the node that holds it, or null. */
    private fun find(key: K, keyHash: Int, shift: Int): Pair<TrieNode<K, V>, Int>? {
        if (shift > MAX_SHIFT) return collisionIndex(key).let { if (it < 0) null else this to it }
        val mask = maskOf(keyHash, shift)
        if (dataMap and mask != 0) return dataIndex(mask).let { if (buffer[it] == key) this to it else null }
        if (nodeMap and mask != 0) return nodeAt(nodeIndex(mask)).find(key, keyHash, shift + 5)
        return null
    }

    fun containsKey(key: K, keyHash: Int, shift: Int): Boolean = find(key, keyHash, shift) != null

    fun get(key: K, keyHash: Int, shift: Int): V? = find(key, keyHash, shift)?.let { (node, i) -> node.buffer[i + 1] as V }

    fun mutablePut(keyHash: Int, key: K, value: V, shift: Int, mutator: PersistentHashMapBuilder<K, V>): TrieNode<K, V> =
        put(keyHash, key, value, shift, { mutator.size++ }, { mutator.removedValue = it })

    fun mutablePutAll(other: TrieNode<K, V>, shift: Int, counter: MutationCounter, mutator: PersistentHashMapBuilder<K, V>): TrieNode<K, V> {
        var node = this
        other.forEachEntry { k, v -> node = node.put(k.hashCode(), k, v, shift, {}, { counter.count++ }) }
        return node
    }

    fun mutableRemove(keyHash: Int, key: K, shift: Int, mutator: PersistentHashMapBuilder<K, V>): TrieNode<K, V>? =
        remove(keyHash, key, shift, false, null) { mutator.removedValue = it; mutator.size-- }

    fun mutableRemove(keyHash: Int, key: K, value: V, shift: Int, mutator: PersistentHashMapBuilder<K, V>): TrieNode<K, V>? =
        remove(keyHash, key, shift, true, value) { mutator.removedValue = it; mutator.size-- }

    private fun put(keyHash: Int, key: K, value: V, shift: Int, onInsert: () -> Unit, onReplace: (V) -> Unit): TrieNode<K, V> {
        if (shift > MAX_SHIFT) {
            val i = collisionIndex(key)
            if (i >= 0) return replaceValue(i, value, onReplace)
            onInsert()
            return TrieNode(0, 0, arrayOf(*buffer, key, value))
        }
        val mask = maskOf(keyHash, shift)
        if (dataMap and mask != 0) {
            val i = dataIndex(mask)
            if (buffer[i] == key) return replaceValue(i, value, onReplace)
            // Two keys on one slot: both go down into a new child node.
            onInsert()
            val old = buffer[i] as K
            val child = pair(old.hashCode(), old, buffer[i + 1] as V, keyHash, key, value, shift + 5)
            val list = buffer.toMutableList()
            list.subList(i, i + 2).clear()
            list.add(nodeIndex(mask) - 2, child)
            return TrieNode(dataMap xor mask, nodeMap or mask, list.toTypedArray())
        }
        if (nodeMap and mask != 0) {
            val n = nodeIndex(mask)
            val child = nodeAt(n).put(keyHash, key, value, shift + 5, onInsert, onReplace)
            return if (child === buffer[n]) this else TrieNode(dataMap, nodeMap, buffer.copyOf().also { it[n] = child })
        }
        onInsert()
        val list = buffer.toMutableList()
        list.addAll(dataIndex(mask), listOf(key, value))
        return TrieNode(dataMap or mask, nodeMap, list.toTypedArray())
    }

    private fun replaceValue(i: Int, value: V, onReplace: (V) -> Unit): TrieNode<K, V> {
        val old = buffer[i + 1] as V
        onReplace(old)
        if (old === value) return this
        return TrieNode(dataMap, nodeMap, buffer.copyOf().also { it[i + 1] = value })
    }

    private fun remove(keyHash: Int, key: K, shift: Int, checkValue: Boolean, value: V?, onRemove: (V) -> Unit): TrieNode<K, V>? {
        val i: Int
        var newDataMap = dataMap
        var newNodeMap = nodeMap
        if (shift > MAX_SHIFT) {
            i = collisionIndex(key)
            if (i < 0) return this
        } else {
            val mask = maskOf(keyHash, shift)
            if (nodeMap and mask != 0) {
                val n = nodeIndex(mask)
                val child = nodeAt(n).remove(keyHash, key, shift + 5, checkValue, value, onRemove)
                if (child === buffer[n]) return this
                if (child != null) return TrieNode(dataMap, nodeMap, buffer.copyOf().also { it[n] = child })
                if (dataMap == 0 && nodeMap == mask) return null
                return TrieNode(dataMap, nodeMap xor mask, buffer.toMutableList().also { it.removeAt(n) }.toTypedArray())
            }
            if (dataMap and mask == 0) return this
            i = dataIndex(mask)
            if (buffer[i] != key) return this
            newDataMap = dataMap xor mask
        }
        if (checkValue && buffer[i + 1] != value) return this
        onRemove(buffer[i + 1] as V)
        if (buffer.size == 2) return null
        val list = buffer.toMutableList()
        list.subList(i, i + 2).clear()
        return TrieNode(newDataMap, newNodeMap, list.toTypedArray())
    }

    /** Every entry of this node and its children. */
    fun forEachEntry(action: (K, V) -> Unit) {
        val entries = if (dataMap == 0 && nodeMap == 0) buffer.size else dataSize
        for (i in 0 until entries step 2) action(buffer[i] as K, buffer[i + 1] as V)
        for (n in entries until buffer.size) nodeAt(n).forEachEntry(action)
    }

    companion object {
        private const val MAX_SHIFT = 30

        @JvmField val EMPTY: TrieNode<Any?, Any?> = TrieNode(0, 0, emptyArray())

        private fun maskOf(hash: Int, shift: Int) = 1 shl ((hash ushr shift) and 0x1f)

        private fun <K, V> pair(hash1: Int, key1: K, value1: V, hash2: Int, key2: K, value2: V, shift: Int): TrieNode<K, V> {
            if (shift > MAX_SHIFT) return TrieNode(0, 0, arrayOf(key1, value1, key2, value2))
            val mask1 = maskOf(hash1, shift)
            val mask2 = maskOf(hash2, shift)
            if (mask1 == mask2) return TrieNode(0, mask1, arrayOf(pair(hash1, key1, value1, hash2, key2, value2, shift + 5)))
            val buffer: Array<Any?> = if (mask1 < mask2) arrayOf(key1, value1, key2, value2) else arrayOf(key2, value2, key1, value1)
            return TrieNode(mask1 or mask2, 0, buffer)
        }
    }
}

/** One level of a trie walk: the node's buffer, how many of its slots are entries, the slot reached. */
class PathEntry {
    @JvmField var buffer: Array<Any?> = TrieNode.EMPTY.buffer
    @JvmField var size: Int = 0
    @JvmField var index: Int = 0

    /** The entry at index, then index moves past it. */
    fun next(): Map.Entry<Any?, Any?> = java.util.AbstractMap.SimpleImmutableEntry(buffer[index], buffer[index + 1]).also { index += 2 }
}

/** The map a builder builds: its root node and its size. */
internal class PersistentHashMap<K, V>(@JvmField val node: TrieNode<K, V>, override val size: Int) : AbstractMap<K, V>() {
    override fun containsKey(key: K): Boolean = node.containsKey(key, key.hashCode(), 0)

    override fun get(key: K): V? = node.get(key, key.hashCode(), 0)

    override val entries: Set<Map.Entry<K, V>>
        get() = object : AbstractSet<Map.Entry<K, V>>() {
            override val size: Int get() = this@PersistentHashMap.size
            override fun iterator(): Iterator<Map.Entry<K, V>> =
                object : TrieNodeIterator<K, V, Map.Entry<K, V>>(node, Array(8) { PathEntry() }) {}
        }
}
