// Stand-in for a worker's runnable: the worker it belongs to and the state it locks.
package worker;

public final class Runner {
    public Worker owner;
    public LockState state;
}
