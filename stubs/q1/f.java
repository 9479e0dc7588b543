// Stand-in for the media engine's analytics collector: its listeners.
package q1;

public final class f {
    public final l1.ListenerSet<AnalyticsListener> T = new l1.ListenerSet<>();
}
