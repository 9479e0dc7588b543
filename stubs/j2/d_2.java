// Stand-in for the media engine's buffer allocator; nothing here allocates.
package j2;

public final class d_2 {
}
