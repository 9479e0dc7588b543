// Stand-in for the media engine's analytics event time; the app reads nothing from it.
package q1;

public final class EventTime {
}
