/*
 * A NumberFormat that treats every input as mg/dL and prints it in the unit the supplier returns
 * at the moment of formatting, with one decimal for both mmol variants and whole numbers
 * otherwise. A null unit is handled as mg/dL and leaves the value unconverted. The static helpers
 * apply the same unit rules for callers that hold a unit rather than a supplier. Parsing is not
 * supported.
 */
package unnamed;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.GlucoseUnit;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

public final class GlucoseNumberFormat extends NumberFormat {
    public static final int INDEX_ZERO;

    static {
        INDEX_ZERO = 0;
    }

    /**
     * Read again on each format call (up to three times), so changing the unit takes effect
     * without building a new formatter; the value it returns must be a GlucoseUnit or null.
     */
    public final ValueProvider unitSupplier;

    public GlucoseNumberFormat(ValueProvider unitSupplier) {
        this.unitSupplier = unitSupplier;
    }

    /**
     * Both mmol variants map to the mmol label; null and every other unit map to the mg/dL label.
     */
    public static int getUnitLabelRes(GlucoseUnit glucoseUnit) {
        int d;
        switch (glucoseUnit == null ? GlucoseUnit.MG_PER_DECILITER : glucoseUnit) {
            case MMOL_PER_LITER:
            case MMOL_PER_LITER_APPROXIMATE:
                d = R.string.mmol;
                break;
            default:
                d = R.string.mgdl;
                break;
        }
        return d;
    }

    public static String formatGlucose(Number mgdl, GlucoseUnit unit) {
        // With a null unit the mg/dL value is printed as it is (null becomes 0.0) in integer form;
        // otherwise it is converted from mg/dL first.
        return getNumberFormat(unit).format(unit == null ? mgdl == null ? 0.0 : mgdl.doubleValue() : unit.convert(mgdl, GlucoseUnit.MG_PER_DECILITER));
    }

    /**
     * Adds one display step in the direction of the trend's sign: 0.1 in mmol, 1 otherwise. For
     * example, trend -3 at 120 mg/dL with a null unit gives 120 + (-1) = 119, printed as "119". A
     * zero trend adds nothing.
     */
    public final String formatDelta(int trend, long glucoseMGDL) {
        double factor = Math.signum(trend);
        double deltaScaleFactor;
        GlucoseUnit unit = (GlucoseUnit) this.unitSupplier.get();
        switch (unit == null ? GlucoseUnit.MG_PER_DECILITER : unit) {
            case MMOL_PER_LITER:
            case MMOL_PER_LITER_APPROXIMATE:
                deltaScaleFactor = 0.1d;
                break;
            default:
                deltaScaleFactor = 1.0d;
                break;
        }
        factor *= deltaScaleFactor;
        NumberFormat numberFormat = getNumberFormat((GlucoseUnit) this.unitSupplier.get());
        Number valueOf = glucoseMGDL;
        GlucoseUnit glucoseUnit = (GlucoseUnit) this.unitSupplier.get();
        return numberFormat.format((glucoseUnit != null ? glucoseUnit.convert(valueOf, GlucoseUnit.MG_PER_DECILITER) : valueOf.doubleValue()) + factor);
    }

    /**
     * Builds a new default-locale instance on each call. The mmol format always shows exactly one
     * fraction digit, while the integer instance rounds away any fraction.
     */
    public static NumberFormat getNumberFormat(GlucoseUnit unit) {
        switch (unit == null ? GlucoseUnit.MG_PER_DECILITER : unit) {
            case MMOL_PER_LITER:
            case MMOL_PER_LITER_APPROXIMATE:
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                numberFormat.setMinimumFractionDigits(1);
                numberFormat.setMaximumFractionDigits(1);
                return numberFormat;
            default:
                return NumberFormat.getIntegerInstance();
        }
    }

    @Override
    public final StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
        NumberFormat numberFormat = getNumberFormat((GlucoseUnit) this.unitSupplier.get());
        GlucoseUnit glucoseUnit = (GlucoseUnit) this.unitSupplier.get();
        // The double is taken as mg/dL; with a null unit it passes through unconverted and is
        // formatted as an integer.
        return numberFormat.format(glucoseUnit != null ? glucoseUnit.convert(Double.valueOf(number), GlucoseUnit.MG_PER_DECILITER) : number, toAppendTo, pos);
    }

    @Override
    public final StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
        NumberFormat numberFormat = getNumberFormat((GlucoseUnit) this.unitSupplier.get());
        Number value = number;
        GlucoseUnit glucoseUnit = (GlucoseUnit) this.unitSupplier.get();
        return numberFormat.format(glucoseUnit == null ? value.doubleValue() : glucoseUnit.convert(value, GlucoseUnit.MG_PER_DECILITER), toAppendTo, pos);
    }

    @Override
    public final Number parse(String source, ParsePosition parsePosition) {
        throw new UnsupportedOperationException("No need for parsing");
    }
}
