/*
 * A NumberFormat whose unit is fetched from a ValueProvider on every call, so a unit change takes
 * effect without rebuilding the formatter. Both format overrides pass the value through
 * toMgDlValue with the current unit, then through formatterFor. formatterFor uses one fixed
 * decimal for the units with the mmol label and whole numbers for all others. The static helpers
 * apply the same rules without an instance.
 */
package com.torvodor.app.formatters;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.GlucoseUnit;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

import org.apache.commons.lang3.NotImplementedException;
import org.apache.commons.lang3.ObjectUtils;

import unnamed.ValueProvider;

public class GlucoseFormatter extends NumberFormat {
    public static final int DEFAULT_VALUE = 0;
    private final ValueProvider<GlucoseUnit> units;

    public GlucoseFormatter(ValueProvider<GlucoseUnit> unitsHolder) {
        this.units = unitsHolder;
    }

    public static double toMgDlValue(Number value, GlucoseUnit unit) {
        if (unit == null) {
            // With no unit the value is used unconverted, and a null value becomes 0.0.
            return value == null ? 0.0d : value.doubleValue();
        }
        return unit.convert(value, GlucoseUnit.MG_PER_DECILITER);
    }

    public static int unitLabelRes(GlucoseUnit unit) {
        int ordinal = ObjectUtils.defaultIfNull(unit, GlucoseUnit.MG_PER_DECILITER).ordinal();
        // Ordinals 1 and 2 share both the mmol label and the one-decimal format, so reordering the
        // GlucoseUnit constants changes both.
        return (ordinal == 1 || ordinal == 2) ? R.string.mmol : R.string.mgdl;
    }

    public static String formatValue(Number value, GlucoseUnit unit) {
        return formatterFor(unit).format(toMgDlValue(value, unit));
    }

    public static NumberFormat formatterFor(GlucoseUnit unit) {
        int ordinal = ObjectUtils.defaultIfNull(unit, GlucoseUnit.MG_PER_DECILITER).ordinal();
        if (ordinal == 1 || ordinal == 2) {
            // A new locale-dependent instance is built on each call, so a caller may adjust it
            // without affecting others.
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumFractionDigits(1);
            format.setMaximumFractionDigits(1);
            return format;
        }
        return NumberFormat.getIntegerInstance();
    }

    public double convertToMgDl(Number value) {
        return toMgDlValue(value, this.units.get());
    }

    public String formatWithOffset(long value, int offset) {
        // Only the sign of offset matters. The step is 0.1 for the one-decimal units and 1
        // otherwise, so in the integer case an offset of 5 adds exactly 1 to the converted value.
        double mgOffset = Math.signum(offset);
        int ordinal = ObjectUtils.defaultIfNull(this.units.get(), GlucoseUnit.MG_PER_DECILITER).ordinal();
        return formatterFor(this.units.get()).format(convertToMgDl(Long.valueOf(value)) + (mgOffset * ((ordinal == 1 || ordinal == 2) ? 0.1d : 1.0d)));
    }

    @Override // java.text.NumberFormat
    public StringBuffer format(double value, StringBuffer toAppendTo, FieldPosition pos) {
        return formatterFor(this.units.get()).format(convertToMgDl(Double.valueOf(value)), toAppendTo, pos);
    }

    public int unitLabelResId() {
        return unitLabelRes(this.units.get());
    }

    @Override // java.text.NumberFormat
    public Number parse(String source, ParsePosition parsePosition) {
        // Parsing is unsupported, so any inherited parse path that reaches this override throws
        // NotImplementedException.
        throw new NotImplementedException("No need for parsing");
    }

    @Override // java.text.NumberFormat
    public StringBuffer format(long value, StringBuffer toAppendTo, FieldPosition pos) {
        return formatterFor(this.units.get()).format(convertToMgDl(Long.valueOf(value)), toAppendTo, pos);
    }
}
