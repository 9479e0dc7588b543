// Example start: launches MainActivity under Robolectric and plays the Dart side with the calls in -Dcalls.
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldevan.iptv.iptv_player.MainActivity;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Calls go to "player.example/host" until `player {params}` creates a view; later ones go to that view.
@RunWith(RobolectricTestRunner.class)
public final class Start {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger messenger = activity.engine.executor.messenger;
        String channel = "player.example/host";
        int viewId = 0;
        for (String spec : System.getProperty("calls", "freeBytes; memoryInfo; lastExit").split(";")) {
            int brace = spec.indexOf('{');
            String method = (brace < 0 ? spec : spec.substring(0, brace)).trim();
            Map<String, Object> args = brace < 0 ? null : parse(spec.substring(brace + 1, spec.lastIndexOf('}')));
            if (method.equals("player")) {
                String view = channel = "player.example/media3/" + viewId;
                messenger.setDartHandler(view, (call, result) -> System.out.println("event " + call.method + " " + call.arguments));
                activity.engine.createView("player.example/media3", viewId++, args);
                System.out.println("player -> " + view);
            } else if (!method.isEmpty()) {
                System.out.println(method + " -> " + messenger.callFromDart(channel, method, args));
            }
            // Runs what the call posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // "k=v, ...": ints as Integer, true/false as Boolean, anything else as String.
    static Map<String, Object> parse(String body) {
        Map<String, Object> args = new LinkedHashMap<>();
        for (String pair : body.split(",")) {
            String[] kv = pair.split("=", 2);
            String v = kv[kv.length - 1].trim();
            if (kv.length == 2) args.put(kv[0].trim(), v.matches("-?\\d{1,9}") ? (Object) Integer.valueOf(v)
                : v.matches("true|false") ? (Object) Boolean.valueOf(v) : v);
        }
        return args;
    }
}
