/*
 * Renders a stopped-service notice as Compose UI. It shows a centered title and message, a contact
 * row whose button copies qrData to the clipboard and shows it in a toast, a QR image, and a
 * full-width button that runs the caller's onClick. invoke does the drawing, so a caller builds an
 * instance and calls it like a function from composable code. The variant field chooses between
 * the bare body and the same body inside a rounded surface. The wrapped case builds a second
 * instance with variant 0 and passes every other field through unchanged.
 */
package app.ui.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model.AboutColors
import com.torsavo.zaltavel.R

// Variant 0 draws the dialog body; any other variant wraps that body in a rounded surface.
class ServiceStoppedContent(
    private val onClick: () -> Unit,
    private val service: ClipboardManager,
    private val context: Context,
    private val qrData: String,
    private val variant: Int,
) {

    /**
     * As an operator, this lets callers write content() inside a composable, and the constructor
     * values are read afresh on every call.
     */
    @Composable
    operator fun invoke() {
        // Only 0 selects the bare body, and every other value, negatives included, takes the
        // wrapped branch.
        when (variant) {
            0 -> {
                // verticalScroll comes before padding, so the 20 dp inset scrolls with the content
                // and the column can scroll when the texts and 180 dp image exceed the available
                // height.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.service_stopped_dialog_title),
                        style = MaterialTheme.typography.titleMedium,
                        color = AboutColors.primary(),
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = stringResource(R.string.service_stopped_dialog_text),
                        style = MaterialTheme.typography.bodyMedium,
                        color = AboutColors.secondary(),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(top = 12.dp)
                    )
                    // Center arrangement keeps the label, the fixed value text and the copy button
                    // grouped in the middle of the full-width row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.service_stopped_wechat_label),
                            style = MaterialTheme.typography.bodyMedium,
                            color = AboutColors.contactLabel()
                        )
                        Spacer(Modifier.size(8.dp))
                        Text(
                            text = "demoWorks",
                            style = MaterialTheme.typography.bodyLarge,
                            color = AboutColors.contactValue()
                        )
                        // Copies qrData rather than the displayed value text, and shows that same
                        // string in a short toast, using the service and context passed to the
                        // constructor.
                        IconButton(
                            onClick = {
                                service.setText(AnnotatedString(qrData))
                                Toast.makeText(context, qrData, Toast.LENGTH_SHORT).show()
                            }
                        ) {
                            // With contentDescription null, accessibility services get no label
                            // for this button.
                            Icon(Icons.Default.Share, contentDescription = null)
                        }
                    }
                    // size comes first, so the 4 dp top padding is taken from inside the 180 dp
                    // box instead of being added outside it.
                    Image(
                        painter = painterResource(R.drawable.service_stopped_qr),
                        contentDescription = stringResource(R.string.service_stopped_qr_desc),
                        modifier = Modifier
                            .size(180.dp)
                            .aspectRatio(1.0178971f)
                            .padding(top = 4.dp)
                    )
                    // The caller's lambda is passed straight through, and this button is the only
                    // control here that calls it.
                    Button(
                        onClick = onClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp)
                    ) {
                        // Uses the platform's own OK string instead of an app resource.
                        Text(stringResource(android.R.string.ok))
                    }
                }
            }
            else -> {
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    color = AboutColors.surface()
                ) {
                    // The nested instance has variant 0, so it takes the body branch directly and
                    // the recursion stops after one level.
                    ServiceStoppedContent(
                        onClick = onClick,
                        service = service,
                        context = context,
                        qrData = qrData,
                        variant = 0
                    ).invoke()
                }
            }
        }
    }
}
