// Stand-in for the analytics collector's listener call: which callback an event invokes.
package metrics;

public final class EventAction {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }
}
