// Stand-in for a worker's shared state: a lock and the value reset under it.
package worker;

public final class LockState {
    public final Object lock = new Object();
    public Object value;

    public void reset() {
        value = null;
    }
}
