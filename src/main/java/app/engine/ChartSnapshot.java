package app.engine;

import java.util.List;

/**
 * A copy of one chart series for drawing: how many lines it has (the widest sample seen) and its
 * samples, oldest first, one value per line.
 */
public final class ChartSnapshot {
    public final int seriesCount;
    public final List<float[]> series;

    public ChartSnapshot(int seriesCount, List<float[]> series) {
        this.seriesCount = seriesCount;
        this.series = series;
    }
}
