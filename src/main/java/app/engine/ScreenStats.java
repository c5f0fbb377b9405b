/*
 * Immutable record of three long counters and two int coordinates. copy builds a modified
 * instance, and equals, hashCode and toString cover all five fields.
 */
package app.engine;

public final class ScreenStats
{

  public final long totalBytes;
  public final long validFrames;
  public final long crcErrors;
  public final int curX;
  public final int curY;

  public ScreenStats(long totalBytes, long validFrames, long crcErrors, int curX, int curY)
  {
    super();
    this.totalBytes = totalBytes;
    this.validFrames = validFrames;
    this.crcErrors = crcErrors;
    this.curX = curX;
    this.curY = curY;
  }

  /**
   * Each set bit in mask keeps the source field and ignores the matching argument: 1 totalBytes, 2
   * validFrames, 4 crcErrors, 8 curX, 16 curY. Mask 29 (every bit but 2) returns the source with
   * only validFrames replaced, and mask 0 takes every argument.
   */
  public static ScreenStats copy(ScreenStats screenStats, long totalBytes, long validFrames, long crcErrors, int curX, int curY, int mask)
  {
    int newCurY, newCurX;
    long newTotalBytes, newValidFrames, newCrcErrors;
    if ((mask & 1) != 0) newTotalBytes = screenStats.totalBytes;
    else
    {
      newTotalBytes = totalBytes;
    }

    if ((mask & 2) != 0) newValidFrames = screenStats.validFrames;
    else
    {
      newValidFrames = validFrames;
    }

    if ((mask & 4) != 0) newCrcErrors = screenStats.crcErrors;
    else
    {
      newCrcErrors = crcErrors;
    }

    if ((mask & 8) != 0) newCurX = screenStats.curX;
    else
    {
      newCurX = curX;
    }

    if ((mask & 16) != 0) newCurY = screenStats.curY;
    else
    {
      newCurY = curY;
    }

    return new ScreenStats(newTotalBytes, newValidFrames, newCrcErrors, newCurX, newCurY);
  }

  /**
   * Two records are equal only when all five fields match.
   */
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (!(obj instanceof ScreenStats))
      return false;
    ScreenStats stats = (ScreenStats) obj;
    if (totalBytes != stats.totalBytes)
      return false;
    if (validFrames != stats.validFrames)
      return false;
    if (crcErrors != stats.crcErrors)
      return false;
    if (curX != stats.curX)
      return false;
    if (curY != stats.curY)
      return false;
    return true;
  }

  public int hashCode()
  {
    // Hashes the fields in declaration order, multiplying by 31 at each step, which keeps it
    // consistent with equals.
    return ((((Long.hashCode(totalBytes) * 31 + Long.hashCode(validFrames)) * 31 + Long.hashCode(crcErrors)) * 31 + Integer.hashCode(curX)) * 31 + Integer.hashCode(curY));
  }

  public String toString()
  {
    return "ScreenStats(totalBytes=" + totalBytes + ", validFrames=" + validFrames + ", crcErrors=" + crcErrors + ", curX=" + curX + ", curY=" + curY + ")";
  }
}
