// Stand-in (not the app's code): Compose UI's colour spaces under obfuscated names. There is one colour
// space here (sRGB); t (Oklab, which colour animation converts through) is a name for it.
package a1

/** ColorSpace */
open class d_2(@JvmField val name: String)

/** ColorSpaces */
object f_2 {
    @JvmField val t: d_2 = d_2("Oklab")
}
