// Stand-in for the JSON library's descriptor cache.
package pool;

public final class ScratchPool {
    public ScratchPool(int size) {}
}
