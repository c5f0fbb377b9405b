/*
 * Turns a fixed integer index into one small piece of composable UI for the sensor screens, such
 * as a title, a back or settings icon, or a padded hint or badge. Each instance is itself a
 * no-argument composable function, so a companion constant can be passed wherever a slot lambda is
 * expected; Compose then calls invoke, which hands off to render. The index is set at
 * construction, so an instance always draws the same element. The companion object holds one
 * preset per index from 0 to 29. Texts and content descriptions come from string resources through
 * ResultUtils, and colours come from AboutColors.
 */
package app.sensor

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R

/**
 * Implementing the composable function type lets an instance stand in for a lambda, and the index
 * alone selects the branch in render.
 */
class SensorScreenContent(
	val index: Int
) : @Composable () -> Unit {
	@Composable
	override operator fun invoke() {
		render()
	}
	
	@Composable
	private fun render() {
		// Every branch yields Unit, so the when expression emits exactly one element per call. Any
		// index outside 0 to 28, negatives included, falls to the else branch and draws the plain
		// back icon.
		return when (index) {
			0 -> Text(
				text = ResultUtils.localizedString(R.string.sensor_camera_title),
				color = AboutColors.primaryColor()
			)
			1 -> Icon(
				imageVector = AppIcons.backIcon(),
				contentDescription = ResultUtils.localizedString(R.string.common_back),
				tint = AboutColors.primaryColor()
			)
			2 -> Icon(
				imageVector = GatewayScreens.settingsIcon(),
				contentDescription = ResultUtils.localizedString(R.string.common_settings),
				tint = AboutColors.primaryColor()
			)
			3 -> {
				// Hint text is inset 12 by 8 dp and uses the hint colour, while the title branches
				// use Text with no modifier or style.
				Text(
					text = ResultUtils.localizedString(R.string.sensor_camera_disabled_hint),
					modifier = Modifier.padding(
						horizontal = 12.dp,
						vertical = 8.dp
					),
					color = AboutColors.hintColor(),
					style = MaterialTheme.typography.o
				)
			}
			4 -> Text(
				text = ResultUtils.localizedString(R.string.sensor_chart_title),
				color = AboutColors.primaryColor()
			)
			5 -> Icon(
				imageVector = AppIcons.backIcon(),
				contentDescription = ResultUtils.localizedString(R.string.common_back),
				tint = AboutColors.primaryColor()
			)
			6 -> Icon(
				imageVector = AppIcons.editIcon(),
				contentDescription = ResultUtils.localizedString(R.string.sensor_chart_edit_range),
				modifier = Modifier.size(16.dp),
				tint = AboutColors.secondaryColor()
			)
			7 -> {
				// The icon is built on first use and kept for later calls
				var deleteIcon = AppIcons.deleteOutline
				if (deleteIcon == null) {
					// The 24 dp default size matches the 24 by 24 viewport, so path coordinates
					// map one to one onto dp before Icon scales the result to 18 dp.
					val builder = ImageVector.Builder(
						name = "Filled.DeleteOutline",
						defaultWidth = 24.dp,
						defaultHeight = 24.dp,
						viewportWidth = 24f,
						viewportHeight = 24f
					)
					// The shape is made of three closed subpaths, each started with moveTo and
					// ended with close.
					val path = PathBuilder()
					path.moveTo(6f, 19f)
					path.curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
					path.horizontalLineToRelative(8f)
					path.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
					path.lineTo(18f, 7f)
					path.lineTo(6f, 7f)
					path.verticalLineToRelative(12f)
					path.close()
					path.moveTo(8f, 9f)
					path.horizontalLineToRelative(8f)
					path.verticalLineToRelative(10f)
					path.lineTo(8f, 19f)
					path.lineTo(8f, 9f)
					path.close()
					path.moveTo(15.5f, 4f)
					path.lineToRelative(-1f, -1f)
					path.horizontalLineToRelative(-5f)
					path.lineToRelative(-1f, 1f)
					path.lineTo(5f, 4f)
					path.verticalLineToRelative(2f)
					path.horizontalLineToRelative(14f)
					path.lineTo(19f, 4f)
					path.close()
					// The black fill only acts as a mask, because Icon recolours the vector with
					// its tint.
					builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
					deleteIcon = builder.build()
					// Once this is stored, the null check above fails on later compositions, and
					// the same vector is reused without rebuilding the path.
					AppIcons.deleteOutline = deleteIcon
				}
				Icon(
					imageVector = deleteIcon,
					contentDescription = ResultUtils.localizedString(R.string.sensor_chart_clear),
					modifier = Modifier.size(18.dp),
					tint = AboutColors.secondaryColor()
				)
			}
			8 -> Icon(
				imageVector = AppIcons.backIcon(),
				contentDescription = ResultUtils.localizedString(R.string.common_back),
				tint = AboutColors.primaryColor()
			)
			// This back icon differs from the others only in its explicit size: 11 dp padding on
			// each side around a 22 dp icon takes 44 dp in total.
			9 -> Icon(
				imageVector = AppIcons.backIcon(),
				contentDescription = ResultUtils.localizedString(R.string.common_back),
				tint = AboutColors.primaryColor(),
				modifier = Modifier.padding(11.dp).size(22.dp)
			)
			// This title is limited to one line and ends with an ellipsis when it is too long,
			// while the other titles may wrap.
			10 -> Text(
				text = ResultUtils.localizedString(R.string.sensor_ir_title),
				color = AboutColors.primaryColor(),
				maxLines = 1,
				overflow = TextOverflow.Ellipsis
			)
			11 -> Text(
				text = ResultUtils.localizedString(R.string.sensor_ir_more_settings),
				color = AboutColors.primaryColor()
			)
			12 -> Text(
				text = ResultUtils.localizedString(R.string.sensor_ir_save_to_button),
				color = AboutColors.primaryColor()
			)
			13 -> Icon(
				imageVector = AppIcons.backIcon(),
				contentDescription = ResultUtils.localizedString(R.string.common_back),
				tint = AboutColors.primaryColor()
			)
			14 -> Icon(
				imageVector = GatewayScreens.settingsIcon(),
				contentDescription = ResultUtils.localizedString(R.string.sensor_ir_more_settings),
				tint = AboutColors.secondaryColor()
			)
			15 -> Text(
				text = ResultUtils.localizedString(R.string.sensor_mic_title),
				color = AboutColors.primaryColor()
			)
			16 -> Icon(
				imageVector = AppIcons.backIcon(),
				contentDescription = ResultUtils.localizedString(R.string.common_back),
				tint = AboutColors.primaryColor()
			)
			17 -> Text(
				text = ResultUtils.localizedString(R.string.sensor_mic_disabled_hint),
				modifier = Modifier.padding(
					horizontal = 12.dp,
					vertical = 8.dp
				),
				color = AboutColors.hintColor(),
				style = MaterialTheme.typography.o
			)
			18 -> Text(
				text = ResultUtils.localizedString(R.string.sensor_more_title),
				color = AboutColors.primaryColor()
			)
			19 -> Icon(
				imageVector = AppIcons.backIcon(),
				contentDescription = ResultUtils.localizedString(R.string.common_back),
				tint = AboutColors.primaryColor()
			)
			// Indexes 20, 21 and 22 produce the same alert-coloured label with 6 by 2 dp padding;
			// only the companion constant used to reach them differs.
			20 -> Text(
				text = ResultUtils.localizedString(R.string.sensor_more_not_supported),
				modifier = Modifier.padding(
					horizontal = 6.dp,
					vertical = 2.dp
				),
				color = AboutColors.alertColor(),
				style = MaterialTheme.typography.o
			)
			21 -> Text(
				text = ResultUtils.localizedString(R.string.sensor_more_not_supported),
				modifier = Modifier.padding(
					horizontal = 6.dp,
					vertical = 2.dp
				),
				color = AboutColors.alertColor(),
				style = MaterialTheme.typography.o
			)
			22 -> Text(
				text = ResultUtils.localizedString(R.string.sensor_more_not_supported),
				modifier = Modifier.padding(
					horizontal = 6.dp,
					vertical = 2.dp
				),
				color = AboutColors.alertColor(),
				style = MaterialTheme.typography.o
			)
			// Unlike every other branch, this badge text is a fixed literal rather than a resource
			// lookup, so it reads the same in every locale.
			23 -> Text(
				text = "GPS",
				modifier = Modifier.padding(
					horizontal = 6.dp,
					vertical = 2.dp
				),
				color = AboutColors.hintColor(),
				style = MaterialTheme.typography.o
			)
			24 -> Text(
				text = ResultUtils.localizedString(R.string.sensor_time_badge),
				modifier = Modifier.padding(
					horizontal = 6.dp,
					vertical = 2.dp
				),
				color = AboutColors.hintColor(),
				style = MaterialTheme.typography.o
			)
			25 -> Text(
				text = ResultUtils.localizedString(R.string.sensor_motion_title),
				color = AboutColors.primaryColor()
			)
			26 -> Icon(
				imageVector = AppIcons.backIcon(),
				contentDescription = ResultUtils.localizedString(R.string.common_back),
				tint = AboutColors.primaryColor()
			)
			27 -> Text(
				text = ResultUtils.localizedString(R.string.sensor_motion_no_sensor),
				modifier = Modifier.padding(
					horizontal = 6.dp,
					vertical = 2.dp
				),
				color = AboutColors.secondaryColor(),
				style = MaterialTheme.typography.o
			)
			28 -> Text(
				text = ResultUtils.localizedString(R.string.sensor_net_title),
				color = AboutColors.primaryColor()
			)
			
			else /* 29 */ -> Icon(
				imageVector = AppIcons.backIcon(),
				contentDescription = ResultUtils.localizedString(R.string.common_back),
				tint = AboutColors.primaryColor()
			)
		}
	}
	
	/**
	 * Each constant only wraps its index, so reusing one on several screens draws the same element
	 * each time.
	 */
	companion object {
		val CameraTitle = SensorScreenContent(0)
		
		val BackButton = SensorScreenContent(1)
		
		val SettingsButton = SensorScreenContent(2)
		
		val CameraDisabledHint = SensorScreenContent(3)
		
		@JvmField val ChartTitle = SensorScreenContent(4)
		
		@JvmField val ChartBackButton = SensorScreenContent(5)
		
		@JvmField val ChartEditRange = SensorScreenContent(6)
		
		@JvmField val ChartClearAction = SensorScreenContent(7)
		
		val IrBackButton = SensorScreenContent(8)
		
		val ChartBackAction = SensorScreenContent(9)
		
		val IrTitle = SensorScreenContent(10)
		
		val IrMoreSettings = SensorScreenContent(11)
		
		val IrSaveButton = SensorScreenContent(12)
		
		val IrBackAction = SensorScreenContent(13)
		
		val IrMoreSettingsButton = SensorScreenContent(14)
		
		val MicTitle = SensorScreenContent(15)
		
		val MicBackButton = SensorScreenContent(16)
		
		val MicDisabledHint = SensorScreenContent(17)
		
		val MoreTitle = SensorScreenContent(18)
		
		val MoreBackButton = SensorScreenContent(19)
		
		val MoreNotSupportedA = SensorScreenContent(20)
		
		val MoreNotSupportedB = SensorScreenContent(21)
		
		val MoreNotSupportedC = SensorScreenContent(22)
		
		val GpsBadge = SensorScreenContent(23)
		
		val TimeBadge = SensorScreenContent(24)
		
		val MotionTitle = SensorScreenContent(25)
		
		val MotionBackButton = SensorScreenContent(26)
		
		val MotionNoSensorHint = SensorScreenContent(27)
		
		val NetTitle = SensorScreenContent(28)
		
		/**
		 * Index 29 has no case of its own and is drawn by render's else branch.
		 */
		val NetBackButton = SensorScreenContent(29)
	}
}
