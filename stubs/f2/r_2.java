// Stand-in for the media engine's media source factory: holds the data source and extractor factories.
package f2;

public final class r_2 {
    public final i3.e_2 a;
    public final dc.d_2 b;

    public r_2(i3.e_2 dataSources, dc.d_2 extractors) { a = dataSources; b = extractors; }
}
