/*
 * Builds a new settings object on every call to get, reading its parts from three other providers,
 * and caches nothing. The kind chosen at construction decides which object is built and which
 * providers are read. Each value read is cast to the type its slot needs, so a provider that gives
 * the wrong type throws ClassCastException.
 */
package unnamed;

import com.torvodor.app.types.GlucoseUnit;

/**
 * kind 0: the target range page (low and high bounds, shown through the relay of the chosen
 * unit); kind 1: the glucose unit page (unit setting, setup done, the country's unit); kind 2:
 * the UnitSettings (unit provider, low and high target).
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
            // UnitSettings receives the first provider itself, unread, while the second and third
            // are read now, so their values must be Interactors.
            return new UnitSettings(this.first, (Interactor) this.second.get(), (Interactor) this.third.get());
        }
        if (this.kind == 1) {
            GlucoseUnitMenuItem page = new GlucoseUnitMenuItem();
            page.unitSetting = (Interactor) this.first.get();
            page.fixedUnit = (GlucoseUnit) this.third.get();
            return page;
        }
        // Kind 0 and every kind other than 1 and 2 end here and read all three providers in order.
        ReportSettingsProvider page = new ReportSettingsProvider();
        page.reportRelay = (ReportRelay) this.first.get();
        page.firstSource = (Interactor) this.second.get();
        page.secondSource = (Interactor) this.third.get();
        return page;
    }
}
