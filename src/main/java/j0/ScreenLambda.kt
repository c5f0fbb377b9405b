// LayoutWeightElement is internal to the layout library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package j0

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.LayoutWeightElement
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.OutputConfig
import com.torsavo.zaltavel.data.model.QuickCommand
import com.torsavo.zaltavel.data.model.ScreenParams
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import fileshare.IncomingFiles
import app.serial.RequestStatus as TransferState
import app.gnss.c8
import app.gnss.e8
import app.gnss.f8
import app.gnss.r6_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import output.OutputOption
import app.sensor.c4_2
import screen.PixelFormat
import screen.RefreshDirection
import screen.ScreenSetting

/**
 * Three-argument lambda shared by several screens; [variant] selects which body runs
 * and [first], [second] and [third] hold the captured values of that body.
 */
class z_2 : kotlin.jvm.internal.p_2<Any?>, (Any?, Any?, Any?) -> Any? {
    /**
     * Selects which body runs. invoke handles 0 and 1 itself. It sends 4 and 9 to rowContent and
     * every other value, including 3, to columnContent. columnContent then treats any value
     * without its own branch as the quick-command row, so an unknown number does not fail; it
     * draws that row.
     */
    @JvmField
    val variant: Int

    /**
     * The type each body casts first, second and third to depends on variant. For example, variant
     * 7 expects ScreenParams, GatewayViewModel and a State holding a Bitmap. A wrong type passes
     * construction and fails with ClassCastException only when that body runs and gets past its
     * skip check.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, variant: Int) : super(3) {
        // Stores the captured values without checking them. The caller must pair each value with
        // the variant whose body casts it to the matching type.
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixes variant 4 for the button row. The order differs from the general constructor: the list
     * goes to third, the click callback to first and the label to second, matching the casts in
     * rowContent.
     */
    constructor(items: List<*>, onClick: () -> Any?, label: String) : super(3) {
        variant = 4
        third = items
        first = onClick
        second = label
    }

    /** Card listing incoming file transfers with their states. */
    private fun incomingCardContent(scope: v.a0_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        // Skip check shared by every composable body here. When changed masked with 0x51 equals
        // exactly 16 and H() returns true, b0() runs and the body returns without emitting
        // anything. For changed = 16 the mask gives 16 and skipping is possible. For 17 it gives
        // 17, and for 80 it gives 80, so the body always runs.
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as b0_2
            if (composerImpl.H()) {
                composerImpl.b0()
                return
            }
        }
        // Every modifier chain in this card starts from base, so each row and column builds its
        // own modifier rather than sharing one.
        val base = u0.m_2.c
        val cardModifier = androidx.compose.foundation.layout.a_2.r(
            androidx.compose.foundation.layout.c_2.f(base, 1.0f), 16f
        )
        // The same 8f gap is used between the card's column children and between the items inside
        // each file row.
        val spacing = 8f
        val columnArrangement = v.j_2.i(spacing)
        // These casts come after the skip check, so a skipped pass never checks the captured
        // types.
        val incoming = first as IncomingFiles
        val actionState = second as m1_2<*>
        val runningState = third as m1_2<*>
        val composerImpl = composer as b0_2
        composerImpl.g0(-483455358)
        val start = u0.a_2.s
        val columnPolicy = v.z_2.a(columnArrangement, start, composerImpl)
        composerImpl.g0(-1323940314)
        // The hash is read before the node is emitted and compared after it. It is written again
        // only when M is set or when the value returned by K() differs from it.
        val columnHash = composerImpl.N
        val columnLocals = composerImpl.o()
        val columnFactory = o1.l_2.b
        val columnBody = androidx.compose.ui.layout.a_2.m(cardModifier)
        // Each row, column and box below repeats this same sequence: the applier check, j0(), the
        // branch on M between n(factory) and v0(), then the policy, the locals and the hash. Keep
        // each copy complete and in this order when adding or removing a layout.
        if (composerImpl.a !is androidx.compose.runtime.Applier<*>) {
            w5.a0_2.Z0()
        }
        composerImpl.j0()
        if (composerImpl.M) {
            composerImpl.n(columnFactory)
        } else {
            composerImpl.v0()
        }
        w5.a0_2.w1(composerImpl, columnPolicy, o1.l_2.f)
        w5.a0_2.w1(composerImpl, columnLocals, o1.l_2.e)
        val setColumnHash = o1.l_2.i
        if (composerImpl.M || composerImpl.K() != columnHash) {
            m3.u_2.C(columnHash, composerImpl, columnHash, setColumnHash)
        }
        m3.u_2.D(0, columnBody, v2_2(composerImpl), composerImpl, 2058660585)
        // doneCount counts only files in DONE state. With three files of which two are DONE it is
        // 2; that number becomes the title's format argument and decides whether the header action
        // appears.
        val doneCount = incoming.files.count { it.state == TransferState.DONE }
        val headerModifier = androidx.compose.foundation.layout.c_2.f(base, 1.0f)
        val spaceBetween = v.j_2.g
        val centerVertically = u0.a_2.q
        composerImpl.g0(693286680)
        val headerPolicy = v.k1_2.a(spaceBetween, centerVertically, composerImpl)
        composerImpl.g0(-1323940314)
        val headerHash = composerImpl.N
        val headerLocals = composerImpl.o()
        val headerFactory = o1.l_2.b
        val headerBody = androidx.compose.ui.layout.a_2.m(headerModifier)
        if (composerImpl.a !is androidx.compose.runtime.Applier<*>) {
            w5.a0_2.Z0()
        }
        composerImpl.j0()
        if (composerImpl.M) {
            composerImpl.n(headerFactory)
        } else {
            composerImpl.v0()
        }
        w5.a0_2.w1(composerImpl, headerPolicy, o1.l_2.f)
        w5.a0_2.w1(composerImpl, headerLocals, o1.l_2.e)
        val setHeaderHash = o1.l_2.i
        if (composerImpl.M || composerImpl.K() != headerHash) {
            m3.u_2.C(headerHash, composerImpl, headerHash, setHeaderHash)
        }
        m3.u_2.D(0, headerBody, v2_2(composerImpl), composerImpl, 2058660585)
        // The title string takes doneCount as its only format argument, so it reports finished
        // files, not the total in incoming.files.
        val title = f0.b_2.j3(R.string.fileshare_incoming_title, arrayOf<Any?>(doneCount), composerImpl)
        val typographyLocal = f8.a
        val titleStyle = (composerImpl.l(typographyLocal) as e8).h
        c8.b(title, null, t4.c_2.f(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            titleStyle, composerImpl, 0, 0, 65530)
        composerImpl.g0(-1192067133)
        val empty = l_2.b
        // The header action is emitted only when at least one file is DONE. With zero finished
        // files the header row holds just the title.
        if (doneCount > 0) {
            composerImpl.g0(1659312088)
            val changedAction = composerImpl.f(actionState)
            val remembered = composerImpl.K()
            // The value from K() is reused unless actionState reports a change or the value equals
            // the marker empty. In either of those cases a fresh callback is built from
            // actionState with tag 9. Tag 10 below builds a different callback from the same state
            // for each finished file.
            val onHeaderAction = (if (changedAction || remembered === empty)
                androidx.datastore.preferences.protobuf.a_2.d(actionState, 9, composerImpl)
            else
                remembered) as () -> Unit
            composerImpl.u(false)
            w5.a0_2.p(onHeaderAction, null, false, null, null, null, null, null, null, k4.c_2.g, composerImpl,
                805306368, 510)
        }
        // Ends the header row; the empty message or the file rows that follow belong to the outer
        // card column.
        m3.u_2.H(composerImpl, false, false, true, false)
        composerImpl.u(false)
        // An empty list shows a single message in place of rows. When f0.a_2.f0(runningState) is
        // true the running text is used under key -1192066586; otherwise the stopped text is used
        // under key -1192066523.
        if (incoming.files.isEmpty()) {
            composerImpl.g0(-1192066667)
            val groupKey: Int
            val messageId: Int
            if (f0.a_2.f0(runningState)) {
                groupKey = -1192066586
                messageId = R.string.fileshare_incoming_empty_running
            } else {
                groupKey = -1192066523
                messageId = R.string.fileshare_incoming_empty_stopped
            }
            val message = m3.u_2.t(composerImpl, groupKey, messageId, composerImpl, false)
            val messageStyle = (composerImpl.l(typographyLocal) as e8).l
            c8.b(message, null, t4.c_2.g(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, messageStyle, composerImpl, 0, 0, 65530)
            composerImpl.u(false)
        } else {
            composerImpl.g0(-1192066271)
            // Rows follow the order of incoming.files; nothing here sorts or filters them, so
            // finished and failed files appear side by side.
            for (file in incoming.files) {
                // A new SimpleDateFormat is built for each file on every pass. The pattern gives
                // month, day and 24-hour time in the default locale and time zone, and file.time
                // is read as epoch milliseconds by Date.
                val time = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(file.time))
                val rowModifier = androidx.compose.foundation.layout.c_2.f(base, 1.0f)
                // Each file becomes a row. A weighted column holds the name and details, followed
                // by the state label and, for finished files only, an action button.
                val rowPolicy = m3.u_2.y(spacing, composerImpl, 693286680, centerVertically, composerImpl)
                composerImpl.g0(-1323940314)
                val rowHash = composerImpl.N
                val rowLocals = composerImpl.o()
                val rowFactory = o1.l_2.b
                val rowBody = androidx.compose.ui.layout.a_2.m(rowModifier)
                if (composerImpl.a !is androidx.compose.runtime.Applier<*>) {
                    w5.a0_2.Z0()
                }
                composerImpl.j0()
                if (composerImpl.M) {
                    composerImpl.n(rowFactory)
                } else {
                    composerImpl.v0()
                }
                val setPolicy = o1.l_2.f
                w5.a0_2.w1(composerImpl, rowPolicy, setPolicy)
                val setLocals = o1.l_2.e
                w5.a0_2.w1(composerImpl, rowLocals, setLocals)
                val setRowHash = o1.l_2.i
                if (composerImpl.M || composerImpl.K() != rowHash) {
                    m3.u_2.C(rowHash, composerImpl, rowHash, setRowHash)
                }
                m3.u_2.D(0, rowBody, v2_2(composerImpl), composerImpl, 2058660585)
                if (!(1.0f > 0.0)) {
                    val message = androidx.datastore.preferences.protobuf.a_2.i(
                        "invalid weight ", 1.0f, "; must be greater than zero"
                    )
                    throw IllegalArgumentException(message.toString())
                }
                // LayoutWeightElement(1.0f, true) makes the name and details column take the width
                // left after the state label and button are measured.
                val weight = LayoutWeightElement(1.0f, true)
                composerImpl.g0(-483455358)
                val infoPolicy = v.z_2.a(v.j_2.c, start, composerImpl)
                composerImpl.g0(-1323940314)
                val infoHash = composerImpl.N
                val infoLocals = composerImpl.o()
                val infoBody = androidx.compose.ui.layout.a_2.m(weight)
                if (composerImpl.a !is androidx.compose.runtime.Applier<*>) {
                    w5.a0_2.Z0()
                }
                composerImpl.j0()
                if (composerImpl.M) {
                    composerImpl.n(rowFactory)
                } else {
                    composerImpl.v0()
                }
                w5.a0_2.w1(composerImpl, infoPolicy, setPolicy)
                w5.a0_2.w1(composerImpl, infoLocals, setLocals)
                if (composerImpl.M || composerImpl.K() != infoHash) {
                    m3.u_2.C(infoHash, composerImpl, infoHash, setRowHash)
                }
                m3.u_2.D(0, infoBody, v2_2(composerImpl), composerImpl, 2058660585)
                // The name uses the k style from h0.z1_2.h(composerImpl), and the details line
                // uses the o style from the same call, so both follow the current theme lookup.
                val fileName = file.name
                val nameStyle = h0.z1_2.h(composerImpl).k
                c8.b(fileName, null, t4.c_2.f(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                    null, nameStyle, composerImpl, 0, 3072, 57338)
                // The details line joins three parts: the size text from f0.a_2.z0(file.size), a
                // middle dot with a space on each side, and the formatted time.
                val details = f0.a_2.z0(file.size) + " \u00b7 " + time
                val detailsStyle = h0.z1_2.h(composerImpl).o
                c8.b(details, null, t4.c_2.g(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, detailsStyle, composerImpl, 0, 0, 65530)
                m3.u_2.H(composerImpl, false, true, false, false)
                // DONE shows the received text in t4.c_2.h. ACCEPTED shows the receiving text and
                // PENDING the pending text, both in t4.c_2.g, the same color as the details line.
                // Any other state falls to the last branch.
                val state = file.state
                val done = TransferState.DONE
                if (state == done) {
                    composerImpl.g0(-978993795)
                    val label = f0.b_2.i3(R.string.fileshare_state_received, composerImpl)
                    val labelStyle = h0.z1_2.h(composerImpl).n
                    c8.b(label, null, t4.c_2.h(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, labelStyle, composerImpl, 0, 0, 65530)
                    composerImpl.u(false)
                } else if (file.state == TransferState.ACCEPTED) {
                    composerImpl.g0(-978993552)
                    val label = f0.b_2.i3(R.string.fileshare_state_receiving, composerImpl)
                    val labelStyle = h0.z1_2.h(composerImpl).n
                    c8.b(label, null, t4.c_2.g(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, labelStyle, composerImpl, 0, 0, 65530)
                    composerImpl.u(false)
                } else if (file.state == TransferState.PENDING) {
                    composerImpl.g0(-978993301)
                    val label = f0.b_2.i3(R.string.fileshare_state_pending, composerImpl)
                    val labelStyle = h0.z1_2.h(composerImpl).n
                    c8.b(label, null, t4.c_2.g(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, labelStyle, composerImpl, 0, 0, 65530)
                    composerImpl.u(false)
                } else {
                    // REJECTED shows the rejected text. Any state not matched by the earlier
                    // checks shows the failed text. Both use t4.c_2.e and get separate group keys,
                    // so switching between them is tracked as a branch change.
                    composerImpl.g0(-978993090)
                    val labelKey: Int
                    val labelId: Int
                    if (file.state == TransferState.REJECTED) {
                        labelKey = -978992959
                        labelId = R.string.fileshare_state_rejected
                    } else {
                        labelKey = -978992904
                        labelId = R.string.fileshare_state_failed
                    }
                    val label = m3.u_2.t(composerImpl, labelKey, labelId, composerImpl, false)
                    val labelStyle = h0.z1_2.h(composerImpl).n
                    c8.b(label, null, t4.c_2.e(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, labelStyle, composerImpl, 0, 0, 65530)
                    composerImpl.u(false)
                }
                composerImpl.g0(-1192063883)
                // The per-file button is emitted only for DONE files. This matches the header
                // action, which is emitted only when doneCount is above zero.
                if (file.state == done) {
                    composerImpl.g0(1659315362)
                    val changedAction = composerImpl.f(actionState)
                    var remembered = composerImpl.K()
                    if (changedAction || remembered === empty) {
                        remembered = androidx.datastore.preferences.protobuf.a_2.d(actionState, 10, composerImpl)
                    }
                    val onFileAction = remembered as () -> Unit
                    composerImpl.u(false)
                    // The button's content is k4.c_2.h, and onFileAction is the tag 10 callback
                    // built from actionState, not from the file. So every finished row gets the
                    // same callback.
                    c0.k1_2.i(onFileAction, null, false, null, null, k4.c_2.h, composerImpl, 196608, 30)
                }
                m3.u_2.H(composerImpl, false, false, true, false)
                composerImpl.u(false)
            }
            // Ends the group opened for the non-empty list before the loop.
            composerImpl.u(false)
        }
        // Ends the card column opened at the start of this method.
        m3.u_2.H(composerImpl, false, true, false, false)
    }

    /**
     * Handles every column-scoped body. The values set before the when are shared read-only
     * constants. Each branch repeats the skip check and only then casts first, second and third to
     * its own types.
     */
    fun columnContent(scope: v.a0_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        val empty = l_2.b
        val centerVertically = u0.a_2.q
        val start = u0.a_2.s
        val zero = 0
        val base = u0.m_2.c
        when (variant) {
            2 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                // Emits one entry per OutputOption value, in enum order. The text lambda for each
                // entry captures that option and selection, with tag 16.
                val options = OutputOption.entries
                val config = first as OutputConfig
                val selection = second as m1_2<*>
                val expanded = third as m1_2<*>
                for (option in options) {
                    val text = w5.a0_2.c0(composer, -4348674, s.c0_2(16, option, selection))
                    val composerImpl = composer as b0_2
                    composerImpl.g0(-1979727639)
                    // Uses or rather than ||, so f() runs for all four inputs on every pass, even
                    // when an earlier one already reported a change.
                    val invalid = composerImpl.f(config) or composerImpl.f(selection) or composerImpl.f(option) or
                        composerImpl.f(expanded)
                    var remembered = composerImpl.K()
                    if (invalid || remembered === empty) {
                        // The callback captures config, option, selection and expanded with tag 5.
                        // It is passed to t0 and then cast to () -> Unit for the entry. An
                        // unchanged pass reuses the value returned by K() instead.
                        val onOptionClick = q.n0_2(config, option, selection, expanded, 5)
                        composerImpl.t0(onOptionClick)
                        remembered = onOptionClick
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.u(false)
                    c0.k1_2.h(text, onClick, null, null, null, false, null, null, null, composer, 6, 508)
                }
                return
            }
            3 -> {
                incomingCardContent(scope, composer, changed)
                return
            }
            5 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                // Follows the same entry pattern for every ScreenSetting value. onSelect is
                // checked through h() rather than f(), and the callback is built with tag 14 from
                // onSelect, setting and expanded.
                val settings = ScreenSetting.entries
                val onSelect = first as (ScreenSetting) -> Unit
                val expanded = second as m1_2<*>
                val current = third as ScreenSetting
                for (setting in settings) {
                    // The text lambda captures setting and current with tag 20, in the same way
                    // the output entries capture option and selection.
                    val text = w5.a0_2.c0(composer, -517465075, s.c0_2(20, setting, current))
                    val composerImpl = composer as b0_2
                    composerImpl.g0(-1380271231)
                    val invalid = composerImpl.h(onSelect) or composerImpl.f(setting) or composerImpl.f(expanded)
                    var remembered = composerImpl.K()
                    if (invalid || remembered === empty) {
                        remembered = r.r1_2(onSelect, setting, expanded, 14)
                        composerImpl.t0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.u(false)
                    c0.k1_2.h(text, onClick, null, null, null, false, null, null, null, composer, 6, 508)
                }
                return
            }
            6 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                // Titled section: 16f padding and a 4f gap, a header row with the icon and title,
                // a 2f spacer, then the caller's content.
                val padded = androidx.compose.foundation.layout.a_2.r(base, 16f)
                val arrangement = v.j_2.i(4f)
                // content is invoked at the end with columnScope, this composer and 6, so it must
                // accept the same three-argument shape that this class implements.
                val content = first as (Any?, Any?, Any?) -> Any?
                val icon = second as d1.f_2
                val title = third as String
                val composerImpl = composer as b0_2
                composerImpl.g0(-483455358)
                val columnPolicy = v.z_2.a(arrangement, start, composerImpl)
                composerImpl.g0(-1323940314)
                val columnHash = composerImpl.N
                val columnLocals = composerImpl.o()
                val factory = o1.l_2.b
                val columnBody = androidx.compose.ui.layout.a_2.m(padded)
                val validApplier = composerImpl.a is androidx.compose.runtime.Applier<*>
                if (!validApplier) {
                    w5.a0_2.Z0()
                }
                composerImpl.j0()
                if (composerImpl.M) {
                    composerImpl.n(factory)
                } else {
                    composerImpl.v0()
                }
                val setPolicy = o1.l_2.f
                w5.a0_2.w1(composerImpl, columnPolicy, setPolicy)
                val setLocals = o1.l_2.e
                w5.a0_2.w1(composerImpl, columnLocals, setLocals)
                val setHash = o1.l_2.i
                if (composerImpl.M || composerImpl.K() != columnHash) {
                    m3.u_2.C(columnHash, composerImpl, columnHash, setHash)
                }
                m3.u_2.F(composerImpl, columnBody, composerImpl, zero, 2058660585)
                val columnScope = v.b0_2.a
                // The header row spaces the icon and the title 8f apart and centers them
                // vertically with the centerVertically constant.
                val rowPolicy = m3.u_2.y(8f, composerImpl, 693286680, centerVertically, composerImpl)
                composerImpl.g0(-1323940314)
                val rowHash = composerImpl.N
                val rowLocals = composerImpl.o()
                val rowBody = androidx.compose.ui.layout.a_2.m(base)
                if (!validApplier) {
                    w5.a0_2.Z0()
                }
                composerImpl.j0()
                if (composerImpl.M) {
                    composerImpl.n(factory)
                } else {
                    composerImpl.v0()
                }
                w5.a0_2.w1(composerImpl, rowPolicy, setPolicy)
                w5.a0_2.w1(composerImpl, rowLocals, setLocals)
                if (composerImpl.M || composerImpl.K() != rowHash) {
                    m3.u_2.C(rowHash, composerImpl, rowHash, setHash)
                }
                m3.u_2.F(composerImpl, rowBody, composerImpl, zero, 2058660585)
                val accent = t4.c_2.h(composerImpl)
                // The icon is drawn with c_2.n(base, 18f) as its modifier and the accent color
                // from t4.c_2.h.
                h0.s1_2.b(icon, null, androidx.compose.foundation.layout.c_2.n(base, 18f), accent, composerImpl, 432, 0)
                val titleStyle = (composerImpl.l(f8.a) as e8).i
                c8.b(title, null, t4.c_2.f(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, titleStyle, composerImpl, 0, 0, 65530)
                // Ends the header row before the spacer, so the spacer and content are stacked
                // under the header in the outer column.
                m3.u_2.H(composerImpl, false, true, false, false)
                androidx.compose.foundation.layout.a_2.e(
                    androidx.compose.foundation.layout.c_2.h(base, 2f), composerImpl, 6
                )
                // content runs inside the column, so whatever it emits follows the spacer. The
                // column is closed only after it returns.
                content.invoke(columnScope, composerImpl, 6)
                m3.u_2.H(composerImpl, false, true, false, false)
                return
            }
            7 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                // Preview card: 12f padding, a label, then a box that is full width and 240f high
                // and holds the rendered screen.
                val padded = androidx.compose.foundation.layout.a_2.r(base, 12f)
                val params = first as ScreenParams
                val viewModel = second as GatewayViewModel
                val frame = third as androidx.compose.runtime.State<*>
                val composerImpl = composer as b0_2
                composerImpl.g0(-483455358)
                val columnPolicy = v.z_2.a(v.j_2.c, start, composerImpl)
                composerImpl.g0(-1323940314)
                val columnHash = composerImpl.N
                val columnLocals = composerImpl.o()
                val factory = o1.l_2.b
                val columnBody = androidx.compose.ui.layout.a_2.m(padded)
                if (composerImpl.a !is androidx.compose.runtime.Applier<*>) {
                    w5.a0_2.Z0()
                }
                composerImpl.j0()
                if (composerImpl.M) {
                    composerImpl.n(factory)
                } else {
                    composerImpl.v0()
                }
                val setPolicy = o1.l_2.f
                w5.a0_2.w1(composerImpl, columnPolicy, setPolicy)
                val setLocals = o1.l_2.e
                w5.a0_2.w1(composerImpl, columnLocals, setLocals)
                val setHash = o1.l_2.i
                if (composerImpl.M || composerImpl.K() != columnHash) {
                    m3.u_2.C(columnHash, composerImpl, columnHash, setHash)
                }
                m3.u_2.F(composerImpl, columnBody, composerImpl, zero, 2058660585)
                // The label comes from the sensor_screen_effect_preview string, passed with null
                // and flags 0 and 2.
                f0.b_2.m(f0.b_2.i3(R.string.sensor_screen_effect_preview, composerImpl), null, composerImpl, 0, 2)
                val boxModifier = androidx.compose.foundation.layout.c_2.h(
                    androidx.compose.foundation.layout.c_2.f(base, 1.0f), 240f
                )
                val boxAlignment = u0.a_2.k
                composerImpl.g0(733328855)
                val boxPolicy = v.t_2.c(boxAlignment, false, composerImpl)
                composerImpl.g0(-1323940314)
                val boxHash = composerImpl.N
                val boxLocals = composerImpl.o()
                val boxBody = androidx.compose.ui.layout.a_2.m(boxModifier)
                if (composerImpl.a !is androidx.compose.runtime.Applier<*>) {
                    w5.a0_2.Z0()
                }
                composerImpl.j0()
                if (composerImpl.M) {
                    composerImpl.n(factory)
                } else {
                    composerImpl.v0()
                }
                w5.a0_2.w1(composerImpl, boxPolicy, setPolicy)
                w5.a0_2.w1(composerImpl, boxLocals, setLocals)
                if (composerImpl.M || composerImpl.K() != boxHash) {
                    m3.u_2.C(boxHash, composerImpl, boxHash, setHash)
                }
                m3.u_2.F(composerImpl, boxBody, composerImpl, zero, 2058660585)
                // frame.value may be null because the cast allows Bitmap?. frameCounter.value must
                // be a Number and is converted to Long, so a non-numeric value throws. The
                // constant 0.46153846f is passed to a_2.g on the child modifier.
                f0.a_2.J(
                    params, frame.value as Bitmap?, viewModel.screen.previewState,
                    (viewModel.screen.frameCounter.value as Number).toLong(), false,
                    q4.c0_2.k,
                    androidx.compose.foundation.layout.a_2.g(
                        androidx.compose.foundation.layout.c_2.c(base, 1.0f), 0.46153846f
                    ), false, composerImpl, 1794624, 128
                )
                // Two closing calls in reverse order of opening: first the box, then the column.
                m3.u_2.H(composerImpl, false, true, false, false)
                m3.u_2.H(composerImpl, false, true, false, false)
                return
            }
            8 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                // Settings card: two selectors and a switch row, stacked with 12f gaps inside 16f
                // padding.
                val padded = androidx.compose.foundation.layout.a_2.r(base, 16f)
                val arrangement = v.j_2.i(12f)
                val refreshDirection = first as m1_2<*>
                val pixelFormat = second as m1_2<*>
                val touchReport = third as m1_2<*>
                val composerImpl = composer as b0_2
                composerImpl.g0(-483455358)
                val columnPolicy = v.z_2.a(arrangement, start, composerImpl)
                composerImpl.g0(-1323940314)
                val columnHash = composerImpl.N
                val columnLocals = composerImpl.o()
                val factory = o1.l_2.b
                val columnBody = androidx.compose.ui.layout.a_2.m(padded)
                val validApplier = composerImpl.a is androidx.compose.runtime.Applier<*>
                if (!validApplier) {
                    w5.a0_2.Z0()
                }
                composerImpl.j0()
                if (composerImpl.M) {
                    composerImpl.n(factory)
                } else {
                    composerImpl.v0()
                }
                val setPolicy = o1.l_2.f
                w5.a0_2.w1(composerImpl, columnPolicy, setPolicy)
                val setLocals = o1.l_2.e
                w5.a0_2.w1(composerImpl, columnLocals, setLocals)
                val setHash = o1.l_2.i
                if (composerImpl.M || composerImpl.K() != columnHash) {
                    m3.u_2.C(columnHash, composerImpl, columnHash, setHash)
                }
                m3.u_2.F(composerImpl, columnBody, composerImpl, zero, 2058660585)
                f0.b_2.m(f0.b_2.i3(R.string.sensor_screen_refresh_color, composerImpl), null, composerImpl, 0, 2)
                val directionLabel = f0.b_2.i3(R.string.sensor_screen_refresh_dir, composerImpl)
                val directions = RefreshDirection.entries
                // direction may be null because the cast allows it. The selector receives every
                // RefreshDirection value, the current one, q4.t0_2.q and the cached setter.
                val direction = refreshDirection.value as RefreshDirection?
                val directionText = q4.t0_2.q
                composerImpl.g0(-980462643)
                val changedDirection = composerImpl.f(refreshDirection)
                var rememberedDirection = composerImpl.K()
                if (changedDirection || rememberedDirection === empty) {
                    // Each setter is built by c4_2 with its own tag: 2 for direction, 3 for pixel
                    // format and 4 for touch report. A setter is rebuilt only when its state
                    // holder changes or the stored value is empty.
                    rememberedDirection = c4_2(refreshDirection, 2)
                    composerImpl.t0(rememberedDirection)
                }
                val onDirection = rememberedDirection as (RefreshDirection) -> Unit
                composerImpl.u(false)
                f0.b_2.P0(directionLabel, directions, direction, directionText, onDirection, composerImpl, 64)
                val formatLabel = f0.b_2.i3(R.string.sensor_screen_pixel_format, composerImpl)
                val formats = PixelFormat.entries
                // Mirrors the direction selector: every PixelFormat value, the nullable current
                // value, q4.t0_2.r and the tag 3 setter.
                val format = pixelFormat.value as PixelFormat?
                val formatText = q4.t0_2.r
                composerImpl.g0(-980462281)
                val changedFormat = composerImpl.f(pixelFormat)
                var rememberedFormat = composerImpl.K()
                if (changedFormat || rememberedFormat === empty) {
                    rememberedFormat = c4_2(pixelFormat, 3)
                    composerImpl.t0(rememberedFormat)
                }
                val onFormat = rememberedFormat as (PixelFormat) -> Unit
                composerImpl.u(false)
                f0.b_2.P0(formatLabel, formats, format, formatText, onFormat, composerImpl, 64)
                // The label and the switch share one full-width row, arranged by v.j_2.g and
                // vertically centered.
                val rowModifier = androidx.compose.foundation.layout.c_2.f(base, 1.0f)
                val spaceBetween = v.j_2.g
                composerImpl.g0(693286680)
                val rowPolicy = v.k1_2.a(spaceBetween, centerVertically, composerImpl)
                composerImpl.g0(-1323940314)
                val rowHash = composerImpl.N
                val rowLocals = composerImpl.o()
                val rowBody = androidx.compose.ui.layout.a_2.m(rowModifier)
                if (!validApplier) {
                    w5.a0_2.Z0()
                }
                composerImpl.j0()
                if (composerImpl.M) {
                    composerImpl.n(factory)
                } else {
                    composerImpl.v0()
                }
                w5.a0_2.w1(composerImpl, rowPolicy, setPolicy)
                w5.a0_2.w1(composerImpl, rowLocals, setLocals)
                if (composerImpl.M || composerImpl.K() != rowHash) {
                    m3.u_2.C(rowHash, composerImpl, rowHash, setHash)
                }
                m3.u_2.F(composerImpl, rowBody, composerImpl, zero, 2058660585)
                val touchLabel = f0.b_2.i3(R.string.sensor_screen_touch_report, composerImpl)
                val labelStyle = (composerImpl.l(f8.a) as e8).k
                c8.b(touchLabel, null, t4.c_2.f(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, labelStyle, composerImpl, 0, 0, 65530)
                // touchReport.value is cast to a non-null Boolean, so a null value throws here
                // instead of showing an unchecked switch.
                val checked = touchReport.value as Boolean
                composerImpl.g0(-980461678)
                val changedTouch = composerImpl.f(touchReport)
                var rememberedTouch = composerImpl.K()
                if (changedTouch || rememberedTouch === empty) {
                    rememberedTouch = c4_2(touchReport, 4)
                    composerImpl.t0(rememberedTouch)
                }
                val onTouchChange = rememberedTouch as (Boolean) -> Unit
                composerImpl.u(false)
                val accent = t4.c_2.h(composerImpl)
                // The switch colors come from h0.z1_2.e with t4.c_2.b and the accent color. The
                // setter updates touchReport through the tag 4 callback.
                r6_2.a(checked, onTouchChange, null, null, false,
                    h0.z1_2.e(t4.c_2.b(composerImpl), accent, 0L, 0L, composerImpl, 65532), null,
                    composerImpl, 0, 92)
                // Ends the switch row, then the settings column.
                m3.u_2.H(composerImpl, false, true, false, false)
                m3.u_2.H(composerImpl, false, true, false, false)
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                // Quick-command row: padding of 12f and 6f, 8f gaps and vertically centered
                // children.
                val padded = androidx.compose.foundation.layout.a_2.s(base, 12f, 6f)
                val arrangement = v.j_2.i(8f)
                val command = first as QuickCommand
                val viewModel = second as GatewayViewModel
                val commandState = third as androidx.compose.runtime.State<*>
                val composerImpl = composer as b0_2
                composerImpl.g0(693286680)
                val rowPolicy = v.k1_2.a(arrangement, centerVertically, composerImpl)
                composerImpl.g0(-1323940314)
                val rowHash = composerImpl.N
                val rowLocals = composerImpl.o()
                val factory = o1.l_2.b
                val rowBody = androidx.compose.ui.layout.a_2.m(padded)
                val validApplier = composerImpl.a is androidx.compose.runtime.Applier<*>
                if (!validApplier) {
                    w5.a0_2.Z0()
                }
                composerImpl.j0()
                if (composerImpl.M) {
                    composerImpl.n(factory)
                } else {
                    composerImpl.v0()
                }
                val setPolicy = o1.l_2.f
                w5.a0_2.w1(composerImpl, rowPolicy, setPolicy)
                val setLocals = o1.l_2.e
                w5.a0_2.w1(composerImpl, rowLocals, setLocals)
                val setHash = o1.l_2.i
                if (composerImpl.M || composerImpl.K() != rowHash) {
                    m3.u_2.C(rowHash, composerImpl, rowHash, setHash)
                }
                m3.u_2.F(composerImpl, rowBody, composerImpl, zero, 2058660585)
                if (!(1.0f > 0.0)) {
                    val message = androidx.datastore.preferences.protobuf.a_2.i(
                        "invalid weight ", 1.0f, "; must be greater than zero"
                    )
                    throw IllegalArgumentException(message.toString())
                }
                // Weight 1 lets the name and payload column take the width left after the action
                // button, when that button is present.
                val weight = LayoutWeightElement(1.0f, true)
                composerImpl.g0(-483455358)
                val columnPolicy = v.z_2.a(v.j_2.c, start, composerImpl)
                composerImpl.g0(-1323940314)
                val columnHash = composerImpl.N
                val columnLocals = composerImpl.o()
                val columnBody = androidx.compose.ui.layout.a_2.m(weight)
                if (!validApplier) {
                    w5.a0_2.Z0()
                }
                composerImpl.j0()
                if (composerImpl.M) {
                    composerImpl.n(factory)
                } else {
                    composerImpl.v0()
                }
                w5.a0_2.w1(composerImpl, columnPolicy, setPolicy)
                w5.a0_2.w1(composerImpl, columnLocals, setLocals)
                if (composerImpl.M || composerImpl.K() != columnHash) {
                    m3.u_2.C(columnHash, composerImpl, columnHash, setHash)
                }
                m3.u_2.F(composerImpl, columnBody, composerImpl, zero, 2058660585)
                val name = command.name
                val typographyLocal = f8.a
                val nameStyle = (composerImpl.l(typographyLocal) as e8).k
                c8.b(name, null, t4.c_2.f(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, nameStyle, composerImpl, 0, 0, 65530)
                // The payload is shown under the name in the l style and color t4.c_2.g, separate
                // from the name's k style.
                val payload = command.payload
                val payloadStyle = (composerImpl.l(typographyLocal) as e8).l
                c8.b(payload, null, t4.c_2.g(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                    null, payloadStyle, composerImpl, 0, 3072, 57338)
                m3.u_2.H(composerImpl, false, true, false, false)
                composerImpl.g0(-882617455)
                // Built-in commands get no action button.
                if (!command.builtIn) {
                    // The delete-style callback is built with tag 24 from viewModel, commandState
                    // and command. Unlike the other callbacks here, it is rebuilt on every pass
                    // rather than read back through K().
                    c0.k1_2.i(r.r1_2(viewModel, commandState, command, 24), null, false, null, null, s4.d_2.h,
                        composerImpl, 196608, 30)
                }
                // Ends the command row after the optional button.
                m3.u_2.H(composerImpl, false, false, true, false)
                composerImpl.u(false)
                return
            }
        }
    }

    /**
     * Handles the row-scoped bodies. invoke routes only variants 4 and 9 here, so the else branch
     * serves variant 9.
     */
    fun rowContent(scope: v.l1_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        when (variant) {
            4 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                // When the list in third is empty, the row emits nothing. Otherwise a button is
                // emitted with first as its click and second as its label text.
                if (!(third as List<*>).isEmpty()) {
                    w5.a0_2.p(first as () -> Unit, null, false, null, null, null, null, null, null,
                        w5.a0_2.c0(composer, -1415334483, p.e_2(second as String, 8)), composer, 805306368, 510)
                }
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                // textState must hold a String or null. Any other type throws at the cast.
                val textState = second as m1_2<*>
                // The action is enabled only while the state holds a value.
                c0.k1_2.i(r.r1_2(first as CoroutineScope, textState, third as Context, 17), null,
                    (textState.value as String?) != null, null, null, q4.x0_2.c, composer, 196608, 26)
                return
            }
        }
    }

    /**
     * Casts p1, p2 and p3 according to variant and always returns Unit. Only variant 0 uses all
     * three arguments as non-composable inputs.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = Unit
        when (variant) {
            0 -> {
                // Inserts the recorded changes of a separate slot table into the current one.
                val applier = p1 as androidx.compose.runtime.Applier<*>
                val slots = p2 as a3_2
                val rememberManager = p3 as g0_2
                val table = first as x2_2
                val changes = third as List<*>
                val writer = table.f()
                try {
                    // The size is read once, and the changes run in list order. Each change
                    // receives the same applier, writer and rememberManager.
                    val size = changes.size
                    for (index in 0 until size) {
                        (changes[index] as (Any?, Any?, Any?) -> Any?).invoke(applier, writer, rememberManager)
                    }
                } finally {
                    // Runs in finally, so it happens even when a change throws. In that case the
                    // calls on slots below are skipped and the exception propagates.
                    writer.f()
                }
                slots.e()
                // The anchor in second is resolved by table.a. Its result and the table go to
                // slots.v, between the e() and k() calls on slots.
                val anchor = second as d_2
                slots.v(table, table.a(anchor))
                slots.k()
                return unit
            }
            1 -> {
                // p1 is not used in this variant. p2 is the composer, and p3 carries the changed
                // flags as a Number.
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return unit
                    }
                }
                val composerImpl = composer as b0_2
                composerImpl.g0(-454952346)
                val onSelect = first as Function2<*, *, *>
                val changedSelect = composerImpl.h(onSelect)
                val label = second as String
                val changedLabel = changedSelect or composerImpl.f(label)
                val value = third as String
                // invalid is true when onSelect, label or value reports a change. Then a tag 6
                // callback is built from those three values and passed to t0.
                val invalid = changedLabel or composerImpl.f(value)
                var remembered = composerImpl.K()
                if (invalid || remembered === l_2.b) {
                    remembered = r.r1_2(onSelect, label, value, 6)
                    composerImpl.t0(remembered)
                }
                val onClick = remembered as () -> Unit
                composerImpl.u(false)
                // Uses the same c_2.f(base, 1.0f) form as the card rows.
                val modifier = androidx.compose.foundation.layout.c_2.f(u0.m_2.c, 1.0f)
                // The button gets onClick, the modifier above, colors from h0.f0_2.b with the
                // accent color t4.c_2.h, and i4.q2_2.l as content.
                w5.a0_2.o(onClick, modifier, false, null, h0.f0_2.b(0L, t4.c_2.h(composerImpl), composerImpl, 13),
                    null, null, null, null, i4.q2_2.l, composerImpl, 805306416, 492)
                return unit
            }
            2 -> {
                // Variants 2, 3, 5, 6, 7 and 8 make the same call. columnContent then chooses the
                // body again from variant, and variant 3 is forwarded on to incomingCardContent.
                columnContent(p1 as v.a0_2, p2 as androidx.compose.runtime.Composer, (p3 as Number).toInt())
                return unit
            }
            3 -> {
                columnContent(p1 as v.a0_2, p2 as androidx.compose.runtime.Composer, (p3 as Number).toInt())
                return unit
            }
            4 -> {
                rowContent(p1 as v.l1_2, p2 as androidx.compose.runtime.Composer, (p3 as Number).toInt())
                return unit
            }
            5 -> {
                columnContent(p1 as v.a0_2, p2 as androidx.compose.runtime.Composer, (p3 as Number).toInt())
                return unit
            }
            6 -> {
                columnContent(p1 as v.a0_2, p2 as androidx.compose.runtime.Composer, (p3 as Number).toInt())
                return unit
            }
            7 -> {
                columnContent(p1 as v.a0_2, p2 as androidx.compose.runtime.Composer, (p3 as Number).toInt())
                return unit
            }
            8 -> {
                columnContent(p1 as v.a0_2, p2 as androidx.compose.runtime.Composer, (p3 as Number).toInt())
                return unit
            }
            9 -> {
                // Variant 9 reaches the else branch of rowContent, the action tied to the text
                // state.
                rowContent(p1 as v.l1_2, p2 as androidx.compose.runtime.Composer, (p3 as Number).toInt())
                return unit
            }
            else -> {
                // Any variant not listed here, including negatives and values above 9, reaches the
                // quick-command body in columnContent.
                columnContent(p1 as v.a0_2, p2 as androidx.compose.runtime.Composer, (p3 as Number).toInt())
                return unit
            }
        }
    }
}
