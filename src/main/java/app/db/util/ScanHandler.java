package app.db.util;

/** The barcode scanner's handler: the reply still waiting for a scan result, if any. */
public final class ScanHandler {
    public io.flutter.plugin.common.MethodChannel.Result pendingResult;
}
