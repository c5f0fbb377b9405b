/*
 * Implements one two-argument function object whose behaviour is chosen by kind and which works on
 * five untyped captures. Kinds 0, 1, 3 and any other value treat the arguments as a Composer and
 * an Int of flags and draw UI through render. Kind 2 takes two Booleans, asks AppGlobals to change
 * a BLE characteristic's notification setting and mirrors the result into two value holders. Kind
 * 4 takes scanned text and an optional Bitmap, records the first scan into holders and puts it at
 * the front of the QR scan history. Every path returns Unit.
 */
package app.gateway.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import android.widget.Toast
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.lifecycle.viewModelScope
import app.settings.ui.p1_2
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.AdConfig
import com.torsavo.zaltavel.data.model.QrConfig
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import app.gnss.c4_2
import app.gnss.c8
import app.gnss.e8
import app.gnss.f8
import app.gnss.s1_2
import app.gnss.z1_2
import app.compose.m1_2
import app.compose.s3_2
import app.compose.x0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import p1.e1_2
import zaltavel.ui.k1_2
import app.ble.AppGlobals
import app.ble.BleGattCharacteristic
import app.ble.prefs.SettingsStore
import app.gateway2.BleCharKind
import app.gateway2.BleCharMapping
import app.gateway2.BleDirection
import app.gateway2.QrConfigSaver
import app.sensor.CameraController
import app.ui.settings.SettingsClickAction
import state.e0_2

/**
 * The captures have no types of their own; each branch casts them to what it needs, so a caller
 * must pass them in the order the chosen kind expects, or a ClassCastException follows.
 */
class ScreenContentLambda(val captured0: Any?, val captured1: Any?, val captured2: Any?, val captured3: Any?, val captured4: Any?, val kind: Int) : (Any?, Any?) -> Any {
  public override fun invoke(p0: Any?, p1: Any?): Any {
    when (kind) {
      0 -> {
        render(p0 as androidx.compose.runtime.Composer, (p1 as Number).toInt())
      }
      1 -> {
        render(p0 as androidx.compose.runtime.Composer, (p1 as Number).toInt())
      }
      2 -> {
        val scanned = p0 as Boolean
        val notifying = p1 as Boolean
        // Turning the first flag off on a cached mapping of kind RX while AppGlobals.bleActive is
        // set only shows a warning naming the mapping's direction; the notification call below
        // still runs.
        if (!scanned) {
          val cached = captured0 as BleCharMapping?
          if (cached != null && cached.kind == BleCharKind.RX) {
            if (AppGlobals.bleActive) {
              val tag = captured1 as Context
              val labelRes = if ((captured0 as BleCharMapping).direction == BleDirection.INPUT) R.string.ble_dir_input else R.string.ble_dir_output
              val args = arrayOf<Any>(tag.getString(labelRes))
              val fmt = captured1 as Context
              Toast.makeText(fmt, fmt.getString(R.string.ble_char_unsubscribe_warn, *args), Toast.LENGTH_SHORT).show()
            }
          }
        }
        // The holders in captured3 and captured4 change only when this call returns true, so on
        // failure they keep their old values and a toast is shown instead.
        if (AppGlobals.setCharacteristicNotification((captured2 as BleGattCharacteristic).gatt, scanned, notifying)) {
          (captured3 as m1_2<Boolean>).value = scanned
          (captured4 as m1_2<Boolean>).value = notifying
        } else {
          val ctx = captured1 as Context
          Toast.makeText(ctx, ctx.getString(R.string.ble_char_subscribe_failed), Toast.LENGTH_SHORT).show()
        }
      }
      3 -> {
        render(p0 as androidx.compose.runtime.Composer, (p1 as Number).toInt())
      }
      4 -> {
        var text = p0 as String
        var bitmap = p1 as Bitmap?
        val scannedText = captured2 as m1_2<String?>
        // Runs only while no text is stored and the new text is non-empty, so later scans are
        // ignored until captured2's value is set back to null.
        if (scannedText.value == null && text.length > 0) {
          // Text containing control or replacement characters is stored as Base64
          var binary = false
          for (i in 0 until text.length) {
            val c = text[i]
            if (c < ' ' && c != '\n' && c != '\r' && c != '\t' || c == '\u007f' || c == '\ufffd') {
              binary = true
              break
            }
          }
          if (binary) {
            // NO_WRAP yields the Base64 text with no line breaks.
            text = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
          }
          val bitmapState = captured3 as m1_2<Bitmap?>
          // With no bitmap from the caller, the latest camera frame is converted instead.
          if (bitmap == null) {
            val analyzer = captured0 as CameraController
            var bytes: ByteArray? = null
            var width = 0
            var height = 0
            // Buffer, width and height are read together under analyzer.lock so the dimensions
            // belong to those bytes; the conversion runs after the lock is released, and a null
            // buffer leaves bitmap null.
            synchronized(analyzer.lock) {
              bytes = analyzer.frameBuffer
              if (bytes != null) {
                width = analyzer.frameWidth
                height = analyzer.frameHeight
              }
            }
            bitmap = bytes?.let { analyzer.convertToBitmap(width, height, it) }
          }
          // Bitmap and binary flag are set before the text, whose non-null value is what blocks
          // further scans.
          bitmapState.value = bitmap
          (captured4 as m1_2<Boolean>).value = binary
          scannedText.value = text
          val viewModel = captured1 as GatewayViewModel
          val repository = viewModel.qrManager
          val flow = repository.configState
          val config: QrConfig
          if (text.length == 0) {
            config = flow.value as QrConfig
          } else {
            // Most recent entry first, without duplicates
            val recent = ArrayList<String>(5)
            recent.add(text)
            for (item in (flow.value as QrConfig).scanHistory as List<String>) {
              if (item != text) {
                recent.add(item)
              }
            }
            config = (flow.value as QrConfig).copy(scanHistory = recent.take(5))
            // configState is updated before saving, so readers of the flow see the new history at
            // once.
            flow.value = config
          }
          // QrConfigSaver is built inside a coroutine on viewModelScope, which is cancelled when
          // the view model is cleared.
          viewModel.viewModelScope.launch {
            QrConfigSaver(viewModel, config)
          }
        }
      }
      else -> {
        render(p0 as androidx.compose.runtime.Composer, (p1 as Number).toInt())
      }
    }
    return Unit
  }

  fun render(it: androidx.compose.runtime.Composer, i2: Int) {
    // Read before branching; kind 3 and the default branch use them for their columns and rows.
    val centerVertically = u0.a_2.q
    val start = u0.a_2.s
    val modifier = u0.m_2.c
    when (kind) {
      0 -> {
        // The composer is consulted only when the flags masked with 0xb equal 2; e.g. i2 = 6 gives
        // 2 and may return early, i2 = 3 gives 3 and always draws.
        if ((i2 and 0xb) == 2) {
          val composer = it as j0.b0_2
          if (composer.H()) {
            composer.b0()
            return
          }
        }
        val backStackEntry = captured0 as m3.i_2
        val viewModel = captured1 as r0.e_2
        val navController = captured2 as s0.t_2<Any?>
        // x0_2.a gets the back stack entry and a c.g_2 object built from the nav controller, the
        // same entry and captured3; f0.b_2.A then gets a lambda wrapping captured4 and the entry.
        x0_2.a(backStackEntry, c.g_2(navController, backStackEntry, captured3 as n3.n_2, 19), it)
        f0.b_2.A(backStackEntry, viewModel, w5.a0_2.c0(it, -497631156, s.c0_2(11, captured4 as n3.m_2, backStackEntry)), it, 456)
      }
      1 -> {
        if ((i2 and 0xb) == 2) {
          val composer = it as j0.b0_2
          if (composer.H()) {
            composer.b0()
            return
          }
        }
        // Kind 1 passes h0.a0_2.b two lambdas: one wrapping the captured0 callback, the other
        // built from the holder, AdConfig, e1_2 value and Context.
        h0.a0_2.b(h4.i_2.a, null, w5.a0_2.c0(it, -1451620203, h4.d_2(captured0 as () -> Unit, 0)),
          w5.a0_2.c0(it, 369240012, p1_2(captured1 as m1_2<*>, captured2 as AdConfig, captured3 as e1_2, captured4 as Context, 2)), null,
          z1_2.j(t4.c_2.b(it), it, 30), it, 3462, 82)
      }
      3 -> {
        if ((i2 and 0xb) == 2) {
          val composer = it as j0.b0_2
          if (composer.H()) {
            composer.b0()
            return
          }
        }
        // Kind 3 builds a column holding a select title, a box with a clickable row and a
        // dropdown, an alias title and a text field; the arrangement is built from 12f.
        val arrangement = v.j_2.i(12f)
        val estimatedDistance = captured0 as m1_2<String?>
        val rssiHistory = captured1 as List<*>
        val irMatchCount = captured2 as m1_2<Boolean>
        val logLines: s3_2<Int> = captured3 as m1_2<Int>
        val labels = captured4 as List<*>
        val composer = it as j0.b0_2
        // Column, box and row all open with the same call sequence: composer.n(constructor) runs
        // when composer.M is true, v0() otherwise, and the hash setter runs only when M is true or
        // K() differs from the stored hash.
        composer.g0(-483455358)
        val columnPolicy = v.z_2.a(arrangement, start, composer)
        composer.g0(-1323940314)
        val columnHash = composer.N
        val columnLocals = composer.o()
        val constructor = o1.l_2.b
        val columnContent = androidx.compose.ui.layout.a_2.m(modifier)
        // Computed once and rechecked before each node; if false, Z0 is called and a
        // NullPointerException is thrown.
        val validApplier = composer.a is androidx.compose.runtime.Applier<*>
        if (!validApplier) {
          w5.a0_2.Z0()
          throw NullPointerException()
        }
        composer.j0()
        if (composer.M) {
          composer.n(constructor)
        } else {
          composer.v0()
        }
        val setMeasurePolicy = o1.l_2.f
        w5.a0_2.w1(composer, columnPolicy, setMeasurePolicy)
        val setLocals = o1.l_2.e
        w5.a0_2.w1(composer, columnLocals, setLocals)
        val setHash = o1.l_2.i
        if (composer.M || composer.K() != columnHash) {
          m3.u_2.C(columnHash, composer, columnHash, setHash)
        }
        m3.u_2.F(composer, columnContent, composer, 0, 2058660585)
        val selectTitle = f0.b_2.i3(R.string.sensor_ir_select_button, composer)
        val typography = f8.a
        val selectStyle = (composer.l(typography) as e8).o
        c8.b(selectTitle, null, t4.c_2.g(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, selectStyle,
          composer, 0, 0, 65530)
        composer.g0(733328855)
        val boxPolicy = v.t_2.c(u0.a_2.b, false, composer)
        composer.g0(-1323940314)
        val boxHash = composer.N
        val boxLocals = composer.o()
        val boxContent = androidx.compose.ui.layout.a_2.m(modifier)
        if (!validApplier) {
          w5.a0_2.Z0()
          throw NullPointerException()
        }
        composer.j0()
        if (composer.M) {
          composer.n(constructor)
        } else {
          composer.v0()
        }
        w5.a0_2.w1(composer, boxPolicy, setMeasurePolicy)
        w5.a0_2.w1(composer, boxLocals, setLocals)
        if (composer.M || composer.K() != boxHash) {
          m3.u_2.C(boxHash, composer, boxHash, setHash)
        }
        m3.u_2.F(composer, boxContent, composer, 0, 2058660585)
        val fieldModifier = androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.c_2.f(modifier,
          1.0f), 44f)
        val cornerRadius = 6f
        val styledModifier = androidx.compose.foundation.a_2.g(androidx.compose.foundation.a_2.e(androidx.compose.ui.draw.a_2.b(fieldModifier,
          b0.f_2.a(cornerRadius)), t4.c_2.d(composer), e0_2.a), 1f, t4.c_2.c(composer), b0.f_2.a(cornerRadius))
        composer.g0(955707036)
        // The toggle lambda is rebuilt only when composer.f reports true for irMatchCount or the
        // cached value is j0.l_2.b; otherwise the cached lambda is reused.
        val toggleChanged = composer.f(irMatchCount)
        val cachedToggle = composer.K()
        val empty = j0.l_2.b
        val onToggle = (if (toggleChanged || cachedToggle == empty) androidx.datastore.preferences.protobuf.a_2.v(irMatchCount, 7, composer)
          else cachedToggle) as () -> Unit
        composer.u(false)
        val rowModifier = androidx.compose.foundation.layout.a_2.t(androidx.compose.foundation.a_2.k(styledModifier, false,
          onToggle, 7), 10f, 0.0f, 2)
        composer.g0(693286680)
        val rowPolicy = k1_2.a(v.j_2.a, centerVertically, composer)
        composer.g0(-1323940314)
        val rowHash = composer.N
        val rowLocals = composer.o()
        val rowContent = androidx.compose.ui.layout.a_2.m(rowModifier)
        if (!validApplier) {
          w5.a0_2.Z0()
          throw NullPointerException()
        }
        composer.j0()
        if (composer.M) {
          composer.n(constructor)
        } else {
          composer.v0()
        }
        w5.a0_2.w1(composer, rowPolicy, setMeasurePolicy)
        w5.a0_2.w1(composer, rowLocals, setLocals)
        if (composer.M || composer.K() != rowHash) {
          m3.u_2.C(rowHash, composer, rowHash, setHash)
        }
        m3.u_2.F(composer, rowContent, composer, 0, 2058660585)
        // The row title is the one-based number and the entry at the stored index; e.g. index 2
        // with ["x","y","z"] gives "3. z", and an out-of-range index gives "3. ".
        val number = (logLines.value as Number).toInt() + 1
        val index = (logLines.value as Number).toInt()
        val selectedName = rssiHistory.getOrElse(index) { "" }
        val title = "$number. $selectedName"
        val titleStyle = (composer.l(typography) as e8).k
        val titleColor = t4.c_2.f(composer)
        if (!(1.0f > 0.0)) {
          val message = androidx.datastore.preferences.protobuf.a_2.i("invalid weight ", 1.0f,
            "; must be greater than zero")
          throw IllegalArgumentException(message.toString())
        }
        c8.b(title, LayoutWeightElement(1.0f, true), titleColor, 0L, null, null, null, 0L, null, null, 0L, 2,
          false, 1, 0, null, titleStyle, composer, 0, 3120, 55288)
        s1_2.b(w5.a0_2.y0(), null, null, t4.c_2.g(composer), composer, 48, 4)
        // The H calls here and further down follow the row, the box and the column opened above,
        // so new children belong between an opening block and its H call.
        m3.u_2.H(composer, false, true, false, false)
        // The same irMatchCount holder feeds the toggle, the dismiss lambda and this flag, so the
        // row and the dropdown share one open state.
        val expanded = irMatchCount.value as Boolean
        composer.g0(955707831)
        val dismissChanged = composer.f(irMatchCount)
        val cachedDismiss = composer.K()
        val onDismiss = (if (dismissChanged || cachedDismiss == empty) androidx.datastore.preferences.protobuf.a_2.v(irMatchCount, 8, composer)
          else cachedDismiss) as () -> Unit
        composer.u(false)
        // The dropdown content gets both lists and all three holders.
        c0.k1_2.g(expanded, onDismiss, null, 0L, null,
          w5.a0_2.c0(composer, -1796019989, i4.k1_2(rssiHistory, labels, logLines, estimatedDistance, irMatchCount, 10)), composer, 196608, 28)
        m3.u_2.H(composer, false, true, false, false)
        val aliasTitle = f0.b_2.i3(R.string.sensor_ir_button_alias, composer)
        val aliasStyle = (composer.l(typography) as e8).o
        c8.b(aliasTitle, null, t4.c_2.g(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, aliasStyle,
          composer, 0, 0, 65530)
        val aliasText = estimatedDistance.value as String?
        composer.g0(955708745)
        val aliasChanged = composer.f(estimatedDistance)
        val cachedChange = composer.K()
        val onAliasChange = (if (aliasChanged || cachedChange == empty) androidx.datastore.preferences.protobuf.a_2.u(estimatedDistance, 20, composer)
          else cachedChange) as (String) -> Unit
        composer.u(false)
        // The placeholder is the same entry shown in the row title, or an empty string when the
        // index is out of range.
        val placeholder = rssiHistory.getOrElse((logLines.value as Number).toInt()) { "" }
        y2.b_2.c(aliasText, onAliasChange, null, placeholder as String, false, false, 0, 0.0f, null, composer, 0, 500)
        m3.u_2.H(composer, false, true, false, false)
      }
      else -> {
        if ((i2 and 0xb) == 2) {
          val composer = it as j0.b0_2
          if (composer.H()) {
            composer.b0()
            return
          }
        }
        // The default branch lists options from captured0, a list of Pairs whose first value is an
        // option id and whose second is a string resource id.
        val titleResId = captured0 as List<*>
        val script = captured1 as CoroutineScope
        val applist = captured2 as m1_2<*>
        val appContext = captured3 as SettingsStore
        val nori = captured4 as s3_2<*>
        val composer = it as j0.b0_2
        composer.g0(-483455358)
        val columnPolicy = v.z_2.a(v.j_2.c, start, composer)
        composer.g0(-1323940314)
        val columnHash = composer.N
        val columnLocals = composer.o()
        val constructor = o1.l_2.b
        val columnContent = androidx.compose.ui.layout.a_2.m(modifier)
        val validApplier = composer.a is androidx.compose.runtime.Applier<*>
        if (!validApplier) {
          w5.a0_2.Z0()
          throw NullPointerException()
        }
        composer.j0()
        if (composer.M) {
          composer.n(constructor)
        } else {
          composer.v0()
        }
        w5.a0_2.w1(composer, columnPolicy, o1.l_2.f)
        w5.a0_2.w1(composer, columnLocals, o1.l_2.e)
        val setHash = o1.l_2.i
        if (composer.M || composer.K() != columnHash) {
          m3.u_2.C(columnHash, composer, columnHash, setHash)
        }
        m3.u_2.F(composer, columnContent, composer, 0, 2058660585)
        composer.g0(-1598972902)
        // Each Pair yields one clickable row holding c4_2.a and a label text.
        for (initialIdx in titleResId as Iterable<Pair<*, *>>) {
          val remoteName = (initialIdx.first as Number).toInt()
          val contentDescId = (initialIdx.second as Number).toInt()
          // Row click and the c4_2.a callback both use SettingsClickAction with the same scope,
          // holder, store and id, differing only in the last argument, 0 or 1.
          val optionModifier = androidx.compose.foundation.a_2.k(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.c_2.f(modifier,
            1.0f), b0.f_2.a(6f)), false, SettingsClickAction(script, applist as m1_2<Any?>, appContext, remoteName, 0), 7)
          val padding = 12f
          val paddedModifier = androidx.compose.foundation.layout.a_2.s(optionModifier, 4f, padding)
          val rowPolicy = m3.u_2.y(padding, composer, 693286680, centerVertically, composer)
          composer.g0(-1323940314)
          val rowHash = composer.N
          val rowLocals = composer.o()
          val rowConstructor = o1.l_2.b
          val rowContent = androidx.compose.ui.layout.a_2.m(paddedModifier)
          if (!validApplier) {
            w5.a0_2.Z0()
            throw NullPointerException()
          }
          composer.j0()
          if (composer.M) {
            composer.n(rowConstructor)
          } else {
            composer.v0()
          }
          w5.a0_2.w1(composer, rowPolicy, o1.l_2.f)
          w5.a0_2.w1(composer, rowLocals, o1.l_2.e)
          val setRowHash = o1.l_2.i
          if (composer.M || composer.K() != rowHash) {
            m3.u_2.C(rowHash, composer, rowHash, setRowHash)
          }
          m3.u_2.F(composer, rowContent, composer, 0, 2058660585)
          // The first argument is true only for the option whose id equals nori's value; e.g. ids
          // 0 and 1 with nori at 1 mark only the second row.
          c4_2.a(remoteName == (nori.value as Number).toInt(),
            SettingsClickAction(script, applist as m1_2<Any?>, appContext, remoteName, 1), null, false,
            z1_2.f(t4.c_2.h(composer), t4.c_2.g(composer), composer, 12), null, composer, 0, 44)
          c8.b(f0.b_2.i3(contentDescId, composer), null, t4.c_2.f(composer), 0L, null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, (composer.l(f8.a) as e8).j, composer, 0, 0, 65530)
          m3.u_2.H(composer, false, true, false, false)
        }
        m3.u_2.H(composer, false, false, true, false)
        // This u(false) follows the g0 call made before the loop, as each g0 before a cached
        // callback above is followed by u(false).
        composer.u(false)
      }
    }
  }
}
