/*
 * Groups a fetch's dependencies. All of them are final except lastResponse, which can be changed
 * and is null until a response is stored.
 */
package unnamed;

/**
 * What a campaign fetch needs: the app's services, the data-collection switch, the stores the
 * fetched campaigns are passed on to, and the last response fetched.
 */
public final class FetchContext {
    /** Whether the user allows data collection; without it nothing is fetched. */
    public interface DataCollection {
        boolean isEnabled();
    }

    public final FetchComponents components;
    public final DataCollection dataCollection;
    public final TagCollector appData;
    public final InAppMessagingPrefs prefs;
    /**
     * Untyped, so readers must cast it, and it stays null until the first response is stored.
     */
    public Object lastResponse;

    public FetchContext(FetchComponents components, DataCollection dataCollection, TagCollector appData, InAppMessagingPrefs prefs) {
        this.components = components;
        this.dataCollection = dataCollection;
        this.appData = appData;
        this.prefs = prefs;
    }
}
