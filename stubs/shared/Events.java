// Stand-in for the media player engine's listener set: hands each event to every listener.
package shared;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class Events {
    public final List<Consumer<playback.PlayerEvent>> listeners = new ArrayList<>();

    public static void dispatch(Events set, playback.PlayerEvent event) {
        for (Consumer<playback.PlayerEvent> listener : set.listeners) {
            listener.accept(event);
        }
    }
}
