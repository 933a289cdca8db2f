/*
 * Sync request for one authority that keeps its request config, provider, attribute map and
 * authority name, and builds a SyncEngine that points back at itself. The authority name is the
 * only field that can change after construction, through setAuthority.
 */
package unnamed;

public final class AuthorityRequest extends AbstractSync {
    public static final okio.Buffer defaultPolicy = new okio.Buffer();
    public final AuthorityInfo authorityInfo;

    public final AttributeMap bridge;

    public final TypedHolder callbacks;
    public boolean finished;

    public final String provider;
    public final RequestInfo syncConfig;

    public final SyncEngine syncEngine;

    public String authority;


    public AuthorityRequest(RequestInfo requestInfo, Metadata metadata, SyncCallback syncCallback, SyncAdapterContext syncAdapterContext, SyncResultHolder syncResultHolder, Object obj, int i, int i2, String str, String str2, AuthorityInfo authorityInfo, ActionModeCallback2 actionModeCallback2, CallOptions callOptions, boolean z) {
        // The parent receives the safe flag only when the caller's flag and the request config's
        // own safe flag are both true.
        super(new DozeHelper(27), authorityInfo, actionModeCallback2, metadata, callOptions, z && requestInfo.safe);
        this.callbacks = new TypedHolder(13, this);
        this.finished = false;
        this.authorityInfo = authorityInfo;
        this.syncConfig = requestInfo;
        this.authority = str;
        this.provider = str2;
        this.bridge = syncAdapterContext.attributes;
        Object obj2 = SyncEngine.SENTINEL;
        String str3 = requestInfo.name;
        // The engine is created last, once every other field of this request has been assigned.
        this.syncEngine = new SyncEngine(this, i, authorityInfo, obj, syncCallback, syncResultHolder, syncAdapterContext, i2);
    }

    @Override
    public final void setAuthority(String str) {
        // The new name is checked for null before it replaces the current value.
        AppPrefs.checkNotNull(str, "authority");
        this.authority = str;
    }
}
