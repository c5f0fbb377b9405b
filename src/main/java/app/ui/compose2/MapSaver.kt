/*
 * Saves a container as the map from its b(), returning null in place of an empty map.
 */
package app.ui.compose2

object MapSaver : (r0.c_2, SaveableStateContainer) -> Map<String, Any>? {
    override fun invoke(saver: r0.c_2, holder: SaveableStateContainer): Map<String, Any>? {
        val map = holder.b()
        return if (map.isEmpty()) null else map
    }
}
