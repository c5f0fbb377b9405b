package app.gateway2

import android.net.Uri
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The screen's picked background picture (GatewayActionHandler kind 15): decoded from [uri], kept as
 * a copy in screen_bg (SaveBitmapCoroutine), shown, and its path kept in the screen params so that
 * LoadBackgroundCoroutine shows it again after a restart. A picture that can't be read or kept changes nothing.
 */
suspend fun LoadAndCacheImageJob(viewModel: GatewayViewModel, uri: Uri) {
    val bitmap = withContext(Dispatchers.IO) {
        OpenUriCoroutine(viewModel, uri, null).invoke(this, null) as android.graphics.Bitmap?
    } ?: return
    val file = withContext(Dispatchers.IO) { SaveBitmapCoroutine(viewModel, bitmap, null).invokeSuspend(Unit) as File? } ?: return
    viewModel.bgImageState.value = bitmap
    viewModel.applyScreenParams(viewModel.screenSimulator.params.value.copy(bgImagePath = file.path))
}
