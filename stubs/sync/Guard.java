// Stand-in for a coroutine Mutex guarding a file store; callers only read it.
package sync;

public final class Guard {
}
