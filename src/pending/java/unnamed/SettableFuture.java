package unnamed;

public final class SettableFuture extends AbstractFuture {
    /**
     * Succeeds only while no value is stored. A later call returns false and completes nothing.
     */
    public final boolean set(Object obj) {
        boolean updated = AbstractFuture.valueHelper.casValue(this, null, obj);
        if (updated) {
            AbstractFuture.complete(this);
        }
        return updated;
    }
}
