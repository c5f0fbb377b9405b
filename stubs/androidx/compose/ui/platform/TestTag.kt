// Stand-in for Compose UI's testTag (not the real library): the tag becomes the view's tag.
@file:JvmName("TestTagKt")
package androidx.compose.ui.platform

import androidx.compose.ui.Modifier
import host.ModState
import host.ViewElement

private class TestTagElement(val tag: String) : ViewElement {
    override fun applyTo(state: ModState) { state.testTag = tag }
    override fun equals(other: Any?) = other is TestTagElement && other.tag == tag
    override fun hashCode() = tag.hashCode()
}

fun Modifier.testTag(tag: String): Modifier = then(TestTagElement(tag))
