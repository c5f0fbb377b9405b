package com.torsavo.zaltavel.data.model

/** IrButtonConfig with the named fields replaced (the Kotlin callers' copy). */
fun IrButtonConfig.copy(
    label: String = this.label,
    freqKhz: Int = this.freqKhz,
    msbFirst: Boolean = this.msbFirst,
    guideOn: Int = this.guideOn,
    guideOff: Int = this.guideOff,
    zeroOn: Int = this.zeroOn,
    zeroOff: Int = this.zeroOff,
    oneOn: Int = this.oneOn,
    oneOff: Int = this.oneOff,
    rawMode: Boolean = this.rawMode,
    dataHex: String = this.dataHex,
    rawPattern: String = this.rawPattern,
) = IrButtonConfig(label, freqKhz, msbFirst, guideOn, guideOff, zeroOn, zeroOff, oneOn, oneOff, rawMode, dataHex, rawPattern)
