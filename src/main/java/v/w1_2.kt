package v

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.torsavo.zaltavel.data.model.d_2

/** A top bar's title ([variant] 9): the name of [entry]. */
class w1_2(private val entry: d_2, private val variant: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = host.Lowered.compose(composer) { Text(entry.name) }
}
