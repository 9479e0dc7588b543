// Stand-in for a Flutter event-stream handler: holds the sink while a listener is attached.
package stream;

public final class SinkHolder {
    public channel.SinkTarget sink;
}
