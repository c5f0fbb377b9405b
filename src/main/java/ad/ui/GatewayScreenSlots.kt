/*
 * Maps each gateway slot to a page composable. Every function takes the slot shape (view model,
 * back) but passes only onBack on, except ioRelay and SensorIoScreen.SensorIoContent, which also
 * pass the view model. Some pages serve several slots: modbusScreen, streamScreen and
 * StreamContent all open app.ui.stream.StreamContent, and chartScreen and ChartEditScreen both
 * open SensorChartScreen.
 */
package ad.ui

import androidx.compose.runtime.Composable
import app.sensor.SensorIoScreen
import app.ui.gateway.GatewayScreens
import app.ui.gateway.ResultUtils
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

// GatewayScreenLambda's slots in the shape it calls, (view model, back): each is the route page
// (app.gateway.NavGraphBuilder) that its name tells; the pages read the view model themselves.

@Composable fun ResultUtils.connectionScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = app.ui.gateway.MonitorScreen(onBack)
@Composable fun ResultUtils.toolsScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = DetailsScreen(onBack)
@Composable fun ResultUtils.transferScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = app.fileshare.FileSharePage(onBack)
@Composable fun ResultUtils.ioScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = ThermometerScreen(onBack)
/** The Modbus master and slave are the stream page's sheets. */
@Composable fun ResultUtils.modbusScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = app.ui.stream.StreamContent(onBack)
@Composable fun ResultUtils.chartScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = app.ui.gateway.SensorChartScreen(onBack)
@Composable fun ResultUtils.inputScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = app.ui.gateway.SensorGamepadContent(onBack)
/**
 * nfcScreen and NfcCopyScreen below both reach an OverviewScreen; this one is named through
 * GatewayScreens.
 */
@Composable fun ResultUtils.nfcScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = GatewayScreens.OverviewScreen(onBack)
@Composable fun ResultUtils.bleScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = ResultListScreen(onBack)
@Composable fun ResultUtils.streamScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = app.ui.stream.StreamContent(onBack)
/** The environment (temperature) card is on the more page. */
@Composable fun ResultUtils.tempScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = DataViewScreen(onBack)
/**
 * app.sensor.SensorIoContent is not imported, so it is named in full; it is one of only two
 * targets here that get the view model.
 */
@Composable fun ResultUtils.ioRelay(viewModel: GatewayViewModel, onBack: () -> Unit) = app.sensor.SensorIoContent(viewModel, onBack)
@Composable fun ResultUtils.optionScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = TabsScreen(onBack)

@Composable fun GatewayScreens.Companion.GatewayScreen2(viewModel: GatewayViewModel, onBack: () -> Unit) = ConnectScreen(onBack)
@Composable fun GatewayScreens.Companion.LogsScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = app.ui.gateway.LogsScreen(onBack)
/** The chart's range editor is on the chart page. */
@Composable fun GatewayScreens.Companion.ChartEditScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = app.ui.gateway.SensorChartScreen(onBack)
@Composable fun GatewayScreens.Companion.IrGatewayScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = app.ui.gateway.IrGatewayScreen(onBack)
/**
 * The call has one argument, so it resolves to a one-argument gatewayScreen rather than to this
 * extension or to the two-argument top-level gatewayScreen below.
 */
@Composable fun GatewayScreens.Companion.gatewayScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = gatewayScreen(onBack)
@Composable fun GatewayScreens.Companion.NfcCopyScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = OverviewScreen(onBack)
/**
 * This slot opens the motion sensor page, whatever its name suggests.
 */
@Composable fun GatewayScreens.Companion.GatewayScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = app.ui.gateway.SensorMotionScreen(onBack)
@Composable fun GatewayScreens.Companion.feedbackScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = app.ui.gateway.feedbackScreen(onBack)

/**
 * This extension has the same name and arguments as its target, so an unqualified call would
 * resolve to itself through the implicit receiver and recurse; that is why the package is spelled
 * out.
 */
@Composable fun SensorIoScreen.SensorIoContent(viewModel: GatewayViewModel, onBack: () -> Unit) = app.sensor.SensorIoContent(viewModel, onBack)
/** The MQTT test client's page (route netservice/mqtt). */
@Composable fun gatewayScreen(viewModel: GatewayViewModel, onBack: () -> Unit) = app.screens.gatewayScreen(onBack)
/**
 * This opens the same page as modbusScreen and streamScreen, but without a receiver.
 */
@Composable fun StreamContent(viewModel: GatewayViewModel, onBack: () -> Unit) = app.ui.stream.StreamContent(onBack)
