// Stand-in (not the app's code): Compose's geometry under project-style names: the boxes of a packed
// Size and Offset (y0.f_2, y0.c_2).
package app.geometry

typealias Size = y0.f_2
typealias Offset = y0.c_2
