/*
 * Value that pairs an interface's system name with the display label shown for it. equals compares
 * both fields. hashCode is the name hash times 31 plus the label hash. The same name with two
 * different labels therefore gives two distinct values.
 */
package app.screens;

import kotlin.jvm.internal.Intrinsics;

public final class NetIface {
    public final String name;
    public final String label;

    public NetIface(String str, String str2) {
        this.name = str;
        this.label = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetIface)) {
            return false;
        }
        NetIface netIface = (NetIface) obj;
        return Intrinsics.areEqual(this.name, netIface.name) && Intrinsics.areEqual(this.label, netIface.label);
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced directly, so neither may be null when hashing.
        return this.label.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String str = this.name;
        String str2 = this.label;
        StringBuilder sb = new StringBuilder("NetIface(name=");
        sb.append(str);
        sb.append(", label=");
        sb.append(str2);
        sb.append(")");
        return sb.toString();
    }
}
