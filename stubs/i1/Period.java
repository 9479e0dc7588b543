// Stand-in for the media engine's timeline period: scratch space the player passes to its timeline.
package i1;

public final class Period {
}
