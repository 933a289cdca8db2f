/*
 * Exposes the base sensor abstraction service through the SAS interface, binding most queries and
 * activation to one stored User instead of taking a user from the caller. The user field is filled
 * by initUser, which creates a user named "user". clearDatabase calls it again after the base
 * clear, so a fresh user is in place for later calls. initUser must run before any user-bound
 * method, because the constructor leaves user unset. Lookups of the selected sensor either log and
 * return null or let exceptions propagate, depending on the method.
 */
package unnamed;

import android.content.Context;
import android.nfc.Tag;

import com.renrorix.flashglucose.sensorabstractionservice.ActivationSerialNumberCallback;
import com.renrorix.flashglucose.sensorabstractionservice.Alarm;
import com.renrorix.flashglucose.sensorabstractionservice.AlarmConfiguration;
import com.renrorix.flashglucose.sensorabstractionservice.AllowEnablingStreamingPreviouslyStartedSensorPredicate;
import com.renrorix.flashglucose.sensorabstractionservice.AllowJoiningPreviouslyStartedSensorPredicate;
import com.renrorix.flashglucose.sensorabstractionservice.ApplicationRegion;
import com.renrorix.flashglucose.sensorabstractionservice.AttenuationConfiguration;
import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.DefaultSensorAbstractionService;
import com.renrorix.flashglucose.sensorabstractionservice.GlucoseValueRange;
import com.renrorix.flashglucose.sensorabstractionservice.NonActionableConfiguration;
import com.renrorix.flashglucose.sensorabstractionservice.PatchEventHandler;
import com.renrorix.flashglucose.sensorabstractionservice.ResultFilter;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.SensorAlreadyStartedException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorEarlyAttenuationException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorExpiredException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorInWarmupException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorNotActiveException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorNotCompatibleException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorNotCompatibleVitaminCException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorResponseCorruptException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorRfTransmissionErrorException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTemperatureTooHighException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTemperatureTooLowException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTemporaryProblemException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTerminatedException;
import com.renrorix.flashglucose.sensorabstractionservice.TimeOfDayAdapter;
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.renrorix.flashglucose.sensorabstractionservice.TimestampType;
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;
import com.renrorix.flashglucose.sensorabstractionservice.User;
import com.renrorix.flashglucose.sensorabstractionservice.database.Database;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.DataProcessing;
import com.renrorix.flashglucose.sensorabstractionservice.mathruntimechecks.MathRuntimeChecks;
import com.renrorix.flashglucose.sensorabstractionservice.rf.NfcRfModule;
import com.torvodor.app.types.SAS;
import com.torvodor.app.types.SensorState;

import java.util.List;

import org.joda.time.DateTime;

public final class AppSensorService
extends DefaultSensorAbstractionService
implements SAS {
    /**
     * Passed as the user argument by every user-bound method below; set by initUser and replaced
     * on each clearDatabase.
     */
    public User user;
    /**
     * Handed to SensorState.getState to derive the current sensor state.
     */
    public TimeOsFunctions timeFunctions;
    public DataProcessing dataProcessing;

    /**
     * Each reading query below forwards its arguments unchanged and inserts this.user as the first
     * argument of the base call.
     */
    @Override
    public List getHistoricGlucoseReadingsAfter(DateTime dateTime, TimestampType timestampType, int n, ResultFilter resultFilter) {
        return super.getHistoricGlucoseReadingsAfter(this.user, dateTime, timestampType, n, resultFilter);
    }

    @Override
    public List getRealTimeGlucoseReadingsAfter(DateTime dateTime, TimestampType timestampType, int n, ResultFilter resultFilter) {
        return super.getRealTimeGlucoseReadingsAfter(this.user, dateTime, timestampType, n, resultFilter);
    }

    @Override
    public List getHistoricGlucoseReadingsAfter(int n, ResultFilter resultFilter) {
        return super.getHistoricGlucoseReadingsAfter(this.user, n, resultFilter);
    }

    @Override
    public List getRealTimeGlucoseReadingsAfter(int n, ResultFilter resultFilter) {
        return super.getRealTimeGlucoseReadingsAfter(this.user, n, resultFilter);
    }

    /**
     * The base call takes the user second and the string last, so the string argument is moved
     * from second to sixth position here.
     */
    @Override
    public Sensor activateSensor(Tag tag, String string, AllowJoiningPreviouslyStartedSensorPredicate allowJoiningPreviouslyStartedSensorPredicate, AllowEnablingStreamingPreviouslyStartedSensorPredicate allowEnablingStreamingPreviouslyStartedSensorPredicate, ActivationSerialNumberCallback activationSerialNumberCallback) throws SensorAlreadyStartedException, SensorExpiredException, SensorNotCompatibleException, SensorNotCompatibleVitaminCException, SensorResponseCorruptException, SensorRfTransmissionErrorException, SensorTerminatedException {
        return super.activateSensor(tag, this.user, allowJoiningPreviouslyStartedSensorPredicate, allowEnablingStreamingPreviouslyStartedSensorPredicate, activationSerialNumberCallback, string);
    }

    @Override
    public void clearDatabase() {
        super.clearDatabase();
        // Creates a new user right after the clear, so user-bound calls made after clearDatabase
        // pass a user from after the clear.
        this.initUser();
    }

    public final void initUser() {
        this.user = super.createUser("user");
    }

    /**
     * Unlike the other queries, this overload takes the user from the caller and forwards it as
     * is, without substituting this.user.
     */
    @Override
    public List getCurrentGlucoseReadings(User user, DateTime dateTime, DateTime dateTime2, TimestampType timestampType) {
        return super.getCurrentGlucoseReadings(user, dateTime, dateTime2, timestampType);
    }

    @Override
    public Sensor getCurrentlySelectedSensor() {
        // Stays null when the base lookup throws, so callers see a missing sensor and a failed
        // lookup the same way.
        Sensor sensor = null;
        try {
            sensor = super.getCurrentlySelectedSensor(this.user);
        }
        catch (Exception exception) {
            // Any exception from the lookup is logged and swallowed here instead of reaching the
            // caller.
            Logger2.error(exception);
        }
        return sensor;
    }

    @Override
    public SensorState getCurrentSensorState() {
        // Calls the base lookup directly rather than the wrapper above, so an exception from the
        // lookup propagates to the caller instead of being logged.
        return SensorState.getState(super.getCurrentlySelectedSensor(this.user), this.timeFunctions);
    }

    @Override
    public List getHistoricGlucoseReadings(DateTime dateTime, DateTime dateTime2, TimestampType timestampType, ResultFilter resultFilter) {
        return super.getHistoricGlucoseReadings(this.user, dateTime, dateTime2, timestampType, resultFilter);
    }

    @Override
    public List getHistoricGlucoseReadingsBefore(DateTime dateTime, TimestampType timestampType, int n, ResultFilter resultFilter) {
        return super.getHistoricGlucoseReadingsBefore(this.user, dateTime, timestampType, n, resultFilter);
    }

    @Override
    public List getRealTimeGlucoseReadings(DateTime dateTime, DateTime dateTime2, TimestampType timestampType, ResultFilter resultFilter) {
        return super.getRealTimeGlucoseReadings(this.user, dateTime, dateTime2, timestampType, resultFilter);
    }

    @Override
    public List getRealTimeGlucoseReadingsBefore(DateTime dateTime, TimestampType timestampType, int n, ResultFilter resultFilter) {
        return super.getRealTimeGlucoseReadingsBefore(this.user, dateTime, timestampType, n, resultFilter);
    }

    @Override
    public List getSensors() {
        return super.getSensors(this.user);
    }

    @Override
    public boolean isMockMode() {
        // Always false for this service.
        return false;
    }

    @Override
    public CurrentGlucose mockStreamingData(Context context, double d, double d2, TrendArrow trendArrow, Alarm alarm, boolean bl, double d3, int n, int n2, int n3) throws SensorEarlyAttenuationException, SensorExpiredException, SensorInWarmupException, SensorNotActiveException, SensorResponseCorruptException, SensorTemperatureTooHighException, SensorTemperatureTooLowException, SensorTemporaryProblemException, SensorTerminatedException {
        // Stays null when no sensor is selected, and that null is returned without calling the
        // base method.
        CurrentGlucose currentGlucose = null;
        Logger2.info("TBD when we have the real thing");
        // Goes through the logging wrapper, so a failed sensor lookup yields a null result here
        // instead of an exception.
        Sensor sensor = this.getCurrentlySelectedSensor();
        if (sensor != null) {
            // The context argument is not passed on; the selected sensor is passed in its place,
            // and the remaining values follow in the same order.
            currentGlucose = super.mockStreamingData(sensor, d, d2, trendArrow, alarm, bl, d3, n, n2, n3);
        }
        return currentGlucose;
    }

    /**
     * All arguments go straight to the base constructor; user is not set here, so initUser has to
     * be called before the user-bound methods.
     */
    public AppSensorService(ApplicationRegion applicationRegion, TimeOfDayAdapter timeOfDayAdapter, Database database, DataProcessing dataProcessing, MathRuntimeChecks mathRuntimeChecks, NfcRfModule nfcRfModule, TimeOsFunctions timeOsFunctions, AlarmConfiguration alarmConfiguration, NonActionableConfiguration nonActionableConfiguration, GlucoseValueRange glucoseValueRange, AttenuationConfiguration attenuationConfiguration, long l, int n, int n2, int n3, int n4, boolean bl, boolean bl2, PatchEventHandler patchEventHandler, boolean bl3) {
        super(applicationRegion, timeOfDayAdapter, database, dataProcessing, mathRuntimeChecks, nfcRfModule, timeOsFunctions, alarmConfiguration, nonActionableConfiguration, glucoseValueRange, attenuationConfiguration, l, n, n2, n3, n4, bl, bl2, patchEventHandler, bl3);
    }
}
