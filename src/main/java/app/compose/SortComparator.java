package app.compose;

import java.util.Comparator;

import app.screens.NetIface;

/** The comparators of the app's sorted lists, picked by {@code kind}: 4 orders network interfaces by name. */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        return ((NetIface) a).name.compareTo(((NetIface) b).name);
    }
}
