/*
 * Shows the sensor's unit through the sensor_more_unit string resource, for a content lambda
 * taking a composer and a changed mask. Both branches of invoke run the same body, so
 * applyClickToItem only chooses which method is called.
 */
package app.sensor

import app.data.SensorInfo
import app.ui.gateway.ResultUtils
import app.ui.gateway.TitleColors
import com.torsavo.zaltavel.R
import app.gnss.c8
import app.gnss.e8
import app.gnss.f8
import kotlin.jvm.internal.Lambda

class SensorUnitTextLambda(
    val markPressedWithClick: SensorInfo,
    val applyClickToItem: Int
) : Lambda<Unit>(2), Function2<androidx.compose.runtime.Composer?, Int, Unit> {
    override fun invoke(`$applyClickToItem`: androidx.compose.runtime.Composer?, `$changed`: Int) {
        when (this.applyClickToItem) {
            0 -> this.bindClickToInvoke(`$applyClickToItem`, `$changed`)
            else -> this.registerPressedItemSource(`$applyClickToItem`, `$changed`)
        }
    }

    fun bindClickToInvoke(composer: androidx.compose.runtime.Composer?, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as j0.b0_2
            if (composerImpl.H()) {
                composerImpl.b0()
                return
            }
        }
        // The sensor's unit is read on each call and is the sole format argument for the
        // sensor_more_unit string.
        val text = ResultUtils.stringResource(
            resId = R.string.sensor_more_unit,
            formatArgs = arrayOf<Any>(this.markPressedWithClick.unit),
            composer = composer
        )
        val modifier = androidx.compose.foundation.layout.a_2.s(u0.m_2.c, 6, 2)
        val typography = f8.a
        // The composer cast throws for null or any other composer class; the style is field o of
        // the value l returns for f8.a, cast to e8.
        val style = ((composer as j0.b0_2).l(typography) as e8).o
        // Besides the text, modifier, TitleColors.textColor and style, every argument is a fixed
        // constant, so the output changes only with the sensor's unit and the color and style read
        // here.
        c8.b(
            text, modifier, TitleColors.textColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, style, composer, 48, 0, 65528
        )
    }

    fun registerPressedItemSource(composer: androidx.compose.runtime.Composer?, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as j0.b0_2
            if (composerImpl.H()) {
                composerImpl.b0()
                return
            }
        }
        val text = ResultUtils.stringResource(
            resId = R.string.sensor_more_unit,
            formatArgs = arrayOf<Any>(this.markPressedWithClick.unit),
            composer = composer
        )
        val modifier = androidx.compose.foundation.layout.a_2.s(u0.m_2.c, 6, 2)
        val typography = f8.a
        val style = ((composer as j0.b0_2).l(typography) as e8).o
        c8.b(
            text, modifier, TitleColors.textColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, style, composer, 48, 0, 65528
        )
    }
}
