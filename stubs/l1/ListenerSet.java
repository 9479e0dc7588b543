// Stand-in for the media engine's listener set: an event raised while one is going out is queued and goes out after it.
package l1;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.function.Consumer;

public final class ListenerSet<T> {
    final ArrayList<T> listeners = new ArrayList<>();
    private final ArrayDeque<Consumer<T>> queue = new ArrayDeque<>();
    private boolean sending;

    public void a(T listener) { listeners.add(listener); }

    public void remove(T listener) { listeners.remove(listener); }

    public void clear() { listeners.clear(); }

    // In the order raised, each over a copy, so a listener may be removed during the call.
    public void send(Consumer<T> event) {
        queue.add(event);
        if (sending) return;
        sending = true;
        try {
            for (Consumer<T> next; (next = queue.poll()) != null; ) {
                for (T l : new ArrayList<>(listeners)) next.accept(l);
            }
        } finally {
            sending = false;
        }
    }
}
