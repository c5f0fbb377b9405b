package com.torsavo.zaltavel.data.model

fun QrConfig.copy(
    displayContents: List<*> = this.displayContents,
    displayEnabled: Boolean = this.displayEnabled,
    scanHistory: List<*> = this.scanHistory,
    barcodeContent: String = this.barcodeContent,
): QrConfig = QrConfig(displayContents, displayEnabled, scanHistory, barcodeContent)

/** The QR display's slots (displayContents) and the barcode's text (barcodeContent), under the names the QR page reads. */
@Suppress("UNCHECKED_CAST")
val QrConfig.slots: List<String> get() = displayContents as List<String>
val QrConfig.text: String get() = barcodeContent
