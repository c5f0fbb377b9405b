package x3

/** A list entry shown by its label [b] (ComposeContentLambda 20 tells the selected one by identity). */
class h0_2(@JvmField val b: String)
