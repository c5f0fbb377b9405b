package app.gateway2;

/**
 * Four fieldless constants told apart by identity alone; a fresh instance equals none of them.
 */
public final class Mode implements ModeType {
    public static final Mode First = new Mode();
    public static final Mode Fourth = new Mode();
    public static final Mode Second = new Mode();
    public static final Mode Third = new Mode();
}
