package model

/** An entry with a value, which SyncValueCoroutine copies into a text field's state as text. */
class ValueEntry(@JvmField val value: Int)
