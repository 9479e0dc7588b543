// Stand-in for the media engine's HTTP data source factory: holds its settings.
package i3;

public final class e_2 {
    public String S;         // user agent
    public boolean Q;        // cross-protocol redirects allowed
    public int O, P;         // connect, read timeout ms

    public e_2(int kind) {}
}
