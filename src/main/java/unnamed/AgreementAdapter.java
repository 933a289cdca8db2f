/*
 * Only holds the live data that the rows' actions post to; it contains no adapter logic.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/** The agreements list's adapter: its rows post the navigation event of a tapped agreement to holder. */
public final class AgreementAdapter {
    public final MutableLiveData holder;

    public AgreementAdapter(MutableLiveData holder) {
        this.holder = holder;
    }
}
