// Stand-in for CameraX's image ring buffer: keeps the newest entries up to its capacity.
package queue;

import java.util.ArrayDeque;

public final class BoundedQueue {
    public final ArrayDeque<Object> items = new ArrayDeque<>();
    public final support.Capacity capacity;

    public BoundedQueue(support.Capacity capacity) {
        this.capacity = capacity;
    }

    // When full, the oldest entry makes room.
    public void add(Object item) {
        if (items.size() == capacity.value) {
            items.removeFirst();
        }
        items.addLast(item);
    }
}
