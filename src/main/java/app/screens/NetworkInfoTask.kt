/*
 * Runs one of two actions on demand, chosen by kind, and writes the results into four Compose
 * state holders whose meaning depends on that kind. With kind 0 it is a subnet calculator: state1
 * and state2 hold the address and mask text, state3 receives an error message or an empty string,
 * and state4 receives a SubnetResult or null. With any other kind it takes a network snapshot. In
 * that case state1 receives a WifiSnapshot, state2 is read as a Boolean that turns on SIM
 * collection, state3 receives the SimInfo list and state4 the time of the refresh.
 */
package app.screens

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.compose.runtime.MutableState
import app.sensor.SimInfo
import app.sensor.WifiSnapshot
import app.ui.gateway.ResultUtils
import com.torsavo.zaltavel.R
import java.net.Inet4Address
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Being a plain function type, it can be passed straight to any parameter that expects a
 * no-argument callback. Each invoke recomputes everything and overwrites all four states it
 * touches.
 */
internal class NetworkInfoTask(
    private val context: Context,
    private val state1: MutableState<Any?>,
    private val state2: MutableState<Any?>,
    private val state3: MutableState<Any?>,
    private val state4: MutableState<Any?>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Both inputs must be Strings here and are trimmed. A null ip means the address
                // did not parse, and that error is reported before any mask error.
                val ip = ResultUtils.parseIpv4((state1.value as String).trim())
                val maskText = (state2.value as String).trim()
                var prefix: Int? = null
                if (maskText.isNotEmpty()) {
                    val slash = maskText.substringAfter("/").toIntOrNull()
                    if (slash != null) {
                        if (slash in 0..32) prefix = slash
                    } else {
                        val mLong = ResultUtils.parseIpv4(maskText)
                        if (mLong != null) {
                            var ones = 0
                            while (ones < 32 && ((mLong shr (31 - ones)) and 1L) == 1L) ones++
                            val expected =
                                if (ones == 0) 0L else ((0xFFFFFFFFL shl (32 - ones)) and 0xFFFFFFFFL)
                            if (mLong == expected) prefix = ones
                        }
                    }
                }

                when {
                    // state4 is cleared on either error so that no earlier result stays on screen.
                    ip == null -> {
                        state3.value = context.getString(R.string.net_tools_err_ip)
                        state4.value = null
                    }
                    prefix == null -> {
                        state3.value = context.getString(R.string.net_tools_err_mask)
                        state4.value = null
                    }
                    else -> {
                        // An empty string in state3 tells the reader that the calculation
                        // succeeded.
                        state3.value = ""
                        val p = prefix
                        // Uses the same mask construction as the validation. All arithmetic stays
                        // in Long, so unsigned 32-bit values and the /0 total of 2^32 fit without
                        // overflow.
                        val mask =
                            if (p == 0) 0L else ((0xFFFFFFFFL shl (32 - p)) and 0xFFFFFFFFL)
                        val wildcard = (0xFFFFFFFFL) xor mask
                        val network = ip and mask
                        val broadcast = network or wildcard
                        val total = 1L shl (32 - p)
                        val first: Long
                        val last: Long
                        val hosts: Long
                        when {
                            p >= 31 -> {
                                first = network
                                last = broadcast
                                hosts = if (p == 32) 1L else 2L
                            }
                            else -> {
                                first = network + 1
                                last = broadcast - 1
                                hosts = total - 2
                            }
                        }
                        // A /32 holds a single address, so it is shown alone instead of as a
                        // range.
                        val range = if (p == 32) {
                            ResultUtils.longToIpv4(network)
                        } else {
                            "${ResultUtils.longToIpv4(first)} – ${ResultUtils.longToIpv4(last)}"
                        }
                        state4.value = SubnetResult(
                            ResultUtils.longToIpv4(network),
                            ResultUtils.longToIpv4(broadcast),
                            "/$p",
                            ResultUtils.longToIpv4(mask),
                            ResultUtils.longToIpv4(wildcard),
                            range,
                            hosts.toString()
                        )
                    }
                }
            }

            else -> {
                // System services are looked up on the application context, while string resources
                // still come from the passed context.
                val appCtx = context.applicationContext
                // Current Wi-Fi connection details.
                state1.value = try {
                    // Every step up to building the snapshot sits inside the try. If any service
                    // call throws, the result is a snapshot that carries only the error text as
                    // its ssid.
                    @Suppress("DEPRECATION")
                    val wifi = appCtx.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val cm = appCtx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                    @Suppress("DEPRECATION")
                    val info = wifi.connectionInfo

                    // Interface IPv4, gateway & DNS via LinkProperties.
                    val net = cm.allNetworks.firstOrNull { n ->
                        cm.getNetworkCapabilities(n)
                            ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                    }
                    // Only the first network with a Wi-Fi transport is inspected. With none, props
                    // is null and the IP, gateway and DNS each fall back to a dash.
                    val props = net?.let { cm.getLinkProperties(it) }
                    // Keeps only IPv4 addresses and joins them with commas when several are
                    // assigned.
                    val ip = props?.linkAddresses
                        ?.map { it.address }
                        ?.filterIsInstance<Inet4Address>()
                        ?.mapNotNull { it.hostAddress }
                        ?.joinToString(", ")
                    // The gateway comes from the first default route only.
                    val gateway = props?.routes
                        ?.firstOrNull { it.isDefaultRoute }
                        ?.gateway?.hostAddress
                    val dns = props?.dnsServers
                        ?.mapNotNull { it.hostAddress }
                        ?.joinToString(", ")

                    @Suppress("DEPRECATION")
                    val ssidRaw = runCatching { info.ssid }.getOrNull()
                    // Strips the quotes around the SSID and treats a blank value or the literal
                    // <unknown ssid> as absent.
                    val ssid = ssidRaw?.trim()?.removeSurrounding("\"")
                        ?.takeIf { it.isNotBlank() && it != "<unknown ssid>" } ?: "—"
                    val ipAddr = ip?.takeIf { it.isNotBlank() } ?: "—"
                    // Prefers ResultUtils.systemMacAddress and only then the WifiInfo value,
                    // upper-cased. A blank or failing read ends in a dash.
                    val mac = ResultUtils.systemMacAddress()
                        ?: runCatching { info.macAddress }.getOrNull()
                            ?.uppercase(Locale.ROOT)?.takeIf { it.isNotBlank() }
                        ?: "—"
                    // -127 is treated as signal strength not available.
                    val rngDbm = if (info.rssi == -127) "—" else "${info.rssi} dBm"
                    // A link speed of zero or less is shown as not reported.
                    val rate = if (info.linkSpeed <= 0) "—" else "${info.linkSpeed} Mbps"
                    // wifiStandard exists only from API 30 (R), so older devices show a dash. Any
                    // standard code not listed also shows a dash.
                    val standardName = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) "—" else {
                        val stdCode = info.wifiStandard
                        when (stdCode) {
                            ScanResult.WIFI_STANDARD_LEGACY ->
                                context.getString(R.string.sensor_net_wifi_legacy)
                            ScanResult.WIFI_STANDARD_11N -> "WiFi 4 (802.11n)"
                            ScanResult.WIFI_STANDARD_11AC -> "WiFi 5 (802.11ac)"
                            ScanResult.WIFI_STANDARD_11AX -> "WiFi 6 (802.11ax)"
                            else -> "—"
                        }
                    }
                    WifiSnapshot(
                        ssid = ssid,
                        ip = ipAddr,
                        mac = mac,
                        rssi = rngDbm,
                        linkSpeed = rate,
                        standard = standardName,
                        gateway = gateway ?: "—",
                        dns = dns ?: "—"
                    )
                } catch (e: Exception) {
                    WifiSnapshot(
                        ssid = context.getString(
                            R.string.sensor_net_wifi_read_failed,
                            e.message ?: context.getString(R.string.sensor_net_unknown_error)
                        )
                    )
                }

                // state2 must hold a Boolean here. SIM details are gathered only when it is true;
                // otherwise, or when no subscription can be read, state3 gets an empty list.
                state3.value = if (state2.value as Boolean) {
                    val appCtx = context.applicationContext
                    @Suppress("DEPRECATION")
                    val tm = appCtx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val sm = appCtx.getSystemService(
                        Context.TELEPHONY_SUBSCRIPTION_SERVICE
                    ) as SubscriptionManager
                    val cm = appCtx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                    // Any failure, such as a missing permission, becomes an empty list instead of
                    // an exception.
                    val subs = runCatching {
                        @Suppress("DEPRECATION", "MissingPermission")
                        sm.activeSubscriptionInfoList
                    }.getOrNull().orEmpty()

                    if (subs.isNotEmpty()) {
                        // The cellular IPv4 is looked up once, from the first cellular network,
                        // and the same value appears on every SIM entry.
                        val cellNet = cm.allNetworks.firstOrNull { n ->
                            cm.getNetworkCapabilities(n)
                                ?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                        }
                        val cellIp: String? = cellNet?.let { net ->
                            cm.getLinkProperties(net)
                        }?.linkAddresses
                            ?.map { it.address }
                            ?.filterIsInstance<Inet4Address>()
                            ?.mapNotNull { it.hostAddress }
                            ?.joinToString(", ")
                        // Per-subscription getters can throw; fall back to placeholders.
                        val unauth = context.getString(R.string.sensor_net_unauthorized)
                        // Each subscription gets a TelephonyManager bound to its id, so the reads
                        // that follow describe that SIM.
                        subs.map { sub ->
                            val simTm: TelephonyManager =
                                tm.createForSubscriptionId(sub.subscriptionId)
                            // A blank or missing display name falls back to a label built from the
                            // subscription id.
                            val name = sub.displayName?.toString()?.takeIf { it.isNotBlank() }
                                ?: context.getString(
                                    R.string.sensor_net_sim_label,
                                    sub.subscriptionId
                                )
                            // Tries the SIM operator name first, then the network operator name. A
                            // failure or blank result from both gives a dash.
                            val operator = runCatching {
                                simTm.simOperatorName?.takeIf { it.isNotBlank() }
                                    ?: @Suppress("DEPRECATION") simTm.networkOperatorName
                            }.getOrNull()?.takeIf { it.isNotBlank() } ?: "—"
                            val rat = runCatching {
                                @Suppress("DEPRECATION")
                                simTm.dataNetworkType
                            }.getOrNull()
                            // A failed read (null) shows the unauthorized text. 0, 19 and any
                            // other code not listed are shown through a numbered fallback string.
                            val ratName = when (rat) {
                                null ->
                                    context.getString(R.string.sensor_net_unauthorized)
                                1   -> "2G (GPRS)"
                                2   -> "2G (EDGE)"
                                3   -> "3G (UMTS)"
                                4   -> "2G (CDMA)"
                                5   -> "3G (EVDO)"
                                6   -> "3G (EVDO)"
                                12  -> "3G (EVDO)"
                                7   -> "2G (1xRTT)"
                                8   -> "3G (HSDPA)"
                                9   -> "3G (HSUPA)"
                                10  -> "3G (HSPA)"
                                11  -> "2G (iDEN)"
                                13  -> "4G (LTE)"
                                14  -> "3G (eHRPD)"
                                15  -> "3G (HSPA+)"
                                16  -> "2G (GSM)"
                                17  -> "3G (TD-SCDMA)"
                                18  -> context.getString(R.string.sensor_net_wifi_calling)
                                20  -> "5G (NR)"
                                else -> context.getString(R.string.sensor_net_type_n, rat)
                            }
                            // An IMEI read that throws or returns null shows the unauthorized
                            // text.
                            val imei = runCatching {
                                @Suppress("DEPRECATION", "MissingPermission")
                                simTm.imei
                            }.getOrNull() ?: unauth
                            SimInfo(
                                name = name,
                                operator = operator,
                                rat = ratName,
                                ip = cellIp ?: "—",
                                imei = imei
                            )
                        }
                    } else {
                        emptyList<SimInfo>()
                    }
                } else {
                    emptyList<SimInfo>()
                }

                // Stamps the refresh time; Locale.US keeps the digits in ASCII whatever the device
                // locale is.
                state4.value = SimpleDateFormat(
                    "HH:mm:ss", Locale.US
                ).format(Date())
            }
        }
    }
}
