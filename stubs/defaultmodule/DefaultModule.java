// Stand-in for the serialization library's empty module.
package defaultmodule;

import modules.SerialModule;

public final class DefaultModule extends SerialModule {
    public static final DefaultModule instance = new DefaultModule();
}
