/*
 * Composable wrapper that either skips its group or builds a ContentLambda from its colors,
 * shapes, text style, FAB flags and other fields. It registers that lambda through
 * composableLambda and passes it to content with flags derived from changedBits. Nothing is
 * rebuilt when skipping, so field changes take effect only on a call that runs the body.
 */
package app.settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

/**
 * Composable content wrapper.
 */
class ContentWrapper(
    private val content: (Any?, Composer, Int) -> Unit,
    private val changedBits: Int,
    private val backStackEntry: Any?,
    private val colorScheme: Any?,
    private val foregroundColor: Int,
    private val contentColor: Int,
    private val avatarShape: Any?,
    private val avatarColorScheme: Any?,
    private val surfaceColor: Any?,
    private val surfaceHighContrast: Any?,
    private val surfaceContrast: Any?,
    private val surfaceLowContrast: Any?,
    private val surfaceContentColor: Any?,
    private val textStyle: Any?,
    private val shape: Any?,
    private val fabPosition: Boolean,
    private val fabVisible: Boolean,
    private val scrollBehavior: ((Any?) -> Unit)?,
    private val content2: Any?,
    private val allowHideAndShow: Any?
) {

    operator fun invoke(composer: Composer, changed: Int) {
        // The 0xb mask keeps bits 0, 1 and 3; changed 0x2 or 0x6 gives 2 and can skip, while 0x3
        // gives 3 and always runs the body.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // With a fixed key, composableLambda keeps one instance at this call site and updates
            // its block to this ContentLambda.
            val lambda = composableLambda(
                composer,
                2032502107,
                true,
                ContentLambda(
                    backStackEntry = backStackEntry,
                    colorScheme = colorScheme,
                    foregroundColor = foregroundColor,
                    contentColor = contentColor,
                    avatarShape = avatarShape,
                    avatarColorScheme = avatarColorScheme,
                    surfaceColor = surfaceColor,
                    surfaceHighContrast = surfaceHighContrast,
                    surfaceContrast = surfaceContrast,
                    surfaceLowContrast = surfaceLowContrast,
                    surfaceContentColor = surfaceContentColor,
                    textStyle = textStyle,
                    shape = shape,
                    fabPosition = fabPosition,
                    fabVisible = fabVisible,
                    scrollBehavior = scrollBehavior,
                    content2 = content2,
                    allowHideAndShow = allowHideAndShow
                )
            )
            // Bits 16..18 of changedBits move down to bits 4..6 and are combined with 6; for
            // example, changedBits 0x30000 becomes 0x30 or 6, which is 0x36.
            content.invoke(lambda, composer, (changedBits shr 12 and 0x70) or 6)
        }
    }
}
