/*
 * Copies params with one field replaced by the incoming value and passes the copy to callback;
 * kind picks the field: 0 for streamMode, 1 for fps, anything else for chunkSize.
 */
package app.sensor

import com.torsavo.zaltavel.data.model.CameraParams
import com.torsavo.zaltavel.data.model.copy
import kotlin.jvm.internal.Lambda

class CameraParamsUpdater(
    val callback: (CameraParams) -> Unit,
    val params: CameraParams,
    val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    fun dispatchValue(value: Int) {
        when (kind) {
            1 -> callback(params.copy(fps = value))
            else -> callback(params.copy(chunkSize = value))
        }
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val streamMode = value as Boolean
                callback(params.copy(streamMode = streamMode))
            }

            else -> dispatchValue((value as Number).toInt())
        }
    }
}
