// Stand-in for the barcode scanner plug-in's error for start() called twice.
package errors;

public final class AlreadyStartedException extends Exception {
}
