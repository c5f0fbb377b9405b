/*
 * Two fieldless UpdateStatus constants, told apart only by identity.
 */
package app.gateway2;

public final class UpdateAvailable implements UpdateStatus {
    public static final UpdateAvailable FIRST = new UpdateAvailable();
    public static final UpdateAvailable SECOND = new UpdateAvailable();
}
