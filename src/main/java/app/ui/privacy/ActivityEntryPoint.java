package app.ui.privacy;

/**
 * The activity's dependency component, as Hilt would generate it. Nothing is injected into the
 * activity, so it has no members.
 */
public interface ActivityEntryPoint {
}
