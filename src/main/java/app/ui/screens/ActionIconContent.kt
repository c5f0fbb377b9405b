/*
 * Shared composable slots for the logs top bar: the title text and back arrow in the primary text
 * color, and a clear icon in the secondary color, each labelled from string resources. Being vals
 * on an object, the same lambda instances are passed on every recomposition.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

internal object ActionIconContent {
    val logsTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.logs_title),
            color = AboutColors.current.textPrimary,
        )
    }

    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.common_back),
            tint = AboutColors.current.textPrimary,
        )
    }

    val clearIcon: @Composable () -> Unit = {
        Icon(
            imageVector = AppIcons.clear,
            contentDescription = stringResource(R.string.common_clear),
            tint = AboutColors.current.textSecondary,
        )
    }
}
