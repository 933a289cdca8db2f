package unnamed;

/**
 * Tells the treatment-decisions tutorial page whether the treatment UI still applies: it does
 * until the treatment-decisions symbol tutorial has been seen (its stored seen flag).
 */
public final class TreatmentHelper implements Interactor {
    public final PreferenceWriter seenFlag;

    public TreatmentHelper(PreferenceWriter seenFlag) {
        this.seenFlag = seenFlag;
    }

    public final boolean treatmentVisible() {
        return !Boolean.TRUE.equals(seenFlag.store.getValue());
    }
}
