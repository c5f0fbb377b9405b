package app.sensor

import android.content.Context
import android.widget.Toast
import com.torsavo.zaltavel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Writes the sensor document [text] into Download/ZaltaVel and tells where, or why it could not. */
fun SaveSensorDocCoroutine(context: Context, text: String, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val message = try {
        @Suppress("UNCHECKED_CAST")
        val name = withContext(Dispatchers.IO, SensorDocWriter(context, text, null) as suspend CoroutineScope.() -> Any?)
        context.getString(R.string.stream_saved_to, name)
    } catch (e: Exception) {
        e.message.orEmpty()
    }
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
