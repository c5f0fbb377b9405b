// Stand-in (not the app's code): the box of a packed Size (y0.f_2) under the project-style name
// app.util.SizeUtils.
package app.util

typealias SizeUtils = y0.f_2
