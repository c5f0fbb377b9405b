/*
 * Lays out a padded column screen with three parts: a bordered surface that hosts
 * GatewayPanelContent, a centered title box showing the text in dialogState, and, unless loading,
 * rows of up to four sensor buttons built from configState. Every layout node goes through the
 * same sequence. It is created on insertion or reused otherwise, then given its measure policy,
 * its composition locals and its composite key, and only then filled with content. The mutable
 * states and the view model are handed on to the panel content and to each button's
 * ButtonActionLambda, so those pieces read and write the same state as this screen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sensor

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.ui.compose.AboutColors
import app.ui.compose.ComposeLayoutKt
import app.ui.gateway.GatewayScreens
import app.ui.viewinterop.ButtonActionLambda
import com.torsavo.zaltavel.data.model.IrConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * loading decides only whether the button rows appear; configState supplies the button list and
 * dialogState the title text.
 */
class IrButtonGridContent(
    private val loading: Boolean,
    private val selection: MutableState<Any?>,
    private val titleState: MutableState<Any?>,
    private val pressedState: MutableState<Any?>,
    private val viewModel: GatewayViewModel,
    private val context: Context,
    private val dialogState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val textColor: Long,
    private val configState: MutableState<IrConfig>
) : Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        var flags = changed
        // With no change bits for padding from the caller, the composer is asked whether padding
        // differs from last time, and 4 or 2 is recorded accordingly.
        if ((changed and 0xe) == 0) {
            flags = flags or if (composer.changed(padding)) 4 else 2
        }
        // The body is skipped only when the masked flags equal 18 and the composer is skipping; in
        // every other case the whole tree is emitted again.
        if (((flags and 0x5b) != 18) || !composer.skipping) {
            val fill = Modifier
            // The scaffold padding is applied first, then a further 12dp horizontal and 8dp
            // vertical inset inside it.
            val layoutStyle = Modifier.fillMaxSize().padding(padding).padding(horizontal = 12.dp, vertical = 8.dp)
            // 10dp separates the panel, the title box and each button row.
            val layoutSpacing = Arrangement.spacedBy(10.dp)

            // Outer column: panel surface, title box and the button rows
            composer.startReplaceableGroup(-483455358)
            val layoutPolicy = columnMeasurePolicy(layoutSpacing, Alignment.Start, composer)
            
            composer.startReplaceableGroup(-1323940314)
            // The position hash is written to the node only on insertion or when it differs from
            // the remembered value.
            val level1Density = composer.compoundKeyHash
            val level1Scope = composer.currentCompositionLocalMap
            val level1Factory = ComposeUiNode.Constructor
            val level1Ref = materializerOf(layoutStyle)
            
            // The node operations below require a real applier, and the code fails fast here
            // otherwise.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new layout node is created; on recomposition the existing one
            // is reused in place.
            if (composer.inserting) {
                composer.createNode(level1Factory)
            } else {
                composer.useNode()
            }
            
            Updater<ComposeUiNode>(composer).set(layoutPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(level1Scope, ComposeUiNode.SetResolvedCompositionLocals)
            val level1Key = ComposeUiNode.SetCompositeKeyHash
            // Skipping this write when nothing changed avoids touching the node on every
            // recomposition.
            if (composer.inserting || composer.rememberedValue() != level1Density) {
                ComposeLayoutKt.updateCompositeKey(level1Density, composer, level1Density, level1Key)
            }
            // Applies the column's modifier chain to the node before any children are emitted.
            ComposeLayoutKt.invokeNode(0, level1Ref, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            
            val panelShape = RoundedCornerShape(10.dp)
            val panelColor = AboutColors.primary(composer)
            val panelBorder = BorderStroke(1.dp, AboutColors.outline(composer))
            val panelModifier = fill.fillMaxWidth(1.0f)
            require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
            // A weight of 1 with fill set makes the panel take all column height left over after
            // the title box and button rows.
            Surface(modifier = panelModifier.then(LayoutWeightElement(1.0f, true)), 
                shape = panelShape, 
                color = panelColor, 
                border = panelBorder, 
                content = composableLambda(composer, 1108780274, true,
                    GatewayPanelContent(selection, titleState, pressedState, viewModel, context, dialogState, errorState)), 
                composer = composer, 
                changed = 12582912, 
                changed1 = 56)
                
            // Title box
            val finalMod = fill.fillMaxWidth(1.0f).height(36.dp).padding(horizontal = 2.dp)
            // The title box has a fixed 36dp height with its text centered inside.
            val finalStyle = Alignment.Center
            
            composer.startReplaceableGroup(733328855)
            // Passing false leaves the child's minimum constraints unpropagated, so the text keeps
            // its own size within the box.
            val buttonStyle = rememberBoxMeasurePolicy(finalStyle, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val d2 = composer.compoundKeyHash
            val sc2 = composer.currentCompositionLocalMap
            val buttonNode = materializerOf(finalMod)
            
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                // The title box reuses the same node constructor as the column, since both are
                // plain layout nodes.
                composer.createNode(level1Factory)
            } else {
                composer.useNode()
            }
            
            Updater<ComposeUiNode>(composer).set(buttonStyle, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(sc2, ComposeUiNode.SetResolvedCompositionLocals)
            val buttonKey = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != d2) {
                ComposeLayoutKt.updateCompositeKey(d2, composer, d2, buttonKey)
            }
            ComposeLayoutKt.invokeNode(0, buttonNode, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            
            // At most two lines are shown, using the theme's labelLarge style and the supplied
            // textColor.
            Text(text = dialogState.value as String, 
                modifier = null, 
                color = textColor, 
                fontSize = 0L, 
                fontStyle = null, 
                fontWeight = null, 
                fontFamily = null, 
                letterSpacing = 0L, 
                textDecoration = null, 
                textAlign = null, 
                lineHeight = 0L, 
                overflow = 2, 
                softWrap = false, 
                maxLines = 2, 
                minLines = 0, 
                onTextLayout = null, 
                style = composer.consume(LocalTypography).labelLarge, 
                composer = composer, 
                changed = 0, 
                changed1 = 3120, 
                changed2 = 55290)
                
            // Closes the title box node, so the button rows that follow become siblings of it in
            // the column.
            ComposeLayoutKt.endNode(composer, false, true, false, false)
            composer.startReplaceableGroup(240361699)
            
            // While loading, no button rows are emitted at all, and the panel grows into their
            // space.
            if (!loading) {
                // Button rows, four buttons per row
                val buttons = configState.value.buttons
                // Ten buttons become rows of 4, 4 and 2 buttons.
                buttons.chunked(4).forEachIndexed { rowIndex, rowButtons ->
                    val rowStyle = fill.fillMaxWidth(1.0f)
                    // 8dp separates the buttons within a row.
                    val rowArrangement = Arrangement.spacedBy(8.dp)
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = rowMeasurePolicy(rowArrangement, Alignment.Top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val d3 = composer.compoundKeyHash
                    val sc3 = composer.currentCompositionLocalMap
                    val rowNode = materializerOf(rowStyle)
                    
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(level1Factory)
                    } else {
                        composer.useNode()
                    }
                    
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(sc3, ComposeUiNode.SetResolvedCompositionLocals)
                    val rowKey = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != d3) {
                        ComposeLayoutKt.updateCompositeKey(d3, composer, d3, rowKey)
                    }
                    ComposeLayoutKt.invokeNode(0, rowNode, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    
                    composer.startReplaceableGroup(-1912219819)
                    rowButtons.forEachIndexed { index, config ->
                        val globalIndex = index + rowIndex * 4
                        // Each button gets its own action object carrying that overall index, so
                        // its action refers to the matching config entry.
                        val extraLambda = ButtonActionLambda(globalIndex, context, dialogState, errorState, viewModel)
                        require(1.0f > 0.0) { "invalid weight " + 1.0f + "; must be greater than zero" }
                        // Every button has weight 1, so buttons in a row share its width equally;
                        // a last row of 2 gives each half the width.
                        GatewayScreens.renderSensorItem(config, globalIndex, extraLambda, LayoutWeightElement(1.0f, true), composer, 0, 0)
                    }
                    // Closes this row's node before the next chunk starts its own row.
                    ComposeLayoutKt.endNode(composer, false, false, true, false)
                    composer.endReplaceableGroup()
                }
            }
            // Closes the outer column node after all rows.
            ComposeLayoutKt.endNode(composer, false, false, true, false)
            composer.endReplaceableGroup()
        } else {
            // Nothing relevant changed, so the previously emitted tree is kept as it is.
            composer.skipToGroupEnd()
        }
    }
}
