/*
 * A stateless document block with one shared instance, created when the class loads.
 */
package app.sensor;

public final class IdleBlock extends DocumentBlock {
	public static final IdleBlock instance;

	public IdleBlock() {
		super();
	}

	static {
		IdleBlock block = new IdleBlock();
		instance = block;
	}
}
