package p

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AboutColors

/**
 * Content lambdas with one capture: 7 a directory list's header, its parent entry "..", which a tap
 * hands to the list's [capture] (its select callback); 8 a button's label, the text [capture].
 */
@Suppress("UNCHECKED_CAST")
class e_2(private val capture: Any?, private val variant: Int) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = host.Lowered.compose(composer) {
        if (variant == 7) {
            Text("..", color = AboutColors.textPrimary(), modifier = Modifier.fillMaxWidth()
                .clickable { (capture as (Any?) -> Any?).invoke("..") }.padding(12.dp))
        } else {
            Text(capture as String)
        }
    }
}
