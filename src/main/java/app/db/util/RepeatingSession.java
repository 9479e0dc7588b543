package app.db.util;

/**
 * The camera's repeating use case. Its attach entry is keyed by CameraImpl.repeatingSessionId.
 */
public final class RepeatingSession {
}
