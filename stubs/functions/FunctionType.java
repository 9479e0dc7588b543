// Stand-in for the Kotlin library's Function marker.
package functions;

public interface FunctionType {}
