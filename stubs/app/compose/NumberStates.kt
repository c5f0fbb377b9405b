// Stand-in (not the app's code): the runtime's number states under the project-style names that Java
// code casts to (SampleBuffer: an int state; LongStateRef: a long state that is also
// app.compose.MutableLongState). Every read and write goes to a real snapshot state.
package app.compose

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf

class SampleBuffer(value: Int) : IntStateHolder, androidx.compose.runtime.MutableIntState by mutableIntStateOf(value)

class LongStateRef(value: Long) : MutableLongState, androidx.compose.runtime.MutableLongState by mutableLongStateOf(value)
