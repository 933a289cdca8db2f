package unnamed;

/**
 * NoTrackCrashLogger's companion object; recordException is static on NoTrackCrashLogger.
 */
public final class NoTrackCrashLoggerCompanion {
}
