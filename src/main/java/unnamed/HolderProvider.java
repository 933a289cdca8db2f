/*
 * One provider class with two modes chosen by the constructor: second stays null in the sensor
 * mode and is set in the page mode, and get branches on it.
 */
package unnamed;

import com.torvodor.app.types.SAS;

/**
 * Built on the component's context holder it hands out the sensor service as SAS; built on two
 * preference providers it is the carbohydrate-units page (unit, then serving size).
 */
public final class HolderProvider implements ValueProvider {
    public final ContextHolder module;
    public final ValueProvider first;
    public final ValueProvider second;

    public HolderProvider(ContextHolder module, ValueProvider sensorService) {
        this.module = module;
        this.first = sensorService;
        this.second = null;
    }

    public HolderProvider(ValueProvider unitSetting, ValueProvider amountSetting) {
        this.module = null;
        this.first = unitSetting;
        this.second = amountSetting;
    }

    @Override
    public final Object get() {
        if (this.second == null) {
            // Throws NullPointerException when the module was passed as null.
            this.module.getClass();
            return (SAS) this.first.get();
        }
        // Builds a new page on every get, each one wired to the values the two providers return at
        // that moment.
        CarbohydrateUnitPreference page = new CarbohydrateUnitPreference();
        page.unitProvider = (Interactor) this.first.get();
        page.amountProvider = (Interactor) this.second.get();
        return page;
    }
}
