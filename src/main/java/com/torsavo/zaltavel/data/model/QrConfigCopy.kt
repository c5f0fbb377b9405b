package com.torsavo.zaltavel.data.model

fun QrConfig.copy(
    displayContents: List<*> = this.displayContents,
    displayEnabled: Boolean = this.displayEnabled,
    scanHistory: List<*> = this.scanHistory,
    barcodeContent: String = this.barcodeContent,
): QrConfig = QrConfig(displayContents, displayEnabled, scanHistory, barcodeContent)
