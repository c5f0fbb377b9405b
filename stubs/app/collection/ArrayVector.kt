// Stand-in (not the app's code): the runtime's MutableVector(content, size) under the project-style name
// of the app's focus copy: the obfuscated k0.h_2 with a typed add; app.node.pop takes the last one off.
package app.collection

class ArrayVector<T>(content: Array<T?>, size: Int) : k0.h_2() {
    init {
        b = content
        i = size
    }

    fun add(element: T): Boolean = b(element)
}
