package app.ui.overlay

import java.util.UUID

/** Supplies a fresh random id, or the default test tag for [kind] 1. */
class TestTagProvider private constructor(private val kind: Int) : () -> Any {

    /**
     * Kinds 0 and 2 return a new random UUID on every call; only kind 1 is constant.
     */
    override fun invoke(): Any {
        return when (kind) {
            1 -> "DEFAULT_TEST_TAG"
            else -> UUID.randomUUID()
        }
    }

    companion object {
        @JvmField
        val randomId = TestTagProvider(0)

        @JvmField
        val defaultTestTag = TestTagProvider(1)

        @JvmField
        val randomKey = TestTagProvider(2)
    }
}
