/*
 * Packs the inputs of one of five Gateway screen pieces into one object and draws that piece when
 * invoked. Each public constructor fixes a kind from 0 to 4 and stores its arguments in four
 * generic slots. invoke casts the slots back according to that kind. The slot order each
 * constructor chooses must match the casts in invoke, or a ClassCastException is thrown during
 * composition.
 */
package app.screens

import android.content.Context
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.torsavo.zaltavel.data.model.MqttTestConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * GatewayScreen 中按 [kind] 分派的 Composable 内容
 */
class GatewayContentLambda private constructor(
  private val kind: Int,
  private val p0: MutableState<*>,
  private val p1: Any?,
  private val p2: Any?,
  private val p3: Any?,
) {
  /**
   * Kind 0 is the MQTT test config card, with the config kept in the last slot.
   */
  constructor(
    config: MqttTestConfig,
    state: MutableState<*>,
    otherState: MutableState<*>,
    viewModel: GatewayViewModel,
  ) : this(0, state, otherState, viewModel, config)

  /**
   * Kind 1 is a confirm button, with the three-argument action kept in the last slot.
   */
  constructor(
    state: MutableState<*>,
    action: Function3<*, *, *, *>,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
  ) : this(1, state, firstState, secondState, action)

  /**
   * Kind 2 is the top app bar, with the back callback kept in the last slot.
   */
  constructor(
    onBack: () -> Unit,
    scope: CoroutineScope,
    state: MutableState<*>,
    context: Context,
  ) : this(2, state, scope, context, onBack)

  /**
   * Kind 3 is a gateway action button, with the text kept in the last slot.
   */
  constructor(
    viewModel: GatewayViewModel,
    text: String,
    context: Context,
    state: MutableState<*>,
  ) : this(3, state, context, viewModel, text)

  /**
   * Kind 4 is the gateway card. These constructors give no other kind, and invoke's else branch
   * draws this card.
   */
  constructor(
    state: MutableState<*>,
    otherState: MutableState<*>,
    viewModel: GatewayViewModel,
    extraState: MutableState<*>,
  ) : this(4, state, otherState, viewModel, extraState)

  @OptIn(ExperimentalMaterial3Api::class)
  @Suppress("UNCHECKED_CAST")
  @Composable
  fun invoke() {
    when (kind) {
      0 ->
        Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)) {
          MqttTestConfigCardContent(
            p3 as MqttTestConfig,
            p0,
            p1 as MutableState<*>,
            p2 as GatewayViewModel,
          )
        }

      1 -> {
        val action = p3 as Function3<*, *, *, *>
        val firstState = p1 as MutableState<*>
        val secondState = p2 as MutableState<*>
        // The lambda is keyed on all four values, so the same click lambda is kept across
        // recompositions until one of them changes.
        val onClick =
          remember(p0, action, firstState, secondState) {
            { applySelection(action, p0, firstState, secondState) }
          }
        TextButton(onClick = onClick) { ConfirmButtonText() }
      }

      2 ->
        TopAppBar(
          title = { GatewayTopBarTitle() },
          navigationIcon = { BackNavigationButton(p3 as () -> Unit) },
          actions = { GatewayTopBarActions(p1 as CoroutineScope, p0, p2 as Context) },
          colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surface),
        )

      3 ->
        TextButton(
          onClick = { runGatewayAction(p2 as GatewayViewModel, p3 as String, p1 as Context, p0) },
        ) {
          GatewayActionButtonText()
        }

      else ->
        Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)) {
          GatewayCardContent(
            p0,
            p1 as MutableState<*>,
            p2 as GatewayViewModel,
            p3 as MutableState<*>,
          )
        }
    }
  }
}
