/*
 * Implements one three-argument function object whose behaviour depends on which constructor built
 * it: the constructor taking GnssParams and GnssFix sets mode to 1, and the other sets it to 0. In
 * mode 0, invoke takes a modifier, a Composer and an int. Only when hasHardware is true does it
 * chain a SuspendPointerInputElement onto the modifier before returning it. In any other mode,
 * invoke lays out a padded column: a title row, a refresh-rate row, then exactly one of a
 * no-hardware message, a permission row, a no-fix message, or four rows of fix values. Every field
 * is stored untyped and cast inside invoke, so each value must match the type its branch casts to.
 */
package app.gnss

import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.GnssParams
import java.util.Locale
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import sensor.GnssFix
import app.data.FixRate as RefreshRate

/**
 * Merged lambda: mode 0 builds a composed pointer-input modifier,
 * any other mode draws the content of the GNSS sensor card.
 */
class GnssCardLambda : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set to 0 by the second constructor and to 1 by the first; invoke treats any value other than
     * 0 as the card branch.
     */
    @JvmField val mode: Int
    /**
     * In mode 0 this decides whether a pointer element is added at all. In the card branch it
     * picks one of the two title-row calls and, when false, shows the no-hardware message ahead of
     * any permission or fix check.
     */
    @JvmField val hasHardware: Boolean
    /**
     * In mode 0 it is a key of the pointer element and a handler argument. In the card branch,
     * when hardware is present and this is false, the permission row replaces the fix details.
     */
    @JvmField val hasPermission: Boolean
    /**
     * Holds the GnssFix in the card branch and the input state in mode 0; each branch casts it to
     * the type it reads.
     */
    @JvmField val state: Any?
    @JvmField val selectedMode: Int
    /**
     * In the card branch it is the change callback passed with the three mode options. In mode 0
     * it serves only as one of the pointer element's keys.
     */
    @JvmField val onSelect: Any?
    @JvmField val params: Any?
    @JvmField val onRefresh: Any?
    @JvmField val onRequest: Any?

    constructor(
        selectedMode: Int,
        params: GnssParams,
        fix: GnssFix,
        onRequest: () -> Any?,
        onSelect: (Any?) -> Any?,
        onRefresh: (Any?) -> Any?,
        hasHardware: Boolean,
        hasPermission: Boolean,
    ) : super(3) {
        // Only this constructor yields the card mode, so the casts in the card branch see exactly
        // the typed values accepted here.
        mode = 1
        this.hasHardware = hasHardware
        this.hasPermission = hasPermission
        state = fix
        this.selectedMode = selectedMode
        this.onSelect = onSelect
        this.params = params
        this.onRefresh = onRefresh
        this.onRequest = onRequest
    }

    /**
     * Builds the mode 0 instance; params, onRefresh and onRequest arrive as j0.m1_2 values and are
     * later passed on to the pointer handler.
     */
    constructor(
        selectedMode: Int,
        state: h0.c5_2,
        onSelect: u.m_2,
        params: j0.m1_2<Any?>,
        onRefresh: j0.m1_2<Any?>,
        onRequest: j0.m1_2<Any?>,
        hasHardware: Boolean,
        hasPermission: Boolean,
    ) : super(3) {
        mode = 0
        this.hasHardware = hasHardware
        this.state = state
        this.onSelect = onSelect
        this.selectedMode = selectedMode
        this.hasPermission = hasPermission
        this.params = params
        this.onRefresh = onRefresh
        this.onRequest = onRequest
    }

    /**
     * p2 must be a Composer and p3 a Number in both branches; otherwise the casts throw
     * ClassCastException before anything runs.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (mode) {
        0 -> {
            var modifier = p1 as u0.p_2
            val composer = p2 as androidx.compose.runtime.Composer
            (p3 as Number).toInt()
            val composerImpl = composer as j0.b0_2
            // This g0 call is matched by the u(false) at the end of the branch, which runs for
            // both hasHardware outcomes, so the pair stays balanced.
            composerImpl.g0(2040469710)
            // Without hardware, the modifier from p1 is returned unchanged.
            if (hasHardware) {
                // Remembered coroutine scope of the composition
                var remembered: Any? = m3.u_2.s(composerImpl, 773894976, -492369756)
                // If the value read back equals j0.l_2.b, a new j0.m0_2 is built around the scope
                // from j0.x0_2.h, passed to t0 and used; otherwise the value read back is used as
                // is.
                if (remembered === j0.l_2.b) {
                    val scope = j0.x0_2.h(composerImpl)
                    val scopeHolder = j0.m0_2(scope)
                    composerImpl.t0(scopeHolder)
                    remembered = scopeHolder
                }
                // The lookup above passed two keys, and two u(false) calls follow it.
                composerImpl.u(false)
                // Throws ClassCastException if the value read back is not a j0.m0_2.
                val coroutineScope: CoroutineScope = (remembered as j0.m0_2).b
                composerImpl.u(false)
                // Keys are the input state, onSelect, selectedMode and hasPermission.
                // SuspendPointerInputElement restarts its handler when these keys change, so
                // replacing params, onRefresh or onRequest alone does not restart it.
                val keys = arrayOfNulls<Any>(4)
                val inputState = state as s.s0_2
                keys[0] = inputState
                keys[1] = onSelect as u.m_2
                keys[2] = selectedMode
                keys[3] = hasPermission
                // hasPermission and selectedMode are passed as values taken now. onRefresh and
                // onRequest are cast to State here, and this cast throws if the stored values are
                // not State instances.
                val pointerHandler = h0.p5_2(
                    hasPermission,
                    selectedMode,
                    params as j0.m1_2<Any?>,
                    onRefresh as androidx.compose.runtime.State<Any?>,
                    coroutineScope,
                    inputState,
                    onRequest as androidx.compose.runtime.State<Any?>,
                    null
                )
                // key1 and key2 are null, so the keys array alone identifies the element; the
                // modifier returned is the result of l on the incoming one.
                modifier = modifier.l(SuspendPointerInputElement(null, null, keys, pointerHandler))
            }
            composerImpl.u(false)
            modifier
        }

        else -> {
            // p1 must be a v.a0_2, or the cast throws before anything is drawn.
            p1 as v.a0_2
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            // Masks bits 0x51 of changed. Only when exactly 16 remains and H() is true does b0()
            // run instead of the body. Example: changed = 0x10 leaves 0x10, so H() decides;
            // changed = 0x11 leaves 0x11, so the body always runs.
            if ((changed and 0x51) == 16 && (composer as j0.b0_2).H()) {
                (composer as j0.b0_2).b0()
            } else {
                // Every node in the card starts from this same u0.m_2.c value.
                val modifierCompanion = u0.m_2.c
                // 16f reaches only the outer column through a_2.r; the rows start from the bare
                // value or a c_2 wrapper.
                val cardPadding = androidx.compose.foundation.layout.a_2.r(modifierCompanion, 16f)
                // 10f is the outer column's arrangement argument; the details column uses
                // itemSpacing, which is 8f.
                val columnArrangement = v.j_2.i(10f)
                // These casts cannot fail for an instance from the first constructor, the only one
                // that sets a non-zero mode.
                val fix = state as GnssFix
                val onModeChange = onSelect as (Any?) -> Any?
                val gnssParams = params as GnssParams
                val onRefreshRateChange = onRefresh as (Any?) -> Any?
                val onRequestPermission = onRequest as () -> Any?
                val composerImpl = composer as j0.b0_2

                // Card column
                composerImpl.g0(-483455358)
                // The same value is passed again when the details column is built.
                val start = u0.a_2.s
                val columnPolicy = v.z_2.a(columnArrangement, start, composerImpl)
                composerImpl.g0(-1323940314)
                // Captured before the node is emitted and compared against K() afterwards.
                val columnHash = composerImpl.N
                val columnLocals = composerImpl.o()
                val nodeFactory = o1.l_2.b
                val columnContent = androidx.compose.ui.layout.a_2.m(cardPadding)
                val applier = composerImpl.a
                // If the applier is not an androidx.compose.runtime.Applier, Z0 runs and a NullPointerException is thrown, so
                // nothing below executes. The same check guards every layout node in this card.
                if (applier !is androidx.compose.runtime.Applier<*>) {
                    w5.a0_2.Z0()
                    throw NullPointerException()
                }
                // When M is true the node factory is passed to n; otherwise v0 runs. Every node
                // block below repeats this choice.
                composerImpl.j0()
                if (composerImpl.M) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.v0()
                }
                // The three o1.l_2 values are read once and reused by every node block, each
                // applying policy, then locals, then the conditional hash step.
                val setMeasurePolicy = o1.l_2.f
                w5.a0_2.w1(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocals = o1.l_2.e
                w5.a0_2.w1(composerImpl, columnLocals, setLocals)
                val setCompositeHash = o1.l_2.i
                // Runs when M is true or when K() differs from the hash captured earlier. Example:
                // M false and K() equal to columnHash skips C.
                if (composerImpl.M || composerImpl.K() != columnHash) {
                    m3.u_2.C(columnHash, composerImpl, columnHash, setCompositeHash)
                }
                // F here is matched by the H call that ends the card branch; each row below opens
                // with F and closes with H in the same way.
                m3.u_2.F(composerImpl, columnContent, composerImpl, 0, 2058660585)

                // Title row
                val centerVertically = u0.a_2.q
                // 8f is shared by the title row, the permission row and the details column.
                val itemSpacing = 8f
                // 693286680 is also the key passed directly to g0 before each value row, which
                // builds its policy with v.k1_2.a instead.
                val titleRowPolicy = m3.u_2.y(itemSpacing, composerImpl, 693286680, centerVertically, composerImpl)
                composerImpl.g0(-1323940314)
                val titleRowHash = composerImpl.N
                val titleRowLocals = composerImpl.o()
                val titleRowContent = androidx.compose.ui.layout.a_2.m(modifierCompanion)
                if (applier !is androidx.compose.runtime.Applier<*>) {
                    w5.a0_2.Z0()
                    throw NullPointerException()
                }
                composerImpl.j0()
                if (composerImpl.M) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.v0()
                }
                w5.a0_2.w1(composerImpl, titleRowPolicy, setMeasurePolicy)
                w5.a0_2.w1(composerImpl, titleRowLocals, setLocals)
                if (composerImpl.M || composerImpl.K() != titleRowHash) {
                    m3.u_2.C(titleRowHash, composerImpl, titleRowHash, setCompositeHash)
                }
                m3.u_2.F(composerImpl, titleRowContent, composerImpl, 0, 2058660585)
                val rowScope = v.m1_2.a
                // The title uses style i of the h0.e8 read through typographyLocal, while the
                // refresh label and permission text use style l.
                val title = f0.b_2.i3(R.string.sensor_gnss_title, composerImpl)
                val typographyLocal = h0.f8.a
                val titleStyle = (composerImpl.l(typographyLocal) as h0.e8).i
                h0.c8.b(title, null, t4.c_2.f(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composerImpl, 0, 0, 65530)
                // Exactly one of two calls runs, keyed 158683357 or 158683936. They differ in the
                // t4.c_2 accessor (e or h), the factor (0.18 or 0.15) and the q4.m0_2 value (e or
                // f).
                if (!hasHardware) {
                    composerImpl.g0(158683357)
                    h0.z5_2.a(null, b0.f_2.a(4), z0.q_2.b(t4.c_2.e(composerImpl), 0.18f), 0L, 0.0f, 0.0f, null, q4.m0_2.e,
                            composerImpl, 12582912, 121)
                    composerImpl.u(false)
                } else {
                    composerImpl.g0(158683936)
                    h0.z5_2.a(null, b0.f_2.a(4), z0.q_2.b(t4.c_2.h(composerImpl), 0.15f), 0L, 0.0f, 0.0f, null, q4.m0_2.f,
                            composerImpl, 12582912, 121)
                    composerImpl.u(false)
                }
                // Gets the same rowScope.a(1.0f, true) value that each value cell and the refresh
                // control receive.
                androidx.compose.foundation.layout.a_2.e(rowScope.a(1.0f, true), composerImpl, 0)
                val offLabel = f0.b_2.i3(R.string.sensor_more_mode_off, composerImpl)
                val sampleLabel = f0.b_2.i3(R.string.sensor_more_mode_sample, composerImpl)
                val outputLabel = f0.b_2.i3(R.string.sensor_more_mode_output, composerImpl)
                // Ids 0, 1 and 2 are paired in that order with the off, sample and output labels;
                // selectedMode and onModeChange are passed alongside them.
                val modeOptions = arrayOf(Pair(0, offLabel), Pair(1, sampleLabel), Pair(2, outputLabel))
                // The options get a fixed 176f through c_2.q, while the refresh and value rows use
                // c_2.f with 1.0f.
                f0.b_2.U(f0.a_2.D1(*modeOptions), selectedMode, onModeChange,
                        androidx.compose.foundation.layout.c_2.q(modifierCompanion, 176f), false, true,
                        composerImpl, 199680, 16)
                // Closes the title row; H takes the same four booleans at every row and column
                // end.
                m3.u_2.H(composerImpl, false, true, false, false)

                // Refresh rate row
                val refreshRowModifier = androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0f)
                // 12f, wider than the 8f of the title and permission rows.
                val refreshRowPolicy = m3.u_2.y(12f, composerImpl, 693286680, centerVertically, composerImpl)
                composerImpl.g0(-1323940314)
                val refreshRowHash = composerImpl.N
                val refreshRowLocals = composerImpl.o()
                val refreshRowContent = androidx.compose.ui.layout.a_2.m(refreshRowModifier)
                if (applier !is androidx.compose.runtime.Applier<*>) {
                    w5.a0_2.Z0()
                    throw NullPointerException()
                }
                composerImpl.j0()
                if (composerImpl.M) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.v0()
                }
                w5.a0_2.w1(composerImpl, refreshRowPolicy, setMeasurePolicy)
                w5.a0_2.w1(composerImpl, refreshRowLocals, setLocals)
                if (composerImpl.M || composerImpl.K() != refreshRowHash) {
                    m3.u_2.C(refreshRowHash, composerImpl, refreshRowHash, setCompositeHash)
                }
                m3.u_2.F(composerImpl, refreshRowContent, composerImpl, 0, 2058660585)
                val refreshLabel = f0.b_2.i3(R.string.sensor_more_refresh_rate, composerImpl)
                val refreshLabelStyle = (composerImpl.l(typographyLocal) as h0.e8).l
                h0.c8.b(refreshLabel, null, t4.c_2.g(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        refreshLabelStyle, composerImpl, 0, 0, 65530)
                // The stored rateMs goes through RefreshRate.fromRate before it is shown.
                // The change callback is onRefreshRateChange.
                f0.b_2.E0(RefreshRate.fromRate(gnssParams.rateMs), onRefreshRateChange, rowScope.a(1.0f, true),
                        composerImpl, 0, 0)
                m3.u_2.H(composerImpl, false, true, false, false)

                // The checks run in priority order: no hardware, then no permission, then no fix,
                // with details only when all pass. Example: hasHardware false with hasPermission
                // false shows only the no-hardware message.
                if (!hasHardware) {
                    composerImpl.g0(-1758798828)
                    // Each message call passes 0 first and the resolved string last.
                    f0.b_2.I0(0, composerImpl, f0.b_2.i3(R.string.sensor_gnss_no_hardware, composerImpl))
                    composerImpl.u(false)
                } else if (!hasPermission) {
                    // Permission hint with request button
                    composerImpl.g0(-1758798733)
                    val permissionRowModifier = androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0f)
                    // Same policy arguments as the title row: itemSpacing and centerVertically.
                    val permissionRowPolicy = m3.u_2.y(itemSpacing, composerImpl, 693286680, centerVertically, composerImpl)
                    composerImpl.g0(-1323940314)
                    val permissionRowHash = composerImpl.N
                    val permissionRowLocals = composerImpl.o()
                    val permissionRowContent = androidx.compose.ui.layout.a_2.m(permissionRowModifier)
                    if (applier !is androidx.compose.runtime.Applier<*>) {
                        w5.a0_2.Z0()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory)
                    } else {
                        composerImpl.v0()
                    }
                    w5.a0_2.w1(composerImpl, permissionRowPolicy, setMeasurePolicy)
                    w5.a0_2.w1(composerImpl, permissionRowLocals, setLocals)
                    if (composerImpl.M || composerImpl.K() != permissionRowHash) {
                        m3.u_2.C(permissionRowHash, composerImpl, permissionRowHash, setCompositeHash)
                    }
                    m3.u_2.F(composerImpl, permissionRowContent, composerImpl, 0, 2058660585)
                    val permissionText = f0.b_2.i3(R.string.sensor_gnss_permission, composerImpl)
                    val permissionStyle = (composerImpl.l(typographyLocal) as h0.e8).l
                    val permissionColor = t4.c_2.g(composerImpl)
                    // The last int is 65528, which differs from the 65530 used in the other text
                    // calls by 2. This is the only text call here whose second argument is a
                    // modifier instead of null.
                    h0.c8.b(permissionText, rowScope.a(1.0f, true), permissionColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, permissionStyle, composerImpl, 0, 0, 65528)
                    // The only place in the card branch where the request callback is passed.
                    w5.a0_2.p(onRequestPermission, null, false, null, null, null, null, null, null, q4.m0_2.g, composerImpl,
                            805306368, 510)
                    m3.u_2.H(composerImpl, false, true, false, false)
                    // Closes the g0 keyed -1758798733 after the row's H.
                    composerImpl.u(false)
                } else if (!fix.hasFix) {
                    composerImpl.g0(-1758797985)
                    f0.b_2.I0(0, composerImpl, f0.b_2.i3(R.string.sensor_gnss_no_fix, composerImpl))
                    composerImpl.u(false)
                } else {
                    // Fix details in rows of two values
                    composerImpl.g0(-1758797907)
                    // The details column reuses the start value, with 8f instead of the outer 10f.
                    val detailsArrangement = v.j_2.i(itemSpacing)
                    composerImpl.g0(-483455358)
                    val detailsPolicy = v.z_2.a(detailsArrangement, start, composerImpl)
                    composerImpl.g0(-1323940314)
                    val detailsHash = composerImpl.N
                    val detailsLocals = composerImpl.o()
                    val detailsContent = androidx.compose.ui.layout.a_2.m(modifierCompanion)
                    if (applier !is androidx.compose.runtime.Applier<*>) {
                        w5.a0_2.Z0()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory)
                    } else {
                        composerImpl.v0()
                    }
                    w5.a0_2.w1(composerImpl, detailsPolicy, setMeasurePolicy)
                    w5.a0_2.w1(composerImpl, detailsLocals, setLocals)
                    if (composerImpl.M || composerImpl.K() != detailsHash) {
                        m3.u_2.C(detailsHash, composerImpl, detailsHash, setCompositeHash)
                    }
                    m3.u_2.F(composerImpl, detailsContent, composerImpl, 0, 2058660585)

                    val positionRowModifier = androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0f)
                    // Each value row uses v.j_2.a and u0.a_2.p for its policy, unlike the title,
                    // refresh and permission rows.
                    composerImpl.g0(693286680)
                    val rowArrangement = v.j_2.a
                    val top = u0.a_2.p
                    val positionRowPolicy = v.k1_2.a(rowArrangement, top, composerImpl)
                    composerImpl.g0(-1323940314)
                    val positionRowHash = composerImpl.N
                    val positionRowLocals = composerImpl.o()
                    val positionRowContent = androidx.compose.ui.layout.a_2.m(positionRowModifier)
                    if (applier !is androidx.compose.runtime.Applier<*>) {
                        w5.a0_2.Z0()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory)
                    } else {
                        composerImpl.v0()
                    }
                    w5.a0_2.w1(composerImpl, positionRowPolicy, setMeasurePolicy)
                    w5.a0_2.w1(composerImpl, positionRowLocals, setLocals)
                    if (composerImpl.M || composerImpl.K() != positionRowHash) {
                        m3.u_2.C(positionRowHash, composerImpl, positionRowHash, setCompositeHash)
                    }
                    m3.u_2.F(composerImpl, positionRowContent, composerImpl, 0, 2058660585)
                    val latitudeLabel = f0.b_2.i3(R.string.sensor_gnss_lat, composerImpl)
                    // Locale.US is passed with every pattern. Under String.format, Locale.US gives
                    // a dot decimal separator regardless of the device locale.
                    val locale = Locale.US
                    // Latitude and longitude use six decimals with a degree sign. Example:
                    // 48.1371549 gives 48.137155°.
                    f0.b_2.H0(latitudeLabel,
                            androidx.datastore.preferences.protobuf.a_2.p(arrayOf<Any?>(fix.latitude), 1, locale,
                            "%.6f\u00b0", "format(...)"), rowScope.a(1.0f, true), composerImpl, 0, 0)
                    f0.b_2.H0(f0.b_2.i3(R.string.sensor_gnss_lon, composerImpl),
                            androidx.datastore.preferences.protobuf.a_2.p(arrayOf<Any?>(fix.longitude), 1, locale,
                            "%.6f\u00b0", "format(...)"), rowScope.a(1.0f, true), composerImpl, 0, 0)
                    m3.u_2.H(composerImpl, false, true, false, false)

                    val motionRowModifier = androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0f)
                    composerImpl.g0(693286680)
                    val motionRowPolicy = v.k1_2.a(rowArrangement, top, composerImpl)
                    composerImpl.g0(-1323940314)
                    val motionRowHash = composerImpl.N
                    val motionRowLocals = composerImpl.o()
                    val motionRowContent = androidx.compose.ui.layout.a_2.m(motionRowModifier)
                    if (applier !is androidx.compose.runtime.Applier<*>) {
                        w5.a0_2.Z0()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory)
                    } else {
                        composerImpl.v0()
                    }
                    w5.a0_2.w1(composerImpl, motionRowPolicy, setMeasurePolicy)
                    w5.a0_2.w1(composerImpl, motionRowLocals, setLocals)
                    if (composerImpl.M || composerImpl.K() != motionRowHash) {
                        m3.u_2.C(motionRowHash, composerImpl, motionRowHash, setCompositeHash)
                    }
                    m3.u_2.F(composerImpl, motionRowContent, composerImpl, 0, 2058660585)
                    // Altitude uses one decimal and speed two. Example: 523.46 gives 523.5 m, and
                    // 1.234 gives 1.23 m/s.
                    f0.b_2.H0(f0.b_2.i3(R.string.sensor_gnss_alt, composerImpl),
                            androidx.datastore.preferences.protobuf.a_2.p(arrayOf<Any?>(fix.altitude), 1, locale,
                            "%.1f m", "format(...)"), rowScope.a(1.0f, true), composerImpl, 0, 0)
                    f0.b_2.H0(f0.b_2.i3(R.string.sensor_gnss_speed, composerImpl),
                            androidx.datastore.preferences.protobuf.a_2.p(arrayOf<Any?>(fix.speed), 1, locale,
                            "%.2f m/s", "format(...)"), rowScope.a(1.0f, true), composerImpl, 0, 0)
                    m3.u_2.H(composerImpl, false, true, false, false)

                    val bearingRowModifier = androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0f)
                    composerImpl.g0(693286680)
                    val bearingRowPolicy = v.k1_2.a(rowArrangement, top, composerImpl)
                    composerImpl.g0(-1323940314)
                    val bearingRowHash = composerImpl.N
                    val bearingRowLocals = composerImpl.o()
                    val bearingRowContent = androidx.compose.ui.layout.a_2.m(bearingRowModifier)
                    if (applier !is androidx.compose.runtime.Applier<*>) {
                        w5.a0_2.Z0()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory)
                    } else {
                        composerImpl.v0()
                    }
                    w5.a0_2.w1(composerImpl, bearingRowPolicy, setMeasurePolicy)
                    w5.a0_2.w1(composerImpl, bearingRowLocals, setLocals)
                    if (composerImpl.M || composerImpl.K() != bearingRowHash) {
                        m3.u_2.C(bearingRowHash, composerImpl, bearingRowHash, setCompositeHash)
                    }
                    m3.u_2.F(composerImpl, bearingRowContent, composerImpl, 0, 2058660585)
                    // Bearing uses %.0f, so 359.6 rounds to 360°; accuracy uses one decimal in
                    // metres.
                    f0.b_2.H0(f0.b_2.i3(R.string.sensor_gnss_bearing, composerImpl),
                            androidx.datastore.preferences.protobuf.a_2.p(arrayOf<Any?>(fix.bearing), 1, locale,
                            "%.0f\u00b0", "format(...)"), rowScope.a(1.0f, true), composerImpl, 0, 0)
                    f0.b_2.H0(f0.b_2.i3(R.string.sensor_gnss_accuracy, composerImpl),
                            androidx.datastore.preferences.protobuf.a_2.p(arrayOf<Any?>(fix.accuracy), 1, locale,
                            "%.1f m", "format(...)"), rowScope.a(1.0f, true), composerImpl, 0, 0)
                    m3.u_2.H(composerImpl, false, true, false, false)

                    val statusRowModifier = androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0f)
                    composerImpl.g0(693286680)
                    val statusRowPolicy = v.k1_2.a(rowArrangement, top, composerImpl)
                    composerImpl.g0(-1323940314)
                    val statusRowHash = composerImpl.N
                    val statusRowLocals = composerImpl.o()
                    val statusRowContent = androidx.compose.ui.layout.a_2.m(statusRowModifier)
                    if (applier !is androidx.compose.runtime.Applier<*>) {
                        w5.a0_2.Z0()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory)
                    } else {
                        composerImpl.v0()
                    }
                    w5.a0_2.w1(composerImpl, statusRowPolicy, setMeasurePolicy)
                    w5.a0_2.w1(composerImpl, statusRowLocals, setLocals)
                    if (composerImpl.M || composerImpl.K() != statusRowHash) {
                        m3.u_2.C(statusRowHash, composerImpl, statusRowHash, setCompositeHash)
                    }
                    m3.u_2.F(composerImpl, statusRowContent, composerImpl, 0, 2058660585)
                    // satellites goes through toString with no locale argument.
                    f0.b_2.H0(f0.b_2.i3(R.string.sensor_gnss_satellites, composerImpl), fix.satellites.toString(),
                            rowScope.a(1.0f, true), composerImpl, 0, 0)
                    // The status value is always the fix-yes string, since this branch runs only
                    // when hasFix is true.
                    f0.b_2.H0(f0.b_2.i3(R.string.sensor_gnss_status, composerImpl),
                            f0.b_2.i3(R.string.sensor_gnss_fix_yes, composerImpl), rowScope.a(1.0f, true), composerImpl, 0, 0)
                    // The first H closes the status row, the second the details column, and
                    // u(false) closes the g0 keyed -1758797907.
                    m3.u_2.H(composerImpl, false, true, false, false)
                    m3.u_2.H(composerImpl, false, true, false, false)
                    composerImpl.u(false)
                }
                // Closes the outer card column after whichever status section ran.
                m3.u_2.H(composerImpl, false, true, false, false)
            }
            // The card branch returns Unit whether the body or b0() ran.
            Unit
        }
    }
}
