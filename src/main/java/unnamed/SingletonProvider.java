/*
 * Supplies a value chosen by the kind fixed at construction. Kind 0 converts the MarketLevel
 * country setting into an ApplicationRegion by name. Kinds 1 to 3 build a new AlarmPatchHolder,
 * SensorSwitchState or DefaultNfcOsFunctions on every call, and any other kind returns the owner's
 * application.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.ApplicationRegion;
import com.renrorix.flashglucose.sensorabstractionservice.rf.DefaultNfcOsFunctions;
import com.torvodor.app.core.App;

public final class SingletonProvider implements ValueProvider {

    public final int kind;
    public final AppComponents owner;

    public SingletonProvider(AppComponents owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // valueOf needs the setting text to be exactly the name of a region.
                ApplicationRegion applicationRegion = ApplicationRegion.valueOf(App.countryConfig.getValue(AppSetting.MarketLevel));

                StringUtils3.checkNotNull(applicationRegion);

                return applicationRegion;

            case 1:
                return new AlarmPatchHolder();

            case 2:
                return new SensorSwitchState();

            case 3:
                return new DefaultNfcOsFunctions();
        }

        Object application = this.owner.application;
        return application;
    }
}
