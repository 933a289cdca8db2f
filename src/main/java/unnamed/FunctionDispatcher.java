/*
 * Packs many small one-argument conversions into one java.util.function.Function, and the kind
 * fixed at construction picks which one runs. Each case casts its input to the type it expects. It
 * then reads a field, wraps the value in an RxJava Flowable, Maybe or Observable, converts a Joda
 * LocalDate to a java.util.Date, or builds an upload record from a stored glucose reading, a
 * manual blood-glucose entry or an app error. Kinds 0 to 21 have their own cases, and every other
 * kind falls to the app-error conversion.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;

import com.renrorix.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.torvodor.app.database.AppErrorEntity;
import com.torvodor.app.database.ManualBgEntity;
import com.torvodor.app.services.UniversalUploadFactory;
import com.novonordisk.digitalhealth.novopen.sdk.NovoPen;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.file.ConfirmedEventReportObjectKey;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.file.MDSAttributeResponse;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.phdc.MdcObject;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.phdc.MdcObjectAttribute;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.phdc.ProductSpecification;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.util.function.Function;

import org.joda.time.LocalDate;

public final class FunctionDispatcher implements Function {
    /**
     * Picks the conversion in apply; it never changes after construction, so one instance always
     * performs the same mapping.
     */
    public final int kind;

    public FunctionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object t) {
        // An input of the wrong type for the current kind fails with ClassCastException at the
        // cast rather than giving a null result.
        switch (this.kind) {
            case 0:
                return ((EventLogItem) t).dateTime.toString();
            case 1:
                return ((EventLogItem) t).count;
            case 2:
                return ((EventLogItem) t).dateTime;
            case 3:
                return ((LocalDate) t).toDate();
            case 4:
                return ConfirmedEventReportObjectKey.a(((MdcObject) t).d(), ((MdcObject) t).c());
            case 5:
                return (MdcObject) t;
            case 6:
                // The only case that checks for null input: a null button gives null instead of a
                // drawable.
                ImageView imageView = (ImageButton) t;
                int defaultInt = DailySummaryFragment.INITIAL_STATE;
                if (imageView != null) {
                    return imageView.getDrawable();
                }
                return null;
            case 7:
                return ((EventLogItem) t).timestamp.toString();
            case 8:
                return ((EventLogItem) t).dateTime;
            case 9:
                // Cases 9, 11 and 18 wrap the input in a one-item source that emits just this
                // value and then completes.
                return Flowable.just((t));
            case 10:
                return ((ValueHolder) t).getValue();
            case 11:
                return Maybe.just((t));
            case 12:
                return ((MdcObjectAttribute) t).a();
            case 13:
                return (MdcObjectAttribute) t;
            case 14:
                return new ProductSpecification(((MdcObjectAttribute) t).b());
            case 15:
                return ((MdcObjectAttribute) t).b();
            case 16:
                return ((MDSAttributeResponse) t).e().e().a();
            case 17:
                return ((NovoPenNfc) ((NovoPen) t)).a().a();
            case 18:
                return Observable.just((t));
            // The result depends on the declaration order of ReportType, so reordering constants
            // changes it.
            case 19:
                return ((ReportType) t).ordinal();
            case 20:
                return UniversalUploadFactory.fromHistoricGlucose((HistoricGlucose) t);
            case 21:
                return UniversalUploadFactory.fromManualBg((ManualBgEntity) t);
            // Every kind not matched above, including negative ones, lands here, so the input must
            // be an AppErrorEntity.
            default:
                return UniversalUploadFactory.fromAppError((AppErrorEntity) t);
        }
    }
}
