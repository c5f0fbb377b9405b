package common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.screens.Base64Action
import app.screens.NetToolButtonContent
import app.screens.NetworkInfoTask
import app.screens.SubnetResult
import app.ui.theme.AboutColors

// The net tools' two pages (HorizontalPagerContent): the IP calculator and Base64.

/** The IP calculator: an address and a mask (dotted or /prefix) give the subnet (NetworkInfoTask 0). */
@Composable
fun FirstPage() {
    val context = LocalContext.current
    val ip = remember { mutableStateOf<Any?>("") }
    val mask = remember { mutableStateOf<Any?>("") }
    val error = remember { mutableStateOf<Any?>("") }
    val result = remember { mutableStateOf<Any?>(null) }
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        LabeledTextField("IP", ip.value as String, { ip.value = it }, placeholder = "192.168.1.10")
        LabeledTextField("Mask", mask.value as String, { mask.value = it }, placeholder = "255.255.255.0 | /24")
        Button(onClick = NetworkInfoTask(context, ip, mask, error, result, 0), modifier = Modifier.fillMaxWidth()) {
            with(NetToolButtonContent.calcButton) { render() }
        }
        val message = error.value as String
        if (message.isNotEmpty()) HintText(message, AboutColors.errorColor())
        (result.value as SubnetResult?)?.let { r ->
            Column {
                InfoRow("Network", r.network)
                InfoRow("Broadcast", r.broadcast)
                InfoRow("CIDR", r.cidr)
                InfoRow("Mask", r.mask)
                InfoRow("Wildcard", r.wildcard)
                InfoRow("Range", r.hostRange)
                InfoRow("Hosts", r.hostCount)
            }
        }
        Card(colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
            with(NetToolButtonContent.lanInfoCard) { renderCard() }
        }
    }
}

/** Base64: the text encoded, or decoded as UTF-8 (Base64Action). */
@Composable
fun SecondPage() {
    val context = LocalContext.current
    val input = remember { mutableStateOf("") }
    val error = remember { mutableStateOf("") }
    val result = remember { mutableStateOf("") }
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        LabeledTextField("Text", input.value, { input.value = it })
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            Button(onClick = Base64Action(context, input, error, result, 0), modifier = Modifier.weight(1f)) {
                with(NetToolButtonContent.b64EncodeButton) { render() }
            }
            OutlinedButton(onClick = Base64Action(context, input, error, result, 1), modifier = Modifier.weight(1f)) {
                with(NetToolButtonContent.b64DecodeButton) { render() }
            }
        }
        if (error.value.isNotEmpty()) HintText(error.value, AboutColors.errorColor())
        if (result.value.isNotEmpty()) Text(result.value, color = AboutColors.textPrimary(), style = MaterialTheme.typography.bodyMedium)
    }
}
