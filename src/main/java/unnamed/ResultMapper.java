/*
 * RxJava mapping function whose kind picks one of three jobs: kind 0 starts sensor activation
 * through the fragment, kind 1 keeps an activation result or falls back to a plain scan, and any
 * other kind handles a registration response through the network service. The first constructor
 * lets the caller choose the kind; the second always sets 2. The owner, parameter and extra fields
 * hold different types per kind and are cast back inside apply.
 */
package unnamed;

import android.content.Context;
import android.nfc.Tag;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.torvodor.app.network.NetworkServiceImpl;
import com.torvodor.app.network.NumeraWebApi;
import com.torvodor.app.types.SAS;

import io.reactivex.rxjava3.functions.Function;

import kotlinx.coroutines.CoroutineScope;

public final class ResultMapper implements Function {
    /**
     * Values other than 0 and 1 all fall through to the network branch.
     */
    public final int kind;
    public final Object owner;
    public final Object parameter;
    public final Object extra;
    public final Context context;

    public ResultMapper(ScanSensorFragment scanSensorFragment, Context context, Tag tag, SAS sas, int i) {
        this.kind = i;
        this.owner = scanSensorFragment;
        this.context = context;
        this.parameter = tag;
        this.extra = sas;
    }

    public ResultMapper(NetworkServiceImpl networkServiceImpl, NumeraWebApi.RegisterParameters registerParameters, LifecycleCoroutineScope lifecycleCoroutineScopeImpl, Context context) {
        this.kind = 2;
        this.owner = networkServiceImpl;
        this.parameter = registerParameters;
        this.extra = lifecycleCoroutineScopeImpl;
        this.context = context;
    }

    @Override
    public final Object apply(Object obj) {
        SensorScanResult sensorScanResult;
        switch (this.kind) {
            case 0:
                SensorScanEvent event = (SensorScanEvent) obj;
                ScanSensorFragment scanSensorFragment = (ScanSensorFragment) this.owner;
                // The enabled flag is read each time an item arrives, not when the mapper is
                // built: the switch the user chose in the switch dialog.
                boolean enabled = scanSensorFragment.sensorSwitchState.switchingSensors;
                return scanSensorFragment.activateSensor(this.context, (Tag) this.parameter, (SAS) this.extra, enabled);
            case 1:
                SensorScanResult sensorScanResult2 = (SensorScanResult) obj;
                ScanSensorFragment scanSensorFragment2 = (ScanSensorFragment) this.owner;
                // These getClass calls throw a NullPointerException right away when the fragment
                // or the result is null.
                scanSensorFragment2.getClass();
                sensorScanResult2.getClass();
                // Both activated results pass through unchanged; any other result triggers a scan
                // with the same tag and SAS, so a failed activation becomes whatever scanSensor
                // returns.
                if (sensorScanResult2 == SensorScanResult.ACTIVATED) {
                    sensorScanResult = SensorScanResult.ACTIVATED;
                } else {
                    sensorScanResult = sensorScanResult2 == SensorScanResult.ACTIVATED_OUR_SENSOR ? SensorScanResult.ACTIVATED_OUR_SENSOR : scanSensorFragment2.scanSensor(this.context, (Tag) this.parameter, (SAS) this.extra);
                }
                return sensorScanResult;
            default:
                NumeraWebApi.NumeraResponse numeraResponse = (NumeraWebApi.NumeraResponse) obj;
                NetworkServiceImpl networkServiceImpl = (NetworkServiceImpl) this.owner;
                networkServiceImpl.getClass();
                // A response without a result is handed on unchanged; otherwise the registration's
                // date of birth is copied onto the result before handleAuthentication sees it.
                if (numeraResponse.getResult() != null) {
                    ((NumeraWebApi.AuthenticationResult) numeraResponse.getResult()).dateOfBirth = ((NumeraWebApi.RegisterParameters) this.parameter).dateOfBirth;
                }
                return networkServiceImpl.handleAuthentication((CoroutineScope) this.extra, this.context, numeraResponse, true, false);
        }
    }
}
