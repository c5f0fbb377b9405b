package common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.gateway.ResultUtils
import host.Lowered

// The screens' shared pieces as the lowered code calls them (a composer and the changed flags after the
// arguments; bit i of the defaults mask set = parameter i takes its default).

object CommonUi {
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = ResultUtils.stringResource(id, composer)

    @JvmStatic
    fun formattedStringResource(id: Int, args: Array<Any?>, composer: Composer): String = ResultUtils.stringResource(id, args, composer)

    /** A label and its value on one row. */
    @JvmStatic
    fun infoRow(label: String, value: String, composer: Composer, changed: Int) = Lowered.compose(composer) { InfoRow(label, value) }

    /** A section's title. */
    @JvmStatic
    fun sectionTitle(text: String, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) { SectionTitle(text) }

    /** One choice of several (value to label), the chosen one highlighted. */
    @JvmStatic
    fun optionToggle(options: List<Pair<String, String>?>, selected: String, onSelect: (String) -> Unit, modifier: Modifier?, spacing: Float,
                     composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) { OptionSelector(options.filterNotNull(), selected, onSelect, Lowered.mod(modifier)) }

    /** The pause icon once a screen has built it. */
    @JvmStatic
    var pauseIcon: ImageVector? = null

    /** The play icon once a screen has built it. */
    @JvmStatic
    var playArrowIcon: ImageVector? = null

    /** Whether the samples are being taken (the state holds the flag). */
    @JvmStatic
    fun isStreaming(state: State<*>): Boolean = state.value as Boolean
}

object CommonExtras {
    @JvmStatic
    fun refreshIcon(): ImageVector = Icons.Filled.Refresh

    @JvmStatic
    fun <T> listOfArray(elements: Array<out T>): List<T> = elements.asList()

    /** Whether the service runs (the state holds the flag). */
    @JvmStatic
    fun isServiceRunning(state: State<*>): Boolean = state.value as Boolean
}
