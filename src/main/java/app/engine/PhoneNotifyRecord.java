/*
 * Immutable value holder for one notification entry. Equality, hashing and the text form each
 * cover all seven fields, so records with identical contents behave as the same key in sets and
 * maps.
 */
package app.engine;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneNotifyRecord
{

  public final int id;
  public final String title;
  public final String text;
  public final int level;
  public final String time;
  public final boolean posted;
  public final boolean cancelled;

  public PhoneNotifyRecord(int id, String title, String text, int level, String time, boolean posted, boolean cancelled)
  {
    super();
    this.id = id;
    this.title = title;
    this.text = text;
    this.level = level;
    this.time = time;
    this.posted = posted;
    this.cancelled = cancelled;
  }

  /**
   * Fields are compared in declaration order, and Intrinsics.areEqual treats two null strings as
   * equal.
   */
  public boolean equals(Object other)
  {
    if (this == other) return true;
    if (!(other instanceof PhoneNotifyRecord)) return false;
    PhoneNotifyRecord record = (PhoneNotifyRecord) other;
    if (id != record.id) return false;
    if (!Intrinsics.areEqual(title, record.title)) return false;
    if (!Intrinsics.areEqual(text, record.text)) return false;
    if (level != record.level) return false;
    if (!Intrinsics.areEqual(time, record.time)) return false;
    if (posted != record.posted) return false;
    if (cancelled != record.cancelled) return false;
    return true;
  }

  public int hashCode()
  {
    // Combines the fields in the same order as equals, each step multiplying by 31, so records
    // that are equal under equals hash equal.
    return ((((((Integer.hashCode(id) * 31 + title.hashCode()) * 31
        + text.hashCode()) * 31
        + level) * 31
        + time.hashCode()) * 31
        + Boolean.hashCode(posted)) * 31
        + Boolean.hashCode(cancelled));
  }

  public String toString()
  {
    return "PhoneNotifyRecord(id=" + id + ", title=" + title + ", text=" + text + ", level=" + level + ", time=" + time + ", posted=" + posted + ", cancelled=" + cancelled + ")";
  }

}
