/*
 * Builds a fixed, ordered table of 48 versions at class load, each with four dimension values and
 * an error-correction block spec, and precomputes each version's total codeword count. The
 * constructor stores the spec and walks its block groups, multiplying each group's block count by
 * that group's data codewords plus the spec's per-block error-correction codewords. Callers read
 * VERSIONS, and toString gives only the version number.
 */
package app.qrcode;

import app.tasks.EcBlockSpec;

import blocks.EcBlockGroup;

public final class QrVersion {
    public static final QrVersion[] VERSIONS;
    public final EcBlockSpec ecBlocks;
    public final int dimensionA;
    public final int dimensionB;
    public final int dimensionC;
    public final int dimensionD;
    public final int totalCodewords;
    public final int version;

    static {
        // Sized exactly for the 48 assignments below; slot i holds version i+1, so version number
        // n sits at index n-1.
        QrVersion[] versions = new QrVersion[48];
        // The first 24 entries have equal first and second dimensions and equal third and fourth;
        // entries 25 to 48 all have differing first and second dimensions.
        versions[0] = new QrVersion(1, 10, 10, 8, 8, new EcBlockSpec(5, new EcBlockGroup(1, 3)));
        versions[1] = new QrVersion(2, 12, 12, 10, 10, new EcBlockSpec(7, new EcBlockGroup(1, 5)));
        versions[2] = new QrVersion(3, 14, 14, 12, 12, new EcBlockSpec(10, new EcBlockGroup(1, 8)));
        versions[3] = new QrVersion(4, 16, 16, 14, 14, new EcBlockSpec(12, new EcBlockGroup(1, 12)));
        versions[4] = new QrVersion(5, 18, 18, 16, 16, new EcBlockSpec(14, new EcBlockGroup(1, 18)));
        versions[5] = new QrVersion(6, 20, 20, 18, 18, new EcBlockSpec(18, new EcBlockGroup(1, 22)));
        versions[6] = new QrVersion(7, 22, 22, 20, 20, new EcBlockSpec(20, new EcBlockGroup(1, 30)));
        versions[7] = new QrVersion(8, 24, 24, 22, 22, new EcBlockSpec(24, new EcBlockGroup(1, 36)));
        versions[8] = new QrVersion(9, 26, 26, 24, 24, new EcBlockSpec(28, new EcBlockGroup(1, 44)));
        versions[9] = new QrVersion(10, 32, 32, 14, 14, new EcBlockSpec(36, new EcBlockGroup(1, 62)));
        versions[10] = new QrVersion(11, 36, 36, 16, 16, new EcBlockSpec(42, new EcBlockGroup(1, 86)));
        versions[11] = new QrVersion(12, 40, 40, 18, 18, new EcBlockSpec(48, new EcBlockGroup(1, 114)));
        versions[12] = new QrVersion(13, 44, 44, 20, 20, new EcBlockSpec(56, new EcBlockGroup(1, 144)));
        versions[13] = new QrVersion(14, 48, 48, 22, 22, new EcBlockSpec(68, new EcBlockGroup(1, 174)));
        versions[14] = new QrVersion(15, 52, 52, 24, 24, new EcBlockSpec(42, new EcBlockGroup(2, 102)));
        versions[15] = new QrVersion(16, 64, 64, 14, 14, new EcBlockSpec(56, new EcBlockGroup(2, 140)));
        versions[16] = new QrVersion(17, 72, 72, 16, 16, new EcBlockSpec(36, new EcBlockGroup(4, 92)));
        versions[17] = new QrVersion(18, 80, 80, 18, 18, new EcBlockSpec(48, new EcBlockGroup(4, 114)));
        versions[18] = new QrVersion(19, 88, 88, 20, 20, new EcBlockSpec(56, new EcBlockGroup(4, 144)));
        versions[19] = new QrVersion(20, 96, 96, 22, 22, new EcBlockSpec(68, new EcBlockGroup(4, 174)));
        versions[20] = new QrVersion(21, 104, 104, 24, 24, new EcBlockSpec(56, new EcBlockGroup(6, 136)));
        versions[21] = new QrVersion(22, 120, 120, 18, 18, new EcBlockSpec(68, new EcBlockGroup(6, 175)));
        versions[22] = new QrVersion(23, 132, 132, 20, 20, new EcBlockSpec(62, new EcBlockGroup(8, 163)));
        // Version 24 is the one entry whose spec holds two block groups, so it is assembled
        // through the no-argument EcBlockSpec constructor and direct field assignment instead of
        // the single-group constructor.
        EcBlockSpec twoGroupSpec = new EcBlockSpec();
        twoGroupSpec.ecCodewords = 62;
        twoGroupSpec.blocks = new EcBlockGroup[]{new EcBlockGroup(8, 156), new EcBlockGroup(2, 155)};
        versions[23] = new QrVersion(24, 144, 144, 22, 22, twoGroupSpec);
        versions[24] = new QrVersion(25, 8, 18, 6, 16, new EcBlockSpec(7, new EcBlockGroup(1, 5)));
        versions[25] = new QrVersion(26, 8, 32, 6, 14, new EcBlockSpec(11, new EcBlockGroup(1, 10)));
        versions[26] = new QrVersion(27, 12, 26, 10, 24, new EcBlockSpec(14, new EcBlockGroup(1, 16)));
        versions[27] = new QrVersion(28, 12, 36, 10, 16, new EcBlockSpec(18, new EcBlockGroup(1, 22)));
        versions[28] = new QrVersion(29, 16, 36, 14, 16, new EcBlockSpec(24, new EcBlockGroup(1, 32)));
        versions[29] = new QrVersion(30, 16, 48, 14, 22, new EcBlockSpec(28, new EcBlockGroup(1, 49)));
        versions[30] = new QrVersion(31, 8, 48, 6, 22, new EcBlockSpec(15, new EcBlockGroup(1, 18)));
        versions[31] = new QrVersion(32, 8, 64, 6, 14, new EcBlockSpec(18, new EcBlockGroup(1, 24)));
        versions[32] = new QrVersion(33, 8, 80, 6, 18, new EcBlockSpec(22, new EcBlockGroup(1, 32)));
        versions[33] = new QrVersion(34, 8, 96, 6, 22, new EcBlockSpec(28, new EcBlockGroup(1, 38)));
        versions[34] = new QrVersion(35, 8, 120, 6, 18, new EcBlockSpec(32, new EcBlockGroup(1, 49)));
        versions[35] = new QrVersion(36, 8, 144, 6, 22, new EcBlockSpec(36, new EcBlockGroup(1, 63)));
        versions[36] = new QrVersion(37, 12, 64, 10, 14, new EcBlockSpec(27, new EcBlockGroup(1, 43)));
        versions[37] = new QrVersion(38, 12, 88, 10, 20, new EcBlockSpec(36, new EcBlockGroup(1, 64)));
        versions[38] = new QrVersion(39, 16, 64, 14, 14, new EcBlockSpec(36, new EcBlockGroup(1, 62)));
        versions[39] = new QrVersion(40, 20, 36, 18, 16, new EcBlockSpec(28, new EcBlockGroup(1, 44)));
        versions[40] = new QrVersion(41, 20, 44, 18, 20, new EcBlockSpec(34, new EcBlockGroup(1, 56)));
        versions[41] = new QrVersion(42, 20, 64, 18, 14, new EcBlockSpec(42, new EcBlockGroup(1, 84)));
        versions[42] = new QrVersion(43, 22, 48, 20, 22, new EcBlockSpec(38, new EcBlockGroup(1, 72)));
        versions[43] = new QrVersion(44, 24, 48, 22, 22, new EcBlockSpec(41, new EcBlockGroup(1, 80)));
        versions[44] = new QrVersion(45, 24, 64, 22, 14, new EcBlockSpec(46, new EcBlockGroup(1, 108)));
        versions[45] = new QrVersion(46, 26, 40, 24, 18, new EcBlockSpec(38, new EcBlockGroup(1, 70)));
        versions[46] = new QrVersion(47, 26, 48, 24, 22, new EcBlockSpec(42, new EcBlockGroup(1, 90)));
        versions[47] = new QrVersion(48, 26, 64, 24, 14, new EcBlockSpec(50, new EcBlockGroup(1, 118)));
        // Assigned only after every slot is filled inside the static initializer, so code that
        // reads the table sees all 48 entries.
        VERSIONS = versions;
    }

    /**
     * Both the spec and its blocks array are dereferenced here, so neither may be null; the total
     * is computed once, and later changes to the spec's fields are not reflected in
     * totalCodewords.
     */
    public QrVersion(int version, int dimensionA, int dimensionB, int dimensionC, int dimensionD, EcBlockSpec ecBlockSpec) {
        this.version = version;
        this.dimensionA = dimensionA;
        this.dimensionB = dimensionB;
        this.dimensionC = dimensionC;
        this.dimensionD = dimensionD;
        ecBlocks = ecBlockSpec;
        int ecCodewords = ecBlockSpec.ecCodewords;
        int ic = 0;
        // Sum over all block groups: block count * (data codewords + ec codewords)
        for (EcBlockGroup eb : (EcBlockGroup[]) ecBlockSpec.blocks) {
            int nr = eb.count();
            int nd = eb.dataCodewords;
            // Example: a group with count() 2 and dataCodewords 10 under ecCodewords 5 adds (10 +
            // 5) * 2 = 30, and each further group adds its own product to the running total.
            ic += (nd + ecCodewords) * nr;
        }
        totalCodewords = ic;
    }

    @Override
    public final String toString() {
        return String.valueOf(QrVersion.this.version);
    }
}
