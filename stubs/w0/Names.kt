// Stand-in (not the app's code): two types of the copied library code (a navigation owner whose v is the
// handler of a destination, and that destination), compile-level.
package w0

/** A holder whose v handles a destination */
class c_2(@JvmField val v: Function1<d_2, Any?>)

/** The destination handed to c_2.v */
open class d_2
