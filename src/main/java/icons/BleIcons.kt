package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Link
import androidx.compose.ui.graphics.vector.ImageVector

/** A favourite device (the BLE device page's favourite button, while it is one). */
fun favoriteIcon(): ImageVector = Icons.Filled.Favorite

/** Pairing (the BLE device page's pair button). */
fun bondIcon(): ImageVector = Icons.Filled.Link
