// Stand-in (not the app's code): one group of a version's error-correction blocks (app.tasks.EcBlockSpec):
// how many blocks, and the data codewords in each.
package blocks;

public final class EcBlockGroup {
    private final int count;
    public final int dataCodewords;

    public EcBlockGroup(int count, int dataCodewords) {
        this.count = count;
        this.dataCodewords = dataCodewords;
    }

    public int count() {
        return count;
    }
}
