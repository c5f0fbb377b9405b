// Stand-in (not the app's code): the error-correction block layout of one symbol version, as the
// version table app.qrcode.QrVersion builds it: the EC codewords per block and the block groups.
package app.tasks;

import blocks.EcBlockGroup;

public final class EcBlockSpec {
    public int ecCodewords;
    public EcBlockGroup[] blocks;

    public EcBlockSpec() {
    }

    public EcBlockSpec(int ecCodewords, EcBlockGroup group) {
        this.ecCodewords = ecCodewords;
        this.blocks = new EcBlockGroup[]{group};
    }
}
