/*
 * An immutable document block for a heading, holding its level and non-null text with value
 * equality on both.
 */
package app.sensor;

import kotlin.jvm.internal.Intrinsics;

public final class HeadingBlock extends DocumentBlock {
	public final int level;
	public final String text;

	public HeadingBlock(int level, String text) {
		super();

		// Rejecting null text here lets hashCode call text.hashCode without a check.
		Intrinsics.checkNotNullParameter(text, "text");
		this.level = level;
		this.text = text;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj instanceof HeadingBlock) {
		}
		else return false;
		HeadingBlock that = (HeadingBlock) obj;
		if (this.level != that.level) return false;
		if (!Intrinsics.areEqual(this.text, that.text)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// The hash is 31 * level + the text's hash; level 2 with text "A" (hash 65) gives 127.
		int result = Integer.hashCode(this.level) * 31;
		result += this.text.hashCode();
		return result;
	}

	@Override
	public final String toString() {
		return "Heading(level=" + this.level + ", text=" + this.text + ")";
	}
}
