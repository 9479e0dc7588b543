// Stand-in for the media engine's listener set: calls each listener at once, so events raised meanwhile go out nested.
package l1;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ListenerSet<T> {
    final ArrayList<T> listeners = new ArrayList<>();

    public void a(T listener) { listeners.add(listener); }

    public void remove(T listener) { listeners.remove(listener); }

    public void clear() { listeners.clear(); }

    // Over a copy, so a listener may be removed during the call.
    public void send(Consumer<T> event) {
        for (T l : new ArrayList<>(listeners)) event.accept(l);
    }
}
