// Stand-in (not the app's code): the platform check of the copied text code (d.a(): whether the magnifier
// is supported); there is no magnifier here.
package app.ui2

object u1_2 {
    object Capability {
        fun a(): Boolean = false
    }

    @JvmField val d = Capability
}
