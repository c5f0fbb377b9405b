package e4;

/** The companion of ForwardService; it holds nothing. */
public final class ForwardServiceCompanion {
}
