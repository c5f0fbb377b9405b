// Stand-in (not the app's code): kotlin's mutableListOf (the array's items in a new ArrayList)
// under the name the camera's Java code calls, app.util.SurfacesUtilsKt.newArrayListOf.
package app.util

fun <T> newArrayListOf(elements: Array<out T>): MutableList<T> = elements.toMutableList()
