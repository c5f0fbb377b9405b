package app.ui.gateway2

/** The list that app.sensor.InitStateAction's ids 9 and 10 read before they set their flag; nothing in the tree adds to it. */
object ListHolder {
    val items: List<Any?> = emptyList()
}
