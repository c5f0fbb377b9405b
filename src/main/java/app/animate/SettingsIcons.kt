/*
 * Getters that return Material icons from Icons on each read; nothing is stored.
 */
package app.animate

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.ui.graphics.vector.ImageVector

// The settings and about pages' icons (the app's icon set).

val backIcon: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack

/**
 * This is also the icon of the ad page's link button in AdContent.
 */
val copyIcon: ImageVector get() = Icons.Filled.ContentCopy

/**
 * A cloud download arrow, used for the update check.
 */
val checkUpdateIcon: ImageVector get() = Icons.Filled.CloudDownload
