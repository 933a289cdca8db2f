package unnamed;

/**
 * kind 0: the target range page (low and high bounds, shown through the relay of the chosen
 * unit); kind 2: the UnitSettings (unit provider, low and high target); other kinds are not
 * built yet from their callers.
 */
public final class DerivedProvider implements ValueProvider {
    public final ValueProvider first;
    public final ValueProvider second;
    public final ValueProvider third;
    public final int kind;

    public DerivedProvider(ValueProvider first, ValueProvider second, ValueProvider third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (this.kind == 2) {
            return new UnitSettings(this.first, (Interactor) this.second.get(), (Interactor) this.third.get());
        }
        ReportSettingsProvider page = new ReportSettingsProvider();
        page.reportRelay = (ReportRelay) this.first.get();
        page.firstSource = (Interactor) this.second.get();
        page.secondSource = (Interactor) this.third.get();
        return page;
    }
}
