/*
 * Maps a pager page index to its composable. Page 0 shows FirstPage, page 1 shows SecondPage, and
 * any other index draws nothing.
 */
package app.screens

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import common.FirstPage
import common.SecondPage

object HorizontalPagerContent {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        when (page) {
            0 -> FirstPage()
            1 -> SecondPage()
        }
    }
}
