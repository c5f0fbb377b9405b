/*
 * Emits Compose content for several screens from one class: lists of selectable options, a hint
 * placed before wrapped content, two form columns with text fields, and two labels whose text and
 * color follow state. An instance is used as a three-argument function. invoke casts its arguments
 * and routes to DropdownContent, ButtonContent or the inline hint code, and those methods switch
 * on caseIndex again to pick the concrete content. inputState and secondaryState are the two state
 * holders every variant reads or hands to its text and click objects, and their value types differ
 * by variant. Click and change handlers are reused across passes unless a state they were built
 * from changed.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ble.ui

import app.ui.gateway2.OptionItemClick
import app.ui.gateway2.OptionItemText
import app.ui.gateway2.OutputConfigScreen
import app.ui.gateway2.OutputSingletons
import app.ui.modbus.ModbusFunctionText
import app.ui.stream.StreamScreenKt
import app.ui.theme.AppColors
import com.torsavo.zaltavel.R
import app.gnss.c8
import app.gnss.e8
import app.gnss.f8
import app.gnss.q3_2
import app.compose.t3_2

/**
 * caseIndex fixes the variant for the whole life of the instance; values 0 to 7 have dedicated
 * branches, and any other value falls through invoke's else into DropdownContent's else branch,
 * the second auto-fill option list.
 */
class DropdownMenuContent(
    val inputState: j0.m1_2<*>,
    val secondaryState: j0.m1_2<*>,
    val caseIndex: Int
) : (Any?, Any?, Any?) -> Unit {

    /**
     * p2 must be the Composer and p3 a Number of flag bits, while p1 is cast per branch to v.a0_2,
     * a two-argument function or v.l1_2; a wrong type raises ClassCastException. Cases 5 and 6
     * both go to ButtonContent, which switches on caseIndex again.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseIndex) {
            0 -> {
                DropdownContent(p1 as v.a0_2, p2 as androidx.compose.runtime.Composer, (p3 as Number).toInt())
            }
            1 -> {
                val inner = p1 as (Any?, Any?) -> Any?
                val composer = p2 as androidx.compose.runtime.Composer
                var flags = (p3 as Number).toInt()
                // The bits 1 to 3 of flags are filled in only when all three are zero: 4 if
                // h(inner) returned true, else 2.
                if ((flags and 0xe) == 0) {
                    flags = flags or (if ((composer as j0.b0_2).h(inner)) 4 else 2)
                }
                // Worked example: p3 = 0x10 with h(inner) false gives flags 0x12, and 0x12 and
                // 0x5b is 18, so H() is checked; with h(inner) true, flags become 0x14, the masked
                // value is 0x10, and the hint and inner are emitted.
                if ((flags and 0x5b) == 18) {
                    val composerImpl = composer as j0.b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                val composerImpl = composer as j0.b0_2
                // The hint is emitted between g0 and u(false); inner is still invoked afterwards
                // on every pass that does not return early, whatever the field holds.
                composerImpl.g0(1783798444)
                // Hint shown while the search field is empty
                if ((inputState.value as b2.f0_2).a.b.length == 0) {
                    // A secondaryState value of 1 picks the MAC hint; any other number picks the
                    // name hint.
                    val hint = f0.b_2.i3(
                        if ((secondaryState.value as Number).toInt() == 1) R.string.ble_search_mac_hint
                        else R.string.ble_search_name_hint,
                        composerImpl
                    )
                    val style = (composerImpl.l(f8.a) as e8).l
                    c8.b(hint, null, AppColors.hintColor(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composerImpl, 0, 0, 65530)
                }
                composerImpl.u(false)
                // Only flags and 0xe is forwarded to inner, so 0x14 becomes 0x4 and 0x12 becomes
                // 0x2.
                inner.invoke(composerImpl, flags and 0xe)
            }
            5 -> {
                ButtonContent(p1 as v.l1_2, p2 as androidx.compose.runtime.Composer, (p3 as Number).toInt())
            }
            6 -> {
                ButtonContent(p1 as v.l1_2, p2 as androidx.compose.runtime.Composer, (p3 as Number).toInt())
            }
            else -> {
                DropdownContent(p1 as v.a0_2, p2 as androidx.compose.runtime.Composer, (p3 as Number).toInt())
            }
        }
    }

    /**
     * Each branch begins with the same early exit. If flags and 0x51 equals 16 (bit 4 set, bits 0
     * and 6 clear, as in 0x10 or 0x30) and H() returns true, b0() is called and nothing is
     * emitted. With 0x11 or 0x50 the branch always emits. emptyValue is the sentinel compared with
     * K() when deciding whether a stored handler must be rebuilt.
     */
    fun DropdownContent(scope: v.a0_2, composer: androidx.compose.runtime.Composer, flags: Int) {
        val alignStart = u0.a_2.s
        val emptyValue = j0.l_2.b
        val modifierCompanion = u0.m_2.c
        when (caseIndex) {
            0 -> {
                if ((flags and 0x51) == 16) {
                    val composerImpl = composer as j0.b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                // There are four entries: a localized label paired with an empty value, then three
                // whose label equals their value; "\\r" in Kotlin is the two-character text
                // backslash and r, not a control character.
                val options = listOf(
                    Pair(f0.b_2.i3(R.string.ble_char_auto_fill_opt_none, composer), ""),
                    Pair("\\r", "\\r"),
                    Pair("\\n", "\\n"),
                    Pair("\\r\\n", "\\r\\n")
                )
                for ((label, value) in options) {
                    // Each option gets its own text content and click handler. AutoFillOptionText
                    // variant 0 and AutoFillOptionClick variant 1 set this list apart from the
                    // else branch, which uses variants 1 and 4.
                    val text = w5.a0_2.c0(composer, 273972151, AutoFillOptionText(label, value, inputState, 0))
                    val composerImpl = composer as j0.b0_2
                    composerImpl.g0(-389711807)
                    val changed = composerImpl.f(inputState) or composerImpl.f(value) or composerImpl.f(secondaryState)
                    var remembered = composerImpl.K()
                    // A new click object is built and stored through t0 when f reports a change in
                    // inputState, value or secondaryState, or when K() returns the emptyValue
                    // sentinel. Otherwise the stored instance is reused, so the handler keeps its
                    // identity across passes.
                    if (changed || remembered === emptyValue) {
                        remembered = AutoFillOptionClick(value, inputState, secondaryState, 1)
                        composerImpl.t0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.u(false)
                    c0.k1_2.h(text, onClick, null, null, null, false, null, null, null, composer, 6, 508)
                }
            }
            2 -> {
                if ((flags and 0x51) == 16) {
                    val composerImpl = composer as j0.b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                // Every entry of OutputConfigScreen.valueOptions must be a Number and is truncated
                // with toInt; an empty list emits no items.
                for (option in OutputConfigScreen.valueOptions) {
                    val optionValue = (option as Number).toInt()
                    val text = w5.a0_2.c0(composer, 599166532, OptionItemText(optionValue, 1, inputState))
                    val composerImpl = composer as j0.b0_2
                    composerImpl.g0(-1979710206)
                    // The Int option value goes through d, where the object arguments go through
                    // f. OptionItemClick variant 0 is used here and variant 1 in case 7.
                    val changed = composerImpl.f(inputState) or composerImpl.d(optionValue) or composerImpl.f(secondaryState)
                    var remembered = composerImpl.K()
                    if (changed || remembered === emptyValue) {
                        remembered = OptionItemClick(optionValue, inputState, secondaryState, 0)
                        composerImpl.t0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.u(false)
                    c0.k1_2.h(text, onClick, null, null, null, false, null, null, null, composer, 6, 508)
                }
            }
            3 -> {
                if ((flags and 0x51) == 16) {
                    val composerImpl = composer as j0.b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                // Column with 16dp padding and 12dp spacing
                val padded = androidx.compose.foundation.layout.a_2.r(modifierCompanion, 16f)
                val spacing = v.j_2.i(12f)
                val composerImpl = composer as j0.b0_2
                composerImpl.g0(-483455358)
                val measurePolicy = v.z_2.a(spacing, alignStart, composerImpl)
                composerImpl.g0(-1323940314)
                val compositeKeyHash = composerImpl.N
                val localMap = composerImpl.o()
                val nodeFactory = o1.l_2.b
                val content = androidx.compose.ui.layout.a_2.m(padded)
                // If composerImpl.a is not an androidx.compose.runtime.Applier, Z0 is called and NullPointerException is
                // thrown, so nothing below runs.
                if (composerImpl.a !is androidx.compose.runtime.Applier<*>) {
                    w5.a0_2.Z0()
                    throw NullPointerException()
                }
                composerImpl.j0()
                // M chooses between n(nodeFactory), with the o1.l_2.b factory, and v0(); in both
                // cases the measure policy and localMap are then passed to w1.
                if (composerImpl.M) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.v0()
                }
                w5.a0_2.w1(composerImpl, measurePolicy, o1.l_2.f)
                w5.a0_2.w1(composerImpl, localMap, o1.l_2.e)
                val setHash = o1.l_2.i
                // m3.u_2.C is called when M is true or when K() differs from the compositeKeyHash
                // read from N before the node setup.
                if (composerImpl.M || composerImpl.K() != compositeKeyHash) {
                    m3.u_2.C(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                }
                // Everything emitted from here up to m3.u_2.H at the end of the branch follows the
                // column setup in source order: two headings, the name field, its description, the
                // size heading, the size row and its description.
                m3.u_2.F(composerImpl, content, composerImpl, 0, 2058660585)
                f0.b_2.m(f0.b_2.i3(R.string.output_edit_file_params, composerImpl), null, composerImpl, 0, 2)
                f0.b_2.m(f0.b_2.i3(R.string.output_edit_file_name, composerImpl), null, composerImpl, 0, 2)
                // inputState must hold a String in this variant; any other type raises
                // ClassCastException.
                val fileName = inputState.value as String
                composerImpl.g0(-1979703204)
                val nameChanged = composerImpl.f(inputState)
                val rememberedName = composerImpl.K()
                // The change handler comes from a_2.h(inputState, 9, ...) only when f(inputState)
                // reports a change or K() yields the sentinel; otherwise the object from K() is
                // reused. The other fields use codes 10, 17 and 18.
                val onNameChange = (if (nameChanged || rememberedName === emptyValue)
                    androidx.datastore.preferences.protobuf.a_2.h(inputState, 9, composerImpl) else rememberedName) as (Any?) -> Unit
                composerImpl.u(false)
                // Field colors come from OutputConfigScreen.textFieldColors, and
                // OutputSingletons.fileNamePlaceholder is passed in the eighth argument slot.
                q3_2.b(fileName, onNameChange, androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0f), false, false,
                    null, null, OutputSingletons.fileNamePlaceholder, null, null, null, null, null, false, null, null, null,
                    false, 0, 0, null, null, OutputConfigScreen.textFieldColors(composerImpl), composerImpl, 12583296, 0, 0,
                    4194168)
                val description = f0.b_2.i3(R.string.output_edit_file_desc, composerImpl)
                // The same typography lookup is used for both description texts in this branch,
                // each taking style field l.
                val typography: t3_2 = f8.a
                val descriptionStyle = (composerImpl.l(typography) as e8).l
                c8.b(description, null, AppColors.hintColor(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, descriptionStyle, composerImpl, 0, 0, 65530)
                f0.b_2.m(f0.b_2.i3(R.string.output_edit_file_max_size, composerImpl), null, composerImpl, 0, 2)
                val rowSpacing = v.j_2.i(6f)
                composerImpl.g0(-1979702388)
                val sizeChanged = composerImpl.f(secondaryState)
                val rememberedRow = composerImpl.K()
                // secondaryState is never read directly in this branch; it reaches the UI only
                // through this row content, built by a_2.h with code 10.
                val rowContent = (if (sizeChanged || rememberedRow === emptyValue)
                    androidx.datastore.preferences.protobuf.a_2.h(secondaryState, 10, composerImpl) else rememberedRow) as (Any?) -> Unit
                composerImpl.u(false)
                c0.k1_2.k(null, null, null, false, rowSpacing, null, null, false, rowContent, composerImpl, 24576, 239)
                val sizeDescription = f0.b_2.i3(R.string.output_edit_file_size_desc, composerImpl)
                val sizeDescriptionStyle = (composerImpl.l(typography) as e8).l
                c8.b(sizeDescription, null, AppColors.hintColor(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, sizeDescriptionStyle, composerImpl, 0, 0, 65530)
                m3.u_2.H(composerImpl, false, true, false, false)
            }
            // Same column structure and early exit as case 3, but with two String fields: the host
            // from inputState with handler code 17, and the port from secondaryState with code 18.
            4 -> {
                if ((flags and 0x51) == 16) {
                    val composerImpl = composer as j0.b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                // Column with 16dp padding and 12dp spacing
                val padded = androidx.compose.foundation.layout.a_2.r(modifierCompanion, 16f)
                val spacing = v.j_2.i(12f)
                val composerImpl = composer as j0.b0_2
                composerImpl.g0(-483455358)
                val measurePolicy = v.z_2.a(spacing, alignStart, composerImpl)
                composerImpl.g0(-1323940314)
                val compositeKeyHash = composerImpl.N
                val localMap = composerImpl.o()
                val nodeFactory = o1.l_2.b
                val content = androidx.compose.ui.layout.a_2.m(padded)
                if (composerImpl.a !is androidx.compose.runtime.Applier<*>) {
                    w5.a0_2.Z0()
                    throw NullPointerException()
                }
                composerImpl.j0()
                if (composerImpl.M) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.v0()
                }
                w5.a0_2.w1(composerImpl, measurePolicy, o1.l_2.f)
                w5.a0_2.w1(composerImpl, localMap, o1.l_2.e)
                val setHash = o1.l_2.i
                if (composerImpl.M || composerImpl.K() != compositeKeyHash) {
                    m3.u_2.C(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                }
                m3.u_2.F(composerImpl, content, composerImpl, 0, 2058660585)
                f0.b_2.m(f0.b_2.i3(R.string.output_edit_udp_params, composerImpl), null, composerImpl, 0, 2)
                f0.b_2.m(f0.b_2.i3(R.string.output_edit_tcp_client_target_host, composerImpl), null, composerImpl, 0, 2)
                val host = inputState.value as String
                composerImpl.g0(-1979693235)
                val hostChanged = composerImpl.f(inputState)
                val rememberedHost = composerImpl.K()
                val onHostChange = (if (hostChanged || rememberedHost === emptyValue)
                    androidx.datastore.preferences.protobuf.a_2.h(inputState, 17, composerImpl) else rememberedHost) as (Any?) -> Unit
                composerImpl.u(false)
                q3_2.b(host, onHostChange, androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0f), false, false,
                    null, null, OutputSingletons.hostPlaceholder, null, null, null, null, null, false, null, null, null,
                    false, 0, 0, null, null, OutputConfigScreen.textFieldColors(composerImpl), composerImpl, 12583296, 0, 0,
                    4194168)
                f0.b_2.m(f0.b_2.i3(R.string.output_edit_tcp_client_target_port, composerImpl), null, composerImpl, 0, 2)
                // The port stays a String, so nothing here parses it or checks its range.
                val port = secondaryState.value as String
                composerImpl.g0(-1979692650)
                val portChanged = composerImpl.f(secondaryState)
                val rememberedPort = composerImpl.K()
                val onPortChange = (if (portChanged || rememberedPort === emptyValue)
                    androidx.datastore.preferences.protobuf.a_2.h(secondaryState, 18, composerImpl) else rememberedPort) as (Any?) -> Unit
                composerImpl.u(false)
                q3_2.b(port, onPortChange, androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0f), false, false,
                    null, null, OutputSingletons.portPlaceholder, null, null, null, null, null, false, null, null, null,
                    false, 0, 0, null, null, OutputConfigScreen.textFieldColors(composerImpl), composerImpl, 12583296, 0, 0,
                    4194168)
                val description = f0.b_2.i3(R.string.output_edit_udp_desc, composerImpl)
                val descriptionStyle = (composerImpl.l(f8.a) as e8).l
                c8.b(description, null, AppColors.hintColor(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, descriptionStyle, composerImpl, 0, 0, 65530)
                m3.u_2.H(composerImpl, false, true, false, false)
            }
            7 -> {
                if ((flags and 0x51) == 16) {
                    val composerImpl = composer as j0.b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                // MODBUS_FUNCTIONS is destructured into (functionCode, labelId) pairs.
                // functionCode goes through d as an Int and is given to both ModbusFunctionText
                // and OptionItemClick variant 1.
                for ((functionCode, labelId) in StreamScreenKt.MODBUS_FUNCTIONS) {
                    val text = w5.a0_2.c0(composer, -86550090, ModbusFunctionText(functionCode, labelId, inputState))
                    val composerImpl = composer as j0.b0_2
                    composerImpl.g0(986103680)
                    val changed = composerImpl.f(inputState) or composerImpl.d(functionCode) or composerImpl.f(secondaryState)
                    var remembered = composerImpl.K()
                    if (changed || remembered === emptyValue) {
                        remembered = OptionItemClick(functionCode, inputState, secondaryState, 1)
                        composerImpl.t0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.u(false)
                    c0.k1_2.h(text, onClick, null, null, null, false, null, null, null, composer, 6, 508)
                }
            }
            else -> {
                if ((flags and 0x51) == 16) {
                    val composerImpl = composer as j0.b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                // Same four options as case 0, but with the stream label for the empty entry.
                val options = listOf(
                    Pair(f0.b_2.i3(R.string.stream_send_autofill_option_none, composer), ""),
                    Pair("\\r", "\\r"),
                    Pair("\\n", "\\n"),
                    Pair("\\r\\n", "\\r\\n")
                )
                for ((label, suffix) in options) {
                    val text = w5.a0_2.c0(composer, 1056773913, AutoFillOptionText(label, suffix, inputState, 1))
                    val composerImpl = composer as j0.b0_2
                    composerImpl.g0(986047590)
                    val changed = composerImpl.f(inputState) or composerImpl.f(suffix) or composerImpl.f(secondaryState)
                    var remembered = composerImpl.K()
                    if (changed || remembered === emptyValue) {
                        remembered = AutoFillOptionClick(suffix, inputState, secondaryState, 4)
                        composerImpl.t0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.u(false)
                    c0.k1_2.h(text, onClick, null, null, null, false, null, null, null, composer, 6, 508)
                }
            }
        }
    }

    /**
     * Picks one label and one color from the two states and draws them with c8.b. Case 5 reads
     * inputState as Boolean and secondaryState through f0.a_2.f0. The else branch, reached with
     * caseIndex 6 from invoke, reads f0.a_2.h0(inputState) and both values as Boolean.
     */
    fun ButtonContent(scope: v.l1_2, composer: androidx.compose.runtime.Composer, flags: Int) {
        when (caseIndex) {
            5 -> {
                if ((flags and 0x51) == 16) {
                    val composerImpl = composer as j0.b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                val label: String
                // Label precedence: inputState true gives the sending text; otherwise
                // f0(secondaryState) false gives start-to-send, leaving select-file for f0 true.
                // Example: inputState false and f0 true gives select-file.
                if (inputState.value as Boolean) {
                    val composerImpl = composer as j0.b0_2
                    label = m3.u_2.t(composerImpl, -1084758588, R.string.fileshare_sending_btn, composerImpl, false)
                } else if (!f0.a_2.f0(secondaryState)) {
                    val composerImpl = composer as j0.b0_2
                    label = m3.u_2.t(composerImpl, -1084758493, R.string.fileshare_start_to_send, composerImpl, false)
                } else {
                    val composerImpl = composer as j0.b0_2
                    label = m3.u_2.t(composerImpl, -1084758400, R.string.fileshare_select_file, composerImpl, false)
                }
                val color: Long
                // The highlight color is used only when f0(secondaryState) is true and inputState
                // is false, exactly the select-file case; the other two labels take their color
                // from m3.u_2.q.
                if (f0.a_2.f0(secondaryState) && !(inputState.value as Boolean)) {
                    val composerImpl = composer as j0.b0_2
                    composerImpl.g0(-1084758253)
                    color = AppColors.highlightColor(composerImpl)
                    composerImpl.u(false)
                } else {
                    val composerImpl = composer as j0.b0_2
                    color = m3.u_2.q(composerImpl, -1084758230, composerImpl, false)
                }
                val typography: t3_2 = f8.a
                // Uses typography style field k, where the hint texts above use l.
                c8.b(label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((composer as j0.b0_2).l(typography) as e8).k, composer, 0, 0, 65530)
            }
            else -> {
                if ((flags and 0x51) == 16) {
                    val composerImpl = composer as j0.b0_2
                    if (composerImpl.H()) {
                        composerImpl.b0()
                        return
                    }
                }
                val label: String
                // Label precedence: h0(inputState) true gives disconnect, then secondaryState true
                // gives connecting, else connect.
                if (f0.a_2.h0(inputState)) {
                    val composerImpl = composer as j0.b0_2
                    label = m3.u_2.t(composerImpl, -1758481614, R.string.net_ftp_disconnect, composerImpl, false)
                } else if (secondaryState.value as Boolean) {
                    val composerImpl = composer as j0.b0_2
                    label = m3.u_2.t(composerImpl, -1758481526, R.string.net_ftp_connecting, composerImpl, false)
                } else {
                    val composerImpl = composer as j0.b0_2
                    label = m3.u_2.t(composerImpl, -1758481438, R.string.net_ftp_connect, composerImpl, false)
                }
                val color: Long
                // The color reads inputState.value directly rather than h0. True gives the fixed
                // z0.q_2.d; otherwise secondaryState false gives highlight, and the remaining case
                // gives m3.u_2.q. Example: inputState false and secondaryState true gives the
                // connecting label with the q color.
                if (inputState.value as Boolean) {
                    val composerImpl = composer as j0.b0_2
                    composerImpl.g0(-1758481301)
                    composerImpl.u(false)
                    color = z0.q_2.d
                } else if (!(secondaryState.value as Boolean)) {
                    val composerImpl = composer as j0.b0_2
                    composerImpl.g0(-1758481279)
                    color = AppColors.highlightColor(composerImpl)
                    composerImpl.u(false)
                } else {
                    val composerImpl = composer as j0.b0_2
                    color = m3.u_2.q(composerImpl, -1758481256, composerImpl, false)
                }
                // No style is passed here, unlike case 5, and the last argument is 131066 rather
                // than 65530.
                c8.b(label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    0, 0, 131066)
            }
        }
    }
}
