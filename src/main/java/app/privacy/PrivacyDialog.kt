/*
 * Builds the privacy consent dialog in Compose: a title, a scrolling body, a tappable policy link
 * and reject and agree buttons. An outer instance with a non-zero kind draws a rounded surface.
 * Inside it, that instance builds an inner instance with kind 0, which draws the actual column and
 * gets the same context and callbacks. The buttons pass clicks straight to onReject and onAgree,
 * so the caller decides what happens after each choice.
 */
package app.privacy

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.theme.bodyColor
import app.theme.linkColor
import app.theme.surfaceColor
import app.theme.titleColor

import com.torsavo.zaltavel.R

/**
 * The context is kept only for opening the privacy policy from the link. Both callbacks go
 * unchanged to the buttons and to the nested instance.
 */
class PrivacyDialog(
    private val context: Context,
    private val onReject: () -> Unit,
    private val onAgree: () -> Unit,
    private val kind: Int
) {

    // kind 0 renders the dialog content, any other kind wraps that content in a surface
    @Composable
    fun renderContent() {
        when (kind) {
            // fillMaxWidth(1f) takes the width the parent allows, which in the surface branch is
            // already 92% of the available width. The 24dp padding sits inside that width.
            0 -> Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(
                    text = stringResource(R.string.privacy_dialog_title),
                    color = titleColor(),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
                // The body is capped at 320dp high and can scroll, so long text scrolls inside the
                // dialog rather than pushing the title and buttons out of view.
                Text(
                    text = stringResource(R.string.privacy_dialog_body),
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .heightIn(max = 320.dp)
                        .verticalScroll(rememberScrollState()),
                    color = bodyColor(),
                    style = MaterialTheme.typography.bodyMedium
                )
                Row(
                    modifier = Modifier.fillMaxWidth(1f)
                ) {
                    Text(
                        text = stringResource(R.string.privacy_dialog_policy_prefix),
                        color = bodyColor(),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = stringResource(R.string.privacy_dialog_policy_name),
                        modifier = Modifier
                            .clickable {
                                // Only the policy name reacts to taps, calling openPrivacyPolicy
                                // with the stored context. The prefix text beside it is not
                                // clickable.
                                openPrivacyPolicy(context)
                            },
                        color = linkColor(),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Weights 0.8 and 1.2 split the width left after the 10dp gap in a 2:3 ratio.
                    // For example, 250dp of free width gives 100dp to reject and 150dp to agree.
                    OutlinedButton(
                        onClick = onReject,
                        modifier = Modifier.weight(0.8f),
                        shape = RoundedCornerShape(10.dp),
                        contentPadding = PaddingValues(8.dp, 12.dp, 8.dp, 12.dp)
                    ) {
                        // this is the button's content RowScope, passed on to renderButton.
                        PrivacyButton.rejectButton.renderButton(this)
                    }
                    Button(
                        onClick = onAgree,
                        modifier = Modifier.weight(1.2f),
                        shape = RoundedCornerShape(10.dp),
                        contentPadding = PaddingValues(8.dp, 12.dp, 8.dp, 12.dp)
                    ) {
                        PrivacyButton.agreeButton.renderButton(this)
                    }
                }
            }

            else -> Surface(
                modifier = Modifier
                    .fillMaxWidth(0.92f),
                shape = RoundedCornerShape(16.dp),
                color = surfaceColor()
            ) {
                // The nested instance must use kind 0 so that it renders the column. A non-zero
                // kind here would rebuild the surface again and again without end.
                PrivacyDialog(
                    kind = 0,
                    context = context,
                    onReject = onReject,
                    onAgree = onAgree
                ).renderContent()
            }
        }
    }
}
