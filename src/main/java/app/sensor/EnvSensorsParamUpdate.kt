/*
 * Applies one field change to the entry at index of the environment sensor parameters, saves the
 * result to the view model's envSensorManager at once, then launches saveEnvSensors with it in
 * viewModelScope.
 */
package app.sensor

import app.data.FixRate as SampleRate
import com.torsavo.zaltavel.data.model.EnvSensorsParams
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.launch
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope

fun updateEnvSensorsParams(viewModel: GatewayViewModel, paramsState: State<EnvSensorsParams>, index: Int, newValue: Int) {
    // The current state value and index go to updateParams, and the lambda copies in only the new
    // interval; the State is only read here.
    val p = updateParams(paramsState.value, index) { it.copy(interval = newValue) }
    viewModel.envSensorManager.save(p)
    viewModel.viewModelScope.launch { saveEnvSensors(viewModel, p) }
}

fun updateEnvSensorsRate(viewModel: GatewayViewModel, paramsState: State<EnvSensorsParams>, index: Int, rate: SampleRate) {
    val p = updateParams(paramsState.value, index) { it.copy(rate = rate) }
    viewModel.envSensorManager.save(p)
    viewModel.viewModelScope.launch { saveEnvSensors(viewModel, p) }
}
