// Stand-in for the media engine's media period id: the uid of the period played.
package p1;

public final class PeriodId {
    // Used while the timeline is empty.
    public static final PeriodId NONE = new PeriodId(new Object());

    public final Object a;

    public PeriodId(Object uid) { a = uid; }
}
