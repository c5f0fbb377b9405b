/*
 * Builds the Bluetooth LE scan screen as a Compose body that takes inner padding, a Composer and a
 * change mask, and lays everything out in one column. The column shows one of three things: a
 * permission request built on permissionLauncher, a prompt built from context, or the main screen.
 * The main screen has a header row with a status dot, status text and action buttons. Below it
 * comes either the onRetry content or a scan info row, an optional filter panel, an empty-list
 * message and the device list. Values are read from the constructor holders during composition and
 * written back only through lambdas built over the same holders, which are handed to buttons,
 * chips, the slider and the search field. Every call of content casts the Composer to j0.b0_2, so
 * any other Composer fails with a ClassCastException.
 */
package app.ble.ui

import android.content.Context
import com.torsavo.zaltavel.R
import app.gnss.c8
import app.gnss.e8
import app.gnss.f8
import app.gnss.p4_2
import app.gnss.q4_2
import app.gnss.r5_2
import app.gnss.z5_2
import app.compose.s3_2
import theme.AboutColors

/**
 * BLE 扫描页内容：权限提示 / 头部状态 / 操作按钮 / 筛选排序 / 搜索 / RSSI 阈值 / 设备列表。
 */
class BleScanContent(
    val onRetry: () -> Unit,
    val devices: List<*>,
    val showPermissionPrompt: j0.m1_2<Boolean>,
    val permissionLauncher: c.m_2<Any?, *>,
    val permissionsGranted: j0.m1_2<Boolean>,
    val context: Context,
    val scanEnabled: j0.m1_2<Boolean>,
    val onScanToggle: () -> Unit,
    val onStopScan: () -> Unit,
    val onClearResults: () -> Unit,
    val filterExpanded: j0.m1_2<Boolean>,
    val peripheralMode: j0.m1_2<Boolean>,
    advertisingActive: j0.m1_2<Boolean>,
    connectionState: j0.m1_2<*>,
    selectedDevices: j0.m1_2<*>,
    scanning: j0.m1_2<Boolean>,
    val sortMode: j0.m1_2<Int>,
    val searchText: j0.m1_2<b2.f0_2>,
    val rssiThreshold: j0.m1_2<Int?>,
    val filterConnectable: j0.m1_2<Boolean>,
    val nameFilterMode: j0.m1_2<Int>,
    val filterFavorite: j0.m1_2<Boolean>,
    val filterBonded: j0.m1_2<Boolean>,
    filteredDevices: j0.m1_2<*>,
    selectedAddress: j0.m1_2<*>,
    val onDeviceClick: (String, String) -> Unit
) : kotlin.jvm.internal.p_2<Unit>(3), (v.d1_2, androidx.compose.runtime.Composer, Int) -> Unit {

  /**
   * Six of the constructor values arrive typed as j0.m1_2 but are kept here as s3_2 fields; all
   * other parameters are stored as given. These six are read through f0.a_2 helpers (Z, V, Q, Y,
   * W) or through .value. connectionState and selectedAddress are also handed to the device-list
   * item lambda.
   */
  val advertisingActive: s3_2<Boolean> = advertisingActive
  val connectionState: s3_2<*> = connectionState
  val selectedDevices: s3_2<*> = selectedDevices
  val scanning: s3_2<Boolean> = scanning
  val filteredDevices: s3_2<*> = filteredDevices
  val selectedAddress: s3_2<*> = selectedAddress

  /**
   * Computes dirty before anything is emitted. If the 0xe bits of changed are clear, dirty gains 4
   * when f(padding) is true and 2 otherwise. The body returns early only when dirty and 0x5b
   * equals 18 and H() is true. Example: changed 0 with f false gives dirty 2, and 2 and 0x5b is 2,
   * so the body runs. Changed 18 leaves dirty at 18 because 18 and 0xe is 2, and 18 and 0x5b is
   * 18, so b0() runs and the method returns if H() is true.
   */
  fun content(padding: v.d1_2, composer: androidx.compose.runtime.Composer, changed: Int) {
    var dirty = changed
    if ((changed and 0xe) == 0) {
      dirty = changed or (if ((composer as j0.b0_2).f(padding)) 4 else 2)
    }
    if ((dirty and 0x5b) == 18) {
      val skipComposer = composer as j0.b0_2
      if (skipComposer.H()) {
        skipComposer.b0()
        return
      }
    }
    // This base value is the start of every child modifier built below: the status dots, header
    // and panel rows, hex keys, chips, labels and the empty message.
    val modifier = u0.m_2.c
    // The padding from invoke is combined only here with c_2.e() through a_2.q; no other modifier
    // in this method uses it.
    val rootModifier = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.c_2.e(), padding)
    val composerImpl = composer as j0.b0_2

    // 根布局：纵向排列
    composerImpl.g0(-483455358)
    // The same columnArrangement and columnAlignment are reused later: the scan info column uses
    // both, the filter panel uses columnAlignment, and the hex-key flow takes columnArrangement as
    // its second spacing.
    val columnArrangement = v.j_2.c
    val columnAlignment = u0.a_2.s
    val rootPolicy = v.z_2.a(columnArrangement, columnAlignment, composerImpl)
    // This opening sequence repeats for every layout block below. It runs A0, D, the factory, m on
    // the modifier, the Applier guard, then j0, then n or v0 depending on G(), then a_2.t, and
    // a_2.y only when G() is true or W() differs from the hash, then v2_2.b and m3.u_2.D. Each
    // block is closed later by the run x, w, x, x, so a new child must go between a block's
    // opening and that closing run.
    composerImpl.g0(-1323940314)
    val rootHash = w5.a0_2.A0(composerImpl)
    val rootLocals = composerImpl.D()
    val rootFactory = o1.l_2.a()
    val rootContent = androidx.compose.ui.layout.a_2.m(rootModifier)
    // If C() is not an androidx.compose.runtime.Applier, Z0() runs and the block stops with a NullPointerException. The same
    // guard comes before every layout block below.
    if (composerImpl.C() !is androidx.compose.runtime.Applier<*>) {
      w5.a0_2.Z0()
      throw NullPointerException()
    }
    composerImpl.j0()
    if (composerImpl.G()) {
      composerImpl.n(rootFactory)
    } else {
      composerImpl.v0()
    }
    val rootSetter = androidx.datastore.preferences.protobuf.a_2.t(composerImpl, composerImpl, rootPolicy, composerImpl, rootLocals)
    if (composerImpl.G() || composerImpl.W() != rootHash) {
      androidx.datastore.preferences.protobuf.a_2.y(rootHash, composerImpl, rootHash, rootSetter)
    }
    j0.v2_2.b(composerImpl)
    m3.u_2.D(0, rootContent, j0.v2_2.a(composerImpl), composerImpl, 2058660585)

    // showPermissionPrompt.value is checked first, so the request content wins even when
    // X(permissionsGranted) is true. The header and scan content are composed only when the prompt
    // flag is false and X returns true. Each branch opens a group with its own key and closes it
    // with x before leaving.
    if (showPermissionPrompt.value) {
      composerImpl.g0(-837273572)
      // permissionLauncher is used nowhere else in this method; it only reaches
      // PermissionRequestAction.
      f0.a_2.s0(PermissionRequestAction(permissionLauncher, 0), composerImpl, 0)
      composerImpl.x()
    } else if (!f0.a_2.X(permissionsGranted)) {
      composerImpl.g0(-837273380)
      // context is read only here, to build the argument for b0 when X(permissionsGranted) is
      // false.
      f0.a_2.b0(n3.q_2(context, 2), composerImpl, 0)
      composerImpl.x()
    } else {
      // The main branch holds the header and then either the onRetry content or the scan sections;
      // the x just before the root closing run ends this group.
      composerImpl.g0(-837273165)

      // 头部：状态指示与操作按钮
      val headerModifier = androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.layout.c_2.g(modifier), 8f, 2f)
      // centerVertically and rowArrangement are shared by the header row, the status row, the scan
      // header row and the search row.
      val centerVertically = u0.a_2.q
      composerImpl.g0(693286680)
      val rowArrangement = v.j_2.a
      val headerPolicy = v.k1_2.a(rowArrangement, centerVertically, composerImpl)
      composerImpl.g0(-1323940314)
      val headerHash = w5.a0_2.A0(composerImpl)
      val headerLocals = composerImpl.D()
      val headerFactory = o1.l_2.a()
      val headerContent = androidx.compose.ui.layout.a_2.m(headerModifier)
      if (composerImpl.C() !is androidx.compose.runtime.Applier<*>) {
        w5.a0_2.Z0()
        throw NullPointerException()
      }
      composerImpl.j0()
      if (composerImpl.G()) {
        composerImpl.n(headerFactory)
      } else {
        composerImpl.v0()
      }
      val headerSetter = androidx.datastore.preferences.protobuf.a_2.t(composerImpl, composerImpl, headerPolicy, composerImpl, headerLocals)
      if (composerImpl.G() || composerImpl.W() != headerHash) {
        androidx.datastore.preferences.protobuf.a_2.y(headerHash, composerImpl, headerHash, headerSetter)
      }
      j0.v2_2.b(composerImpl)
      m3.u_2.D(0, headerContent, j0.v2_2.a(composerImpl), composerImpl, 2058660585)

      // rowScope goes into every v.l1_2.b call with a number. The status row, scan info column,
      // search box, search field and slider pass 1.0f, and the sort selector passes 0.55f.
      val rowScope = v.m1_2.a
      val statusModifier = v.l1_2.b(rowScope, 1.0f)
      // m3.u_2.y is called with the same key 693286680 that the header row passes to g0 before
      // v.k1_2.a, and with 6f, in place of that pair. The filter panel and the RSSI row use the
      // same form.
      val statusPolicy = m3.u_2.y(6f, composerImpl, 693286680, centerVertically, composerImpl)
      composerImpl.g0(-1323940314)
      val statusHash = w5.a0_2.A0(composerImpl)
      val statusLocals = composerImpl.D()
      val statusFactory = o1.l_2.a()
      val statusContent = androidx.compose.ui.layout.a_2.m(statusModifier)
      if (composerImpl.C() !is androidx.compose.runtime.Applier<*>) {
        w5.a0_2.Z0()
        throw NullPointerException()
      }
      composerImpl.j0()
      if (composerImpl.G()) {
        composerImpl.n(statusFactory)
      } else {
        composerImpl.v0()
      }
      val statusSetter = androidx.datastore.preferences.protobuf.a_2.t(composerImpl, composerImpl, statusPolicy, composerImpl, statusLocals)
      if (composerImpl.G() || composerImpl.W() != statusHash) {
        androidx.datastore.preferences.protobuf.a_2.y(statusHash, composerImpl, statusHash, statusSetter)
      }
      j0.v2_2.b(composerImpl)
      m3.u_2.D(0, statusContent, j0.v2_2.a(composerImpl), composerImpl, 2058660585)

      // Both modes build the dot from c_2.n(modifier, 8f). Only the colour and the text differ,
      // depending on peripheralMode.value.
      if (peripheralMode.value) {
        // 外围模式：显示广播运行状态
        composerImpl.g0(-1025074358)
        val dotModifier = androidx.compose.foundation.layout.c_2.n(modifier, 8f)
        val dotColor: Long
        // Z(advertisingActive) is read three times here, so the dot colour, string and text colour
        // always agree. With true, the dot and text both get the same fixed constant colour and
        // the running string. With false, the dot gets l_2.b(), the text gets the not-started
        // string, and the text colour is textSecondary.
        if (f0.a_2.Z(advertisingActive)) {
          dotColor = androidx.compose.ui.graphics.a_2.c(4283215696L)
        } else {
          dotColor = j0.l_2.b()
        }
        v.t_2.a(androidx.compose.foundation.a_2.e(dotModifier, dotColor, (composerImpl.l(q4_2.a) as p4_2).a()), composerImpl, 0)
        val statusText = f0.b_2.i3(
          if (f0.a_2.Z(advertisingActive)) R.string.ble_periph_running_short else R.string.ble_periph_not_started_short,
          composerImpl
        )
        val statusStyle = (composerImpl.l(f8.a) as e8).f()
        // The colour is chosen inside its own g0 and x group because AboutColors.textSecondary
        // takes composerImpl.
        composerImpl.g0(-1025073537)
        val statusColor = if (f0.a_2.Z(advertisingActive)) androidx.compose.ui.graphics.a_2.c(4283215696L) else AboutColors.textSecondary(composerImpl)
        composerImpl.x()
        c8.b(statusText, null, statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusStyle, composerImpl, 0, 0, 65530)
        composerImpl.x()
      } else {
        // 中心模式：按连接状态显示指示点与文字
        composerImpl.g0(-1025073406)
        val dotModifier = androidx.compose.foundation.layout.c_2.n(modifier, 8f)
        val dotColor: Long
        // The dot colour follows the ordinal: 0 gives l_2.b(), 1 gives l_2.e(), 2 gives
        // accentPrimary and 3 gives connectDisconnected. Any other ordinal closes its group and
        // then throws h3.d_2(). Cases 2 and 3 read the colour between g0 and x because AboutColors
        // needs composerImpl; cases 0 and 1 close first.
        when (f0.a_2.V(connectionState).ordinal) {
          0 -> {
            composerImpl.g0(-1025072756)
            composerImpl.x()
            dotColor = j0.l_2.b()
          }
          1 -> {
            composerImpl.g0(-1025072928)
            composerImpl.x()
            dotColor = j0.l_2.e()
          }
          2 -> {
            composerImpl.g0(-1025073017)
            dotColor = AboutColors.accentPrimary(composerImpl)
            composerImpl.x()
          }
          3 -> {
            composerImpl.g0(-1025072851)
            dotColor = AboutColors.connectDisconnected(composerImpl)
            composerImpl.x()
          }
          else -> {
            composerImpl.g0(-1025085867)
            composerImpl.x()
            throw h3.d_2()
          }
        }
        v.t_2.a(androidx.compose.foundation.a_2.e(dotModifier, dotColor, (composerImpl.l(q4_2.a) as p4_2).a()), composerImpl, 0)
        // The text uses a second, shorter mapping. Ordinal 1 shows the connecting string in
        // l_2.e(). Ordinal 2 shows the connected string in accentPrimary and adds the
        // connectedIconClick element. The else branch covers 0 and 3, so those two states share
        // the disconnected text in textSecondary while their dots differ.
        when (f0.a_2.V(connectionState).ordinal) {
          1 -> {
            composerImpl.g0(-1025071891)
            val connectingText = f0.b_2.i3(R.string.ble_connecting, composerImpl)
            val connectingStyle = (composerImpl.l(f8.a) as e8).f()
            c8.b(connectingText, null, j0.l_2.e(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, connectingStyle, composerImpl, 384, 0, 65530)
            composerImpl.x()
          }
          2 -> {
            composerImpl.g0(-1025072431)
            val connectedText = f0.b_2.i3(R.string.ble_connected, composerImpl)
            val connectedStyle = (composerImpl.l(f8.a) as e8).f()
            c8.b(connectedText, null, AboutColors.accentPrimary(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, connectedStyle, composerImpl, 0, 0, 65530)
            w5.a0_2.p(BleScanClickActions.connectedIconClick, null, false, null, null, null, null, null, null, LogKeys.getSpeedKey(), composerImpl, 805306374, 510)
            composerImpl.x()
          }
          else -> {
            composerImpl.g0(-1025071734)
            val disconnectedText = f0.b_2.i3(R.string.ble_disconnected, composerImpl)
            val disconnectedStyle = (composerImpl.l(f8.a) as e8).f()
            c8.b(disconnectedText, null, AboutColors.textSecondary(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, disconnectedStyle, composerImpl, 0, 0, 65530)
            composerImpl.x()
          }
        }
        composerImpl.x()
      }
      // This run closes the status row; the buttons that follow are later children of the header
      // row.
      composerImpl.x()
      composerImpl.w()
      composerImpl.x()
      composerImpl.x()

      // 操作按钮
      composerImpl.g0(-641884538)
      val scanEnabledChanged = composerImpl.f(scanEnabled)
      var toggleScanEnabled = composerImpl.W()
      val empty = j0.l_2.b
      // The first pass sees W() return the same object as empty, so c0.l_2(scanEnabled, 21) is
      // built and passed to s0. On a later pass where f(scanEnabled) is false and W() returns
      // anything else, that object is cast and used as it is. All the button, chip, sort, search,
      // key and slider callbacks below follow this pattern, each keyed on the holder it wraps.
      if (scanEnabledChanged || toggleScanEnabled === empty) {
        toggleScanEnabled = c0.l_2(scanEnabled, 21)
        composerImpl.s0(toggleScanEnabled)
      }
      val onToggleScanEnabled = toggleScanEnabled as () -> Unit
      composerImpl.x()
      // The first button gets the rebuilt lambda over scanEnabled, and its content also comes from
      // scanEnabled through h0.q_2. scanEnabled.value later decides whether the filter panel is
      // composed at all. The next three buttons pass the caller's callbacks unchanged, with
      // LogKeys getters as their content.
      c0.k1_2.i(onToggleScanEnabled, null, false, null, null, w5.a0_2.c0(composerImpl, 1245296616, h0.q_2(scanEnabled, 6)), composerImpl, 196608, 30)
      c0.k1_2.i(onScanToggle, null, false, null, null, LogKeys.getRangeKey(), composerImpl, 196608, 30)
      c0.k1_2.i(onStopScan, null, false, null, null, LogKeys.getFilterKey(), composerImpl, 196608, 30)
      c0.k1_2.i(onClearResults, null, false, null, null, LogKeys.getTimeoutKey(), composerImpl, 196608, 30)
      composerImpl.g0(-641883489)
      val filterExpandedChanged = composerImpl.f(filterExpanded)
      var toggleFilterExpanded = composerImpl.W()
      if (filterExpandedChanged || toggleFilterExpanded === empty) {
        toggleFilterExpanded = c0.l_2(filterExpanded, 22)
        composerImpl.s0(toggleFilterExpanded)
      }
      val onToggleFilterExpanded = toggleFilterExpanded as () -> Unit
      composerImpl.x()
      // This fifth button is the only one whose third argument is not false: it is true exactly
      // when Q(selectedDevices) is not empty. Its content comes from j2.c_2 over selectedDevices.
      c0.k1_2.i(onToggleFilterExpanded, null, !f0.a_2.Q(selectedDevices).isEmpty(), null, null, w5.a0_2.c0(composerImpl, 322126318, j2.c_2(selectedDevices, 3)), composerImpl, 196608, 26)
      // This run closes the header row.
      composerImpl.x()
      composerImpl.w()
      composerImpl.x()
      composerImpl.x()

      // When a0(peripheralMode) is true, only f0.a_2.g with onRetry is composed. The scan info
      // row, filter panel, empty message and device list are skipped. onRetry is used nowhere
      // else.
      if (f0.a_2.a0(peripheralMode)) {
        composerImpl.g0(-837267905)
        f0.a_2.g(onRetry, composerImpl, 0)
        composerImpl.x()
      } else {
        composerImpl.g0(-837267719)

        // 扫描信息行：结果数量、扫描状态与开始扫描按钮
        val scanHeaderModifier = androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.layout.c_2.g(modifier), 16f, 4f)
        composerImpl.g0(693286680)
        val scanHeaderPolicy = v.k1_2.a(rowArrangement, centerVertically, composerImpl)
        composerImpl.g0(-1323940314)
        val scanHeaderHash = w5.a0_2.A0(composerImpl)
        val scanHeaderLocals = composerImpl.D()
        val scanHeaderFactory = o1.l_2.a()
        val scanHeaderContent = androidx.compose.ui.layout.a_2.m(scanHeaderModifier)
        if (composerImpl.C() !is androidx.compose.runtime.Applier<*>) {
          w5.a0_2.Z0()
          throw NullPointerException()
        }
        composerImpl.j0()
        if (composerImpl.G()) {
          composerImpl.n(scanHeaderFactory)
        } else {
          composerImpl.v0()
        }
        val scanHeaderSetter = androidx.datastore.preferences.protobuf.a_2.t(composerImpl, composerImpl, scanHeaderPolicy, composerImpl, scanHeaderLocals)
        if (composerImpl.G() || composerImpl.W() != scanHeaderHash) {
          androidx.datastore.preferences.protobuf.a_2.y(scanHeaderHash, composerImpl, scanHeaderHash, scanHeaderSetter)
        }
        j0.v2_2.b(composerImpl)
        m3.u_2.D(0, scanHeaderContent, j0.v2_2.a(composerImpl), composerImpl, 2058660585)

        val scanInfoModifier = v.l1_2.b(rowScope, 1.0f)
        composerImpl.g0(-483455358)
        val scanInfoPolicy = v.z_2.a(columnArrangement, columnAlignment, composerImpl)
        composerImpl.g0(-1323940314)
        val scanInfoHash = w5.a0_2.A0(composerImpl)
        val scanInfoLocals = composerImpl.D()
        val scanInfoFactory = o1.l_2.a()
        val scanInfoContent = androidx.compose.ui.layout.a_2.m(scanInfoModifier)
        if (composerImpl.C() !is androidx.compose.runtime.Applier<*>) {
          w5.a0_2.Z0()
          throw NullPointerException()
        }
        composerImpl.j0()
        if (composerImpl.G()) {
          composerImpl.n(scanInfoFactory)
        } else {
          composerImpl.v0()
        }
        val scanInfoSetter = androidx.datastore.preferences.protobuf.a_2.t(composerImpl, composerImpl, scanInfoPolicy, composerImpl, scanInfoLocals)
        if (composerImpl.G() || composerImpl.W() != scanInfoHash) {
          androidx.datastore.preferences.protobuf.a_2.y(scanInfoHash, composerImpl, scanInfoHash, scanInfoSetter)
        }
        j0.v2_2.b(composerImpl)
        m3.u_2.D(0, scanInfoContent, j0.v2_2.a(composerImpl), composerImpl, 2058660585)

        // The count is devices.size, not the size of filteredDevices; with 12 devices the format
        // argument is 12.
        val countText = f0.b_2.j3(R.string.ble_scan_result_count, arrayOf<Any?>(devices.size), composerImpl)
        val typographyLocal = f8.a
        val countStyle = (composerImpl.l(typographyLocal) as e8).g()
        c8.b(countText, null, AboutColors.textPrimary(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, countStyle, composerImpl, 0, 0, 65530)
        val scanStatusText: String
        // Priority is advertisingActive, then scanning, then idle. Example: with both true, the
        // paused-for-peripheral string is shown. The colour chain below checks in the same order,
        // so that case gets connectDisconnected and the text and colour always come from the same
        // case.
        if (f0.a_2.Z(advertisingActive)) {
          composerImpl.g0(-1025068736)
          scanStatusText = f0.b_2.i3(R.string.ble_scan_paused_periph, composerImpl)
          composerImpl.x()
        } else if (scanning.value) {
          composerImpl.g0(-1025068636)
          scanStatusText = f0.b_2.i3(R.string.ble_scan_scanning, composerImpl)
          composerImpl.x()
        } else {
          composerImpl.g0(-1025068545)
          scanStatusText = f0.b_2.i3(R.string.ble_scan_start_hint, composerImpl)
          composerImpl.x()
        }
        val scanStatusStyle = (composerImpl.l(typographyLocal) as e8).f()
        val scanStatusColor: Long
        if (f0.a_2.Z(advertisingActive)) {
          composerImpl.g0(-1025068268)
          scanStatusColor = AboutColors.connectDisconnected(composerImpl)
          composerImpl.x()
        } else if (scanning.value) {
          composerImpl.g0(-1025068204)
          scanStatusColor = AboutColors.accentPrimary(composerImpl)
          composerImpl.x()
        } else {
          composerImpl.g0(-1025068148)
          scanStatusColor = AboutColors.textSecondary(composerImpl)
          composerImpl.x()
        }
        c8.b(scanStatusText, null, scanStatusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, scanStatusStyle, composerImpl, 0, 0, 65530)
        // The first run closes the scan info column; the second, after the start button, closes
        // the scan header row.
        composerImpl.x()
        composerImpl.w()
        composerImpl.x()
        composerImpl.x()

        // 扫描中或外围广播中时禁用开始扫描
        val startScanEnabled = !scanning.value && !f0.a_2.Z(advertisingActive)
        // This button always invokes BleScanClickActions.startScanClick rather than onScanToggle.
        // startScanEnabled goes in as its third argument, and its colours come from h0.f0_2.b
        // built on accentPrimary.
        w5.a0_2.o(BleScanClickActions.startScanClick, null, startScanEnabled, null, h0.f0_2.b(0L, AboutColors.accentPrimary(composerImpl), composerImpl, 13), null, null, null, null, LogKeys.getIntervalKey(), composerImpl, 805306374, 490)
        composerImpl.x()
        composerImpl.w()
        composerImpl.x()
        composerImpl.x()

        // 筛选面板：排序、搜索、RSSI 阈值与筛选开关
        composerImpl.g0(-837265292)
        // When scanEnabled.value is false, nothing of the panel is composed; the -837265292 group
        // is still closed right after the if.
        if (scanEnabled.value) {
          val panelModifier = androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.layout.c_2.g(modifier), 16f, 2f)
          // m3.u_2.x is the column counterpart of y: it takes 6f, the column key -483455358 and
          // columnAlignment.
          val panelPolicy = m3.u_2.x(6f, composerImpl, -483455358, columnAlignment, composerImpl)
          composerImpl.g0(-1323940314)
          val panelHash = w5.a0_2.A0(composerImpl)
          val panelLocals = composerImpl.D()
          val panelFactory = o1.l_2.a()
          val panelContent = androidx.compose.ui.layout.a_2.m(panelModifier)
          if (composerImpl.C() !is androidx.compose.runtime.Applier<*>) {
            w5.a0_2.Z0()
            throw NullPointerException()
          }
          composerImpl.j0()
          if (composerImpl.G()) {
            composerImpl.n(panelFactory)
          } else {
            composerImpl.v0()
          }
          val panelSetter = androidx.datastore.preferences.protobuf.a_2.t(composerImpl, composerImpl, panelPolicy, composerImpl, panelLocals)
          if (composerImpl.G() || composerImpl.W() != panelHash) {
            androidx.datastore.preferences.protobuf.a_2.y(panelHash, composerImpl, panelHash, panelSetter)
          }
          j0.v2_2.b(composerImpl)
          m3.u_2.D(0, panelContent, j0.v2_2.a(composerImpl), composerImpl, 2058660585)

          // 排序与搜索行
          val sortRowModifier = androidx.compose.foundation.layout.c_2.g(modifier)
          val sortRowPolicy = m3.u_2.y(8f, composerImpl, 693286680, centerVertically, composerImpl)
          composerImpl.g0(-1323940314)
          val sortRowHash = w5.a0_2.A0(composerImpl)
          val sortRowLocals = composerImpl.D()
          val sortRowFactory = o1.l_2.a()
          val sortRowContent = androidx.compose.ui.layout.a_2.m(sortRowModifier)
          if (composerImpl.C() !is androidx.compose.runtime.Applier<*>) {
            w5.a0_2.Z0()
            throw NullPointerException()
          }
          composerImpl.j0()
          if (composerImpl.G()) {
            composerImpl.n(sortRowFactory)
          } else {
            composerImpl.v0()
          }
          val sortRowSetter = androidx.datastore.preferences.protobuf.a_2.t(composerImpl, composerImpl, sortRowPolicy, composerImpl, sortRowLocals)
          if (composerImpl.G() || composerImpl.W() != sortRowHash) {
            androidx.datastore.preferences.protobuf.a_2.y(sortRowHash, composerImpl, sortRowHash, sortRowSetter)
          }
          j0.v2_2.b(composerImpl)
          m3.u_2.D(0, sortRowContent, j0.v2_2.a(composerImpl), composerImpl, 2058660585)

          // The option numbers 0 and 1 are compared with sortMode.value through currentSort. The
          // value 1 is also what R(sortMode) must return for the hex-key pad to appear below.
          val sortOptions = f0.a_2.D1(
            f0.a_2.Q1(0, f0.b_2.i3(R.string.ble_sort_name, composerImpl)),
            f0.a_2.Q1(1, f0.b_2.i3(R.string.ble_sort_mac, composerImpl))
          )
          val currentSort: Int = sortMode.value
          composerImpl.g0(-641879318)
          val sortModeChanged = composerImpl.f(sortMode)
          var selectSort = composerImpl.W()
          if (sortModeChanged || selectSort === empty) {
            selectSort = r.p1_2(sortMode, 7)
            composerImpl.s0(selectSort)
          }
          val onSortSelected = selectSort as (Int) -> Unit
          composerImpl.x()
          // The selector gets 0.55f and the search box 1.0f in the same row.
          f0.b_2.U(sortOptions, currentSort, onSortSelected, v.l1_2.b(rowScope, 0.55f), false, true, composerImpl, 221184, 0)

          val searchBoxModifier = androidx.compose.foundation.a_2.e(
            androidx.compose.foundation.layout.c_2.h(v.l1_2.b(rowScope, 1.0f), 40f),
            z0.q_2.b(AboutColors.background(composerImpl), 0.35f),
            b0.f_2.a(8f)
          )
          // The search box centres its content through v.t_2.c(center, false), and its modifier
          // combines height 40f, the background colour at alpha 0.35 and b0.f_2.a(8f).
          val center = u0.a_2.j
          composerImpl.g0(733328855)
          val searchBoxPolicy = v.t_2.c(center, false, composerImpl)
          composerImpl.g0(-1323940314)
          val searchBoxHash = w5.a0_2.A0(composerImpl)
          val searchBoxLocals = composerImpl.D()
          val searchBoxFactory = o1.l_2.a()
          val searchBoxContent = androidx.compose.ui.layout.a_2.m(searchBoxModifier)
          if (composerImpl.C() !is androidx.compose.runtime.Applier<*>) {
            w5.a0_2.Z0()
            throw NullPointerException()
          }
          composerImpl.j0()
          if (composerImpl.G()) {
            composerImpl.n(searchBoxFactory)
          } else {
            composerImpl.v0()
          }
          val searchBoxSetter = androidx.datastore.preferences.protobuf.a_2.t(composerImpl, composerImpl, searchBoxPolicy, composerImpl, searchBoxLocals)
          if (composerImpl.G() || composerImpl.W() != searchBoxHash) {
            androidx.datastore.preferences.protobuf.a_2.y(searchBoxHash, composerImpl, searchBoxHash, searchBoxSetter)
          }
          j0.v2_2.b(composerImpl)
          m3.u_2.D(0, searchBoxContent, j0.v2_2.a(composerImpl), composerImpl, 2058660585)

          val searchRowModifier = androidx.compose.foundation.layout.a_2.t(androidx.compose.foundation.layout.c_2.g(modifier), 8f, 0.0f, 2)
          composerImpl.g0(693286680)
          val searchRowPolicy = v.k1_2.a(rowArrangement, centerVertically, composerImpl)
          composerImpl.g0(-1323940314)
          val searchRowHash = w5.a0_2.A0(composerImpl)
          val searchRowLocals = composerImpl.D()
          val searchRowFactory = o1.l_2.a()
          val searchRowContent = androidx.compose.ui.layout.a_2.m(searchRowModifier)
          if (composerImpl.C() !is androidx.compose.runtime.Applier<*>) {
            w5.a0_2.Z0()
            throw NullPointerException()
          }
          composerImpl.j0()
          if (composerImpl.G()) {
            composerImpl.n(searchRowFactory)
          } else {
            composerImpl.v0()
          }
          val searchRowSetter = androidx.datastore.preferences.protobuf.a_2.t(composerImpl, composerImpl, searchRowPolicy, composerImpl, searchRowLocals)
          if (composerImpl.G() || composerImpl.W() != searchRowHash) {
            androidx.datastore.preferences.protobuf.a_2.y(searchRowHash, composerImpl, searchRowHash, searchRowSetter)
          }
          j0.v2_2.b(composerImpl)
          // Unlike the other blocks, this one invokes searchRowContent itself with 0 and then
          // calls g0 with 2058660585, the key the other blocks pass to m3.u_2.D.
          searchRowContent.invoke(j0.v2_2.a(composerImpl), composerImpl, 0)
          composerImpl.g0(2058660585)

          // A 16f icon from f0.b_2.t2() in textSecondary sits before the field.
          h0.s1_2.b(f0.b_2.t2(), null, androidx.compose.foundation.layout.c_2.n(modifier, 16f), AboutColors.textSecondary(composerImpl), composerImpl, 432, 0)
          // S(searchText) feeds the field, and onSearchChange takes the same b2.f0_2 type that
          // searchText holds, so the value shown and the value handed back have one type.
          val searchValue = f0.a_2.S(searchText)
          val searchFieldModifier = androidx.compose.foundation.layout.a_2.t(v.l1_2.b(rowScope, 1.0f), 6f, 0.0f, 2)
          val searchFieldStyle = v1.d0_2.b((composerImpl.l(typographyLocal) as e8).c(), AboutColors.textPrimary(composerImpl), 0L, null, 0L, 0L, null, 16777214)
          val cursorBrush = z0.m0_2(AboutColors.accentPrimary(composerImpl))
          composerImpl.g0(-641877699)
          val searchTextChanged = composerImpl.f(searchText)
          var updateSearch = composerImpl.W()
          if (searchTextChanged || updateSearch === empty) {
            updateSearch = r.p1_2(searchText, 8)
            composerImpl.s0(updateSearch)
          }
          val onSearchChange = updateSearch as (b2.f0_2) -> Unit
          composerImpl.x()
          // The decoration passed to the field is built from DropdownMenuContent(searchText,
          // sortMode, 1), so it depends on sortMode as well as on the search text.
          kotlin.jvm.internal.o_2.b(
            searchValue, onSearchChange, searchFieldModifier, false, false, searchFieldStyle, null, null, true, 0, 0,
            null, null, null, cursorBrush, w5.a0_2.c0(composerImpl, -966839012, DropdownMenuContent(searchText, sortMode, 1)),
            composerImpl, 100663296, 196608, 16088
          )
          composerImpl.g0(-1079183425)
          // The clear button exists only while S(searchText).c() has at least one character. For
          // example, a length of 2 shows it and a length of 0 omits it. The -1079183425 group
          // opened just above is closed after the if either way.
          if (f0.a_2.S(searchText).c().length > 0) {
            composerImpl.g0(-641876224)
            val clearChanged = composerImpl.f(searchText)
            var clearSearch = composerImpl.W()
            if (clearChanged || clearSearch === empty) {
              clearSearch = c0.l_2(searchText, 23)
              composerImpl.s0(clearSearch)
            }
            val onClearSearch = clearSearch as () -> Unit
            composerImpl.x()
            c0.k1_2.i(onClearSearch, androidx.compose.foundation.layout.c_2.n(modifier, 24f), false, null, null, LogKeys.getCountKey(), composerImpl, 196656, 28)
          }
          composerImpl.x()
          // Three closing runs follow in order: the search row, then the search box, then the row
          // holding the sort selector and the search box.
          composerImpl.x()
          composerImpl.w()
          composerImpl.x()
          composerImpl.x()
          composerImpl.x()
          composerImpl.w()
          composerImpl.x()
          composerImpl.x()
          composerImpl.x()
          composerImpl.w()
          composerImpl.x()
          composerImpl.x()

          // 按 MAC 排序时显示十六进制输入键
          composerImpl.g0(-1271877604)
          // Any other R(sortMode) result, including 0, skips the pad; the -1271877604 group is
          // closed after the if either way.
          if (f0.a_2.R(sortMode) == 1) {
            val keysModifier = androidx.compose.foundation.layout.c_2.g(modifier)
            val keysSpacing = v.j_2.i(4f)
            composerImpl.g0(1098475987)
            // The key pad opens with g0(1098475987), the same key the chips flow uses, and spaces
            // keys with v.j_2.i(4f).
            val keysPolicy = v.l0_2.c(keysSpacing, columnArrangement, composerImpl)
            composerImpl.g0(-1323940314)
            val keysHash = w5.a0_2.A0(composerImpl)
            val keysLocals = composerImpl.D()
            val keysFactory = o1.l_2.a()
            val keysContent = androidx.compose.ui.layout.a_2.m(keysModifier)
            if (composerImpl.C() !is androidx.compose.runtime.Applier<*>) {
              w5.a0_2.Z0()
              throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.G()) {
              composerImpl.n(keysFactory)
            } else {
              composerImpl.v0()
            }
            val keysSetter = androidx.datastore.preferences.protobuf.a_2.t(composerImpl, composerImpl, keysPolicy, composerImpl, keysLocals)
            if (composerImpl.G() || composerImpl.W() != keysHash) {
              androidx.datastore.preferences.protobuf.a_2.y(keysHash, composerImpl, keysHash, keysSetter)
            }
            j0.v2_2.b(composerImpl)
            m3.u_2.D(0, keysContent, j0.v2_2.a(composerImpl), composerImpl, 2058660585)

            // The list holds 17 labels in pad order: the sixteen hex digits followed by a colon.
            val hexKeys = f0.a_2.D1("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F", ":")
            // The loop is wrapped in one group that is closed after the last key. Each key opens
            // and closes its own g0(-641874749) group. A key's AppendKeyAction is rebuilt when
            // searchText or that key's label changes.
            composerImpl.g0(-1025061759)
            for (key in hexKeys) {
              val keyShape = b0.f_2.a(6f)
              val keyColor = z0.q_2.b(AboutColors.background(composerImpl), 0.25f)
              val keyModifier = androidx.compose.foundation.layout.c_2.h(modifier, 26f)
              composerImpl.g0(-641874749)
              val keyChanged = composerImpl.f(searchText) or composerImpl.f(key)
              var appendKey = composerImpl.W()
              if (keyChanged || appendKey === empty) {
                appendKey = AppendKeyAction(key, searchText, 1)
                composerImpl.s0(appendKey)
              }
              val onKeyClick = appendKey as () -> Unit
              composerImpl.x()
              z5_2.b(onKeyClick, keyModifier, false, keyShape, keyColor, 0L, 0.0f, 0.0f, null, null, w5.a0_2.c0(composerImpl, -2044152275, KeyLabelContent(key, 0)), composerImpl, 48, 996)
            }
            composerImpl.x()
            // The delete key uses the same shape, colour and 26f size as the hex keys. It is
            // placed after them, with c0.l_2(searchText, 24) as its action and
            // LogKeys.getLevelKey() as its label.
            val deleteShape = b0.f_2.a(6f)
            val deleteColor = z0.q_2.b(AboutColors.background(composerImpl), 0.25f)
            val deleteModifier = androidx.compose.foundation.layout.c_2.h(modifier, 26f)
            composerImpl.g0(-641873484)
            val deleteChanged = composerImpl.f(searchText)
            var deleteKey = composerImpl.W()
            if (deleteChanged || deleteKey === empty) {
              deleteKey = c0.l_2(searchText, 24)
              composerImpl.s0(deleteKey)
            }
            val onDeleteClick = deleteKey as () -> Unit
            composerImpl.x()
            z5_2.b(onDeleteClick, deleteModifier, false, deleteShape, deleteColor, 0L, 0.0f, 0.0f, null, null, LogKeys.getLevelKey(), composerImpl, 48, 996)
            // This run closes the key pad; the x after it closes the -1271877604 group.
            composerImpl.x()
            composerImpl.w()
            composerImpl.x()
            composerImpl.x()
          }
          composerImpl.x()

          // RSSI 阈值
          val rssiRowModifier = androidx.compose.foundation.layout.c_2.g(modifier)
          val rssiRowPolicy = m3.u_2.y(8f, composerImpl, 693286680, centerVertically, composerImpl)
          composerImpl.g0(-1323940314)
          val rssiRowHash = w5.a0_2.A0(composerImpl)
          val rssiRowLocals = composerImpl.D()
          val rssiRowFactory = o1.l_2.a()
          val rssiRowContent = androidx.compose.ui.layout.a_2.m(rssiRowModifier)
          if (composerImpl.C() !is androidx.compose.runtime.Applier<*>) {
            w5.a0_2.Z0()
            throw NullPointerException()
          }
          composerImpl.j0()
          if (composerImpl.G()) {
            composerImpl.n(rssiRowFactory)
          } else {
            composerImpl.v0()
          }
          val rssiRowSetter = androidx.datastore.preferences.protobuf.a_2.t(composerImpl, composerImpl, rssiRowPolicy, composerImpl, rssiRowLocals)
          if (composerImpl.G() || composerImpl.W() != rssiRowHash) {
            androidx.datastore.preferences.protobuf.a_2.y(rssiRowHash, composerImpl, rssiRowHash, rssiRowSetter)
          }
          j0.v2_2.b(composerImpl)
          m3.u_2.D(0, rssiRowContent, j0.v2_2.a(composerImpl), composerImpl, 2058660585)

          val rssiTypographyLocal = f8.a
          val rssiLabelStyle = (composerImpl.l(rssiTypographyLocal) as e8).f()
          c8.b("RSSI", null, AboutColors.textSecondary(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, rssiLabelStyle, composerImpl, 6, 0, 65530)
          // 阈值 -10 ~ -150 dBm 映射到滑块 0 ~ 1，未设置时为 1
          val sliderValue: Float
          // Worked mapping: a threshold of -80 gives (-10 + 80) / 140 = 0.5, -10 gives 0, and -150
          // gives 1.0. A null threshold also gives 1.0, so "unset" and -150 put the slider in the
          // same place.
          if (f0.a_2.T(rssiThreshold) == null) {
            sliderValue = 1.0f
          } else {
            val threshold = f0.a_2.T(rssiThreshold)
            sliderValue = (-10.0f - (threshold ?: 0)) / 140.0f
          }
          // The slider range is 0 to 1, matching the mapping above; the 27 passed to r5_2.a sits
          // beside it.
          val sliderRange = f0.a_2.J1(0.0f, 1.0f)
          val sliderModifier = v.l1_2.b(rowScope, 1.0f)
          composerImpl.g0(-641871561)
          val rssiChanged = composerImpl.f(rssiThreshold)
          var updateRssi = composerImpl.W()
          if (rssiChanged || updateRssi === empty) {
            updateRssi = r.p1_2(rssiThreshold, 9)
            composerImpl.s0(updateRssi)
          }
          val onRssiChange = updateRssi as (Float) -> Unit
          composerImpl.x()
          r5_2.a(sliderValue, onRssiChange, sliderModifier, false, sliderRange, 27, null, null, null, composerImpl, 196608, 456)
          val rssiText: String
          // Example: a threshold of -80 shows the minimum-value string with -80 in accentPrimary,
          // while null shows the unlimited string in textSecondary. In both if chains each branch
          // opens a group, and the single x after the if closes whichever one ran.
          if (f0.a_2.T(rssiThreshold) == null) {
            composerImpl.g0(-1025057928)
            rssiText = f0.b_2.i3(R.string.ble_rssi_unlimited, composerImpl)
          } else {
            composerImpl.g0(-1025057879)
            val threshold = f0.a_2.T(rssiThreshold)
            rssiText = f0.b_2.j3(R.string.ble_rssi_min_value, arrayOf<Any?>(threshold ?: 0), composerImpl)
          }
          composerImpl.x()
          val rssiStyle = (composerImpl.l(rssiTypographyLocal) as e8).f()
          val rssiColor: Long
          if (f0.a_2.T(rssiThreshold) == null) {
            composerImpl.g0(-1025057674)
            rssiColor = AboutColors.textSecondary(composerImpl)
          } else {
            composerImpl.g0(-1025057653)
            rssiColor = AboutColors.accentPrimary(composerImpl)
          }
          composerImpl.x()
          // The value text gets a fixed width of c_2.q(modifier, 68f) and g2.l_2(6).
          c8.b(rssiText, androidx.compose.foundation.layout.c_2.q(modifier, 68f), rssiColor, 0L, null, null, null, 0L, null, g2.l_2(6), 0L, 0, false, 0, 0, null, rssiStyle, composerImpl, 48, 0, 65016)
          // This run closes the RSSI row.
          composerImpl.x()
          composerImpl.w()
          composerImpl.x()
          composerImpl.x()

          // 筛选开关
          val chipsModifier = androidx.compose.foundation.layout.c_2.g(modifier)
          // The chips flow uses 6f spacing in both directions and opens with the same 1098475987
          // key as the hex-key pad.
          val chipsHorizontal = v.j_2.i(6f)
          val chipsVertical = v.j_2.i(6f)
          composerImpl.g0(1098475987)
          val chipsPolicy = v.l0_2.c(chipsHorizontal, chipsVertical, composerImpl)
          composerImpl.g0(-1323940314)
          val chipsHash = w5.a0_2.A0(composerImpl)
          val chipsLocals = composerImpl.D()
          val chipsFactory = o1.l_2.a()
          val chipsContent = androidx.compose.ui.layout.a_2.m(chipsModifier)
          if (composerImpl.C() !is androidx.compose.runtime.Applier<*>) {
            w5.a0_2.Z0()
            throw NullPointerException()
          }
          composerImpl.j0()
          if (composerImpl.G()) {
            composerImpl.n(chipsFactory)
          } else {
            composerImpl.v0()
          }
          val chipsSetter = androidx.datastore.preferences.protobuf.a_2.t(composerImpl, composerImpl, chipsPolicy, composerImpl, chipsLocals)
          if (composerImpl.G() || composerImpl.W() != chipsHash) {
            androidx.datastore.preferences.protobuf.a_2.y(chipsHash, composerImpl, chipsHash, chipsSetter)
          }
          j0.v2_2.b(composerImpl)
          m3.u_2.D(0, chipsContent, j0.v2_2.a(composerImpl), composerImpl, 2058660585)

          val connectableLabel = f0.b_2.i3(R.string.ble_filter_connectable, composerImpl)
          val connectableChecked = filterConnectable.value
          composerImpl.g0(-641869992)
          val connectableChanged = composerImpl.f(filterConnectable)
          var toggleConnectable = composerImpl.W()
          if (connectableChanged || toggleConnectable === empty) {
            toggleConnectable = c0.l_2(filterConnectable, 25)
            composerImpl.s0(toggleConnectable)
          }
          val onToggleConnectable = toggleConnectable as () -> Unit
          composerImpl.x()
          f0.a_2.w(connectableLabel, connectableChecked, null, onToggleConnectable, composerImpl, 0, 4)

          val namedLabel = f0.b_2.i3(R.string.ble_filter_named, composerImpl)
          // Both name chips read nameFilterMode and rebuild their toggles when f(nameFilterMode)
          // is true. With mode 1 only the named chip is checked, with mode 2 only the unnamed
          // chip, and with 0 or any other value neither is.
          val namedChecked = nameFilterMode.value == 1
          composerImpl.g0(-641869846)
          val namedChanged = composerImpl.f(nameFilterMode)
          var toggleNamed = composerImpl.W()
          if (namedChanged || toggleNamed === empty) {
            toggleNamed = c0.l_2(nameFilterMode, 26)
            composerImpl.s0(toggleNamed)
          }
          val onToggleNamed = toggleNamed as () -> Unit
          composerImpl.x()
          f0.a_2.w(namedLabel, namedChecked, null, onToggleNamed, composerImpl, 0, 4)

          val unnamedLabel = f0.b_2.i3(R.string.ble_filter_unnamed, composerImpl)
          val unnamedChecked = f0.a_2.U(nameFilterMode) == 2
          composerImpl.g0(-641869690)
          val unnamedChanged = composerImpl.f(nameFilterMode)
          var toggleUnnamed = composerImpl.W()
          if (unnamedChanged || toggleUnnamed === empty) {
            toggleUnnamed = c0.l_2(nameFilterMode, 27)
            composerImpl.s0(toggleUnnamed)
          }
          val onToggleUnnamed = toggleUnnamed as () -> Unit
          composerImpl.x()
          f0.a_2.w(unnamedLabel, unnamedChecked, null, onToggleUnnamed, composerImpl, 0, 4)

          val favoriteLabel = f0.b_2.i3(R.string.ble_filter_favorite, composerImpl)
          val favoriteChecked = filterFavorite.value
          composerImpl.g0(-641869539)
          val favoriteChanged = composerImpl.f(filterFavorite)
          var toggleFavorite = composerImpl.W()
          if (favoriteChanged || toggleFavorite === empty) {
            toggleFavorite = c0.l_2(filterFavorite, 28)
            composerImpl.s0(toggleFavorite)
          }
          val onToggleFavorite = toggleFavorite as () -> Unit
          composerImpl.x()
          f0.a_2.w(favoriteLabel, favoriteChecked, null, onToggleFavorite, composerImpl, 0, 4)

          val bondedLabel = f0.b_2.i3(R.string.ble_filter_bonded, composerImpl)
          val bondedChecked = filterBonded.value
          composerImpl.g0(-641869409)
          val bondedChanged = composerImpl.f(filterBonded)
          var toggleBonded = composerImpl.W()
          if (bondedChanged || toggleBonded === empty) {
            toggleBonded = c0.l_2(filterBonded, 29)
            composerImpl.s0(toggleBonded)
          }
          val onToggleBonded = toggleBonded as () -> Unit
          composerImpl.x()
          f0.a_2.w(bondedLabel, bondedChecked, null, onToggleBonded, composerImpl, 0, 4)
          // The first run closes the chips flow, the second closes the filter panel, and the final
          // x closes the -837265292 group.
          composerImpl.x()
          composerImpl.w()
          composerImpl.x()
          composerImpl.x()
          composerImpl.x()
          composerImpl.w()
          composerImpl.x()
          composerImpl.x()
        }
        composerImpl.x()

        // 扫描结果为空提示：区分无设备与筛选无结果
        composerImpl.g0(-837254255)
        // The message appears only when devices is empty and Y(scanning) is false; while
        // Y(scanning) is true nothing is shown even for an empty list. Example: if filteredDevices
        // is also empty the no-device string is used, and if filteredDevices still has entries the
        // no-match string is used.
        if (devices.isEmpty() && !f0.a_2.Y(scanning)) {
          val emptyMessage = f0.b_2.i3(
            if (f0.a_2.W(filteredDevices).isEmpty()) R.string.ble_scan_no_device else R.string.ble_scan_no_match,
            composerImpl
          )
          val emptyStyle = (composerImpl.l(f8.a) as e8).c()
          val emptyColor = AboutColors.textSecondary(composerImpl)
          c8.b(emptyMessage, androidx.compose.foundation.layout.a_2.r(modifier, 16f), emptyColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, emptyStyle, composerImpl, 48, 0, 65528)
        }
        composerImpl.x()

        // 设备列表
        c0.k1_2.j(
          androidx.compose.foundation.layout.c_2.e(), null, androidx.compose.foundation.layout.a_2.b(16f, 4f), false,
          v.j_2.i(8f), null, null, false, q.a_2(devices, connectionState, selectedAddress, onDeviceClick, 7),
          composerImpl, 24966, 234
        )
        // This x closes the scan branch (-837267719), and the next closes the main branch
        // (-837273165).
        composerImpl.x()
      }
      composerImpl.x()
    }
    // This final run closes the root column opened at the top of the body.
    composerImpl.x()
    composerImpl.w()
    composerImpl.x()
    composerImpl.x()
  }

  /**
   * The 3 passed to p_2 matches these three parameters. The result is always Unit.
   */
  override fun invoke(padding: v.d1_2, composer: androidx.compose.runtime.Composer, changed: Int): Unit {
    // This is the path taken when the object is used as a (v.d1_2, Composer, Int) -> Unit value;
    // the changed mask is passed on unchanged.
    content(padding, composer, changed)
    return Unit
  }
}
