package i4

/** A static that the characteristic pick (ComposeContentLambda 13) loads before it sets its state; nothing reads its value. */
object f1_2 {
    @JvmField val b = Unit
}
