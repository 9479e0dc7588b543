// Stand-in for androidx.core's Consumer as the surface callbacks take it: a consumer of any value.
package callbacks;

public interface ValueConsumer extends androidx.core.util.Consumer<Object> {
}
