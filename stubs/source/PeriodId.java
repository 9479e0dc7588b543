// Stand-in for the media player engine's media period id: a period uid, in an ad group or not (-1).
package source;

import java.util.Objects;

public final class PeriodId {
    public final Object uid;
    public final int adGroupIndex;

    public PeriodId(Object uid, int adGroupIndex) {
        this.uid = uid;
        this.adGroupIndex = adGroupIndex;
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override public boolean equals(Object o) {
        return o instanceof PeriodId && uid.equals(((PeriodId) o).uid) && adGroupIndex == ((PeriodId) o).adGroupIndex;
    }

    @Override public int hashCode() {
        return Objects.hash(uid, adGroupIndex);
    }
}
