/*
 * A depth-first walk over a hash trie that keeps one PathEntry per level in a caller-supplied path
 * array. Each buffer holds bitCount(dataMap)*2 entry slots first and child nodes after them. index
 * walks the slots up to size, then steps through the children. currentIndex names the level that
 * will yield the next value. moveToNextEntry runs after construction and after each next(), so
 * hasMore is false as soon as the trie is exhausted.
 */
package app.collections.persistent

import java.util.NoSuchElementException

internal abstract class TrieNodeIterator<K, V, T>(node: TrieNode<K, V>, path: Array<PathEntry>) : Iterator<T> {
    val path: Array<PathEntry>
    var hasMore: Boolean = true
    var currentIndex: Int = 0

    init {
        val firstEntry = path[0]
        firstEntry.buffer = node.buffer
        // For example, 3 set bits give size 6, so index 0 to 5 covers data and any index from 6 up
        // points at children.
        firstEntry.size = java.lang.Integer.bitCount(node.dataMap) * 2
        firstEntry.index = 0
        this.path = path
        currentIndex = 0
        moveToNextEntry()
    }

    fun moveToNextEntry() {
        val currentIndex = currentIndex
        val entry = path[currentIndex]
        
        // Stays on the current level while it still has data slots.
        if (entry.index < entry.size) {
            return
        }

        var i = currentIndex
        while (i > -1) {
            var nextIndex: Int = findNextIndex(i)
            
            // When the child subtree yielded nothing, the walk moves to the next sibling child
            // once and tries again.
            if (nextIndex == -1 && path[i].index < path[i].buffer.size) {
                path[i].index++
                nextIndex = findNextIndex(i)
            }

            if (nextIndex != -1) {
                this.currentIndex = nextIndex
                return
            }

            if (i > 0) {
                // Moves the parent past the child just finished, so climbing up resumes at the
                // next sibling.
                path[i - 1].index++
            }

            val resetEntry = path[i]
            // Cleared levels point at the shared empty buffer so stale nodes are not revisited.
            resetEntry.buffer = TrieNode.EMPTY.buffer
            resetEntry.size = 0
            resetEntry.index = 0
            
            i--
        }

        hasMore = false
    }

    @Suppress("UNCHECKED_CAST")
    fun findNextIndex(i: Int): Int {
        // Check if current entry still has items to iterate
        if (path[i].index < path[i].size) {
            return i
        }

        val currentBuffer = path[i].buffer
        val childIndex = path[i].index

        if (childIndex < currentBuffer.size) {
            val childNode = currentBuffer[childIndex] as TrieNode<K, V>
            val nextEntry = path[i + 1]

            // The child loaded into path[7] counts its whole buffer as entries with no dataMap
            // split, so the path needs at least eight entries for tries this deep.
            if (i == 6) { // Terminal level
                nextEntry.buffer = childNode.buffer
                nextEntry.size = childNode.buffer.size
                nextEntry.index = 0
            } else {
                // Initialize next level entry
                nextEntry.buffer = childNode.buffer
                nextEntry.size = java.lang.Integer.bitCount(childNode.dataMap) * 2
                nextEntry.index = 0
            }
            // Descends until a level with remaining data is found, or returns -1 when a buffer
            // runs out of children.
            return findNextIndex(i + 1)
        }

        return -1
    }

    final override fun hasNext(): Boolean = hasMore

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (!hasMore) {
            throw NoSuchElementException()
        }
        // The value comes from the PathEntry; advancing afterwards positions the iterator for the
        // following call.
        val value = path[currentIndex].next() as T
        moveToNextEntry()
        return value
    }
}
