package app.ui.gateway2

/** The input form's baud rates under the holder name the lowered form reads. */
object InputConfigKt {
    @JvmField
    val baudRates: List<Int> = app.ui.gateway2.baudRates
}

/** The output form's kinds under the holder name the lowered form reads. */
object OutputConfigKt {
    @JvmField
    val outputOptions: List<ConnectionType> = options
}

/** The input form's kinds under the holder name the lowered form reads. */
object InputConfigScreen {
    @JvmField
    val options: List<InputConfigMode> = InputConfigMode.entries
}
