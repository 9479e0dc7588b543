// Stand-in for androidx.lifecycle's owner marker.
package androidx.lifecycle;

public interface r_2 {}
