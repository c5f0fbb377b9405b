/*
 * Immutable value holding a header row and a list of body rows, compared by the contents of both
 * lists.
 */
package app.sensor;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * A table with a header row and body rows.
 */
public final class Table extends DocumentBlock {
    public final List<String> header;
    public final List<List<String>> rows;

    public Table(List<String> header, List<List<String>> rows) {
        Intrinsics.checkNotNullParameter(header, "header");
        this.header = header;
        this.rows = rows;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Table)) return false;
        Table table = (Table) o;
        // Equality uses List.equals, so rows match element by element in order.
        if (!Intrinsics.areEqual(this.header, table.header)) return false;
        if (!Intrinsics.areEqual(this.rows, table.rows)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // With a header hash of h and a rows hash of r, the result is 31h + r.
        int hash = this.header.hashCode() * 31;
        return this.rows.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "Table(header=" + this.header + ", rows=" + this.rows + ")";
    }
}
