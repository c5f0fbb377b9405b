package app.ui.stream

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.gateway.RouteScreen
import com.torsavo.zaltavel.R

/** The stream terminal page (route stream). */
@Composable
fun StreamContent(onBack: () -> Unit) = RouteScreen(stringResource(R.string.stream_clipboard_label), onBack)
