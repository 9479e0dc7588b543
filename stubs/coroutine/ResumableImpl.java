// Stand-in for kotlinx.coroutines' CancellableContinuationImpl: keeps the one value it is resumed with.
package coroutine;

public final class ResumableImpl implements Resumable {
    public boolean resumed;
    public Object value;

    @Override public void resume(Object value) {
        if (resumed) throw new IllegalStateException("Already resumed");
        resumed = true;
        this.value = value;
    }
}
