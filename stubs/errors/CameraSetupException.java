// Stand-in for the barcode scanner plug-in's error for a camera that failed to set up.
package errors;

public final class CameraSetupException extends Exception {
}
