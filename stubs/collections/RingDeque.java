// Stand-in for the Kotlin library's ArrayDeque.
package collections;

import java.util.ArrayDeque;

public final class RingDeque extends ArrayDeque<Object> {}
