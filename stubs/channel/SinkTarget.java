// Stand-in for Flutter's event sink: receives each event sent to the Dart side.
package channel;

public interface SinkTarget {
    void send(Object event);
}
