package app.serial

/** The USB serial links' shared names. */
object UsbSerialService {
    /** The broadcast that answers a USB permission request. */
    const val ACTION_USB_PERMISSION = "com.example.zaltavel.USB_PERMISSION"
}
