// Stand-in for Flutter's activity: builds the engine in onCreate and hands it to configureEngine.
package embedding;

import android.app.Activity;
import android.os.Bundle;

import engine.EngineHost;

public class HostActivity extends Activity {
    public EngineHost engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new EngineHost(this, true);
        configureEngine(engine);
    }

    // Subclasses register their channels and view factories here.
    public void configureEngine(EngineHost engine) {}
}
