package j4

/** An option of a selector list: [b] its label's string resource (shown by ComposeContentLambda 14). */
class f0_2(@JvmField val b: Int)

/** An option of a second selector list: [b] its label's string resource (ComposeContentLambda 16). */
class c1_2(@JvmField val b: Int)

/** Statics that the option labels load before they read the selection; nothing reads their values. */
object e0_2 {
    @JvmField val a = Unit
}

object v0_2 {
    @JvmField val a = Unit
}
