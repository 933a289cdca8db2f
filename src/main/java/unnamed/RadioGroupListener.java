/*
 * Sends a radio button selection to one of four targets, chosen by kind at construction. Kinds 0
 * to 2 treat target as a chart or report fragment, map the checked button id to a Period and push
 * it into that fragment's periodSubject. Any other kind treats target as a registration screen and
 * records whether any button is checked. target must have the type its kind expects, or the cast
 * throws ClassCastException.
 */
package unnamed;

import android.widget.RadioGroup;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.account.AccountActivity;
import com.torvodor.app.ui.account.RegistrationActivity;

import org.joda.time.Period;

public final class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // kind is fixed in the constructor, so a given listener instance always takes the same
        // branch.
        switch(kind) {
            case 0:
                ChartLoadingFragment chartFragment = (ChartLoadingFragment) target;
                Period chartPeriod;
                switch (checkedId) {
                    case R.id.time14:
                        chartPeriod = ChartLoadingFragment.TWO_WEEK_PERIOD;
                        break;
                    case R.id.time30:
                        chartPeriod = ChartLoadingFragment.MONTH_PERIOD;
                        break;
                    case R.id.time7:
                        chartPeriod = ChartLoadingFragment.WEEK_PERIOD;
                        break;
                    // Kind 0 maps only the 7, 14 and 30 day buttons, so any other id, time90
                    // included, falls through to the quarter period.
                    default:
                        chartPeriod = ChartLoadingFragment.QUARTER_PERIOD;
                }

                chartFragment.periodSubject.onNext(chartPeriod);
                break;
            case 1:
                BaseGlucoseChartFragment glucoseFragment = (BaseGlucoseChartFragment) target;
                Period glucosePeriod;
                switch (checkedId) {
                    case R.id.time14:
                        glucosePeriod = BaseGlucoseChartFragment.FOURTEEN_DAY_PERIOD;
                        break;
                    case R.id.time30:
                        glucosePeriod = BaseGlucoseChartFragment.THIRTY_DAY_PERIOD;
                        break;
                    case R.id.time7:
                        glucosePeriod = BaseGlucoseChartFragment.SEVEN_DAY_PERIOD;
                        break;
                    case R.id.time90:
                        glucosePeriod = BaseGlucoseChartFragment.NINETY_DAY_PERIOD;
                        break;
                    // Here time90 has its own case, so only an id outside the four time buttons
                    // reaches the one-day period.
                    default:
                        glucosePeriod = BaseGlucoseChartFragment.ONE_DAY_PERIOD;
                }

                glucoseFragment.periodSubject.onNext(glucosePeriod);
                break;
            case 2:
                BaseReportFragment reportFragment = (BaseReportFragment) target;
                switch (checkedId) {
                    case R.id.time14:
                        reportFragment.periodSubject.onNext(BaseReportFragment.FOURTEEN_DAYS);
                        break;
                    case R.id.time30:
                        reportFragment.periodSubject.onNext(BaseReportFragment.THIRTY_DAYS);
                        break;
                    case R.id.time7:
                        reportFragment.periodSubject.onNext(BaseReportFragment.SEVEN_DAYS);
                        break;
                    case R.id.time90:
                        reportFragment.periodSubject.onNext(BaseReportFragment.NINETY_DAYS);
                        break;
                    // Kind 2 emits straight into periodSubject without a local variable; unknown
                    // ids emit ONE_DAY.
                    default:
                        reportFragment.periodSubject.onNext(BaseReportFragment.ONE_DAY);
                }
                break;
            default:
                RegistrationActivity.Companion companion = RegistrationActivity.Companion;
                AccountActivity activity = (RegistrationActivity) target;
                // RadioGroup reports -1 when the selection is cleared, so the field counts as
                // valid exactly when some button is checked. Validation is then recomputed so the
                // screen reflects the change.
                activity.getFieldValidity().put(FieldType2.RADIO_GROUP, checkedId != -1);
                activity.refreshValidation();
        }

    }

    public RadioGroupListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
