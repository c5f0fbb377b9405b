/*
 * A single fieldless UpdateStatus instance, compared by identity.
 */
package app.gateway2;

public final class UpdateIdle implements UpdateStatus {
    public static final UpdateIdle INSTANCE = new UpdateIdle();
}
