/*
 * An immutable document block that holds a code block's lines, with value equality on that list.
 */
package app.sensor;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * A code block, kept as the list of its lines.
 */
public final class CodeBlock extends DocumentBlock {
	public final List<String> lines;

	public CodeBlock(ArrayList<String> lines) {
		super();

		this.lines = lines;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj instanceof CodeBlock) {
		}
		else return false;
		CodeBlock that = (CodeBlock) obj;
		// Intrinsics.areEqual compares the lists with equals, so two blocks match when their lines
		// are equal and in the same order; hashCode hashes the same list to stay consistent.
		if (!Intrinsics.areEqual(this.lines, that.lines)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return this.lines.hashCode();
	}

	@Override
	public final String toString() {
		return "Code(lines=" + this.lines + ")";
	}
}
