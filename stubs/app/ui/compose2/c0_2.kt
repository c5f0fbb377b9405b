// Stand-in (not the app's code): the restart lambda of the saveable state holder's content group (kind 7):
// the group recomposes with the same key, content and flags.
package app.ui.compose2

class c0_2(
    private val holder: app.savedstate2.SaveableStateHolder,
    private val key: Any,
    private val content: Function2<*, *, *>,
    private val changed: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, flags: Any?) =
        holder.saveContent(key, content, composer as app.compose.m_2, c0.k1_2.V(changed or 1))
}
