// Stand-in for the barcode scanner plug-in's error for no camera to open.
package errors;

public final class NoCameraException extends Exception {
}
