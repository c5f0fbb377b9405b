package app.gateway2;

/**
 * Fieldless constants told apart by identity alone; a fresh instance equals none of them.
 */
public final class Mode implements ModeType {
    public static final Mode First = new Mode();
    public static final Mode Fourth = new Mode();
    public static final Mode Second = new Mode();
    public static final Mode Third = new Mode();
    /** The device command to the server is under way, or could not be sent (no client). */
    public static final Mode Sending = new Mode();
    public static final Mode Error = new Mode();
}
