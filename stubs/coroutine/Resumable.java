// Stand-in for kotlinx.coroutines' CancellableContinuation: resumed with a value.
package coroutine;

public interface Resumable {
    void resume(Object value);
}
