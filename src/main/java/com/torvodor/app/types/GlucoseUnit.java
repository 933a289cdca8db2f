/*
 * Glucose units, each with a stored integer code and a factor relative to mg/dL. The factor lets a
 * reading be converted between any two units, and the unit also picks its display label.
 */
package com.torvodor.app.types;

import android.content.Context;

import com.jaldalin.app.cn.R;

public enum GlucoseUnit
		implements
		SerializableEnum
{

	MG_PER_DECILITER( 0, 1 ),
	MMOL_PER_LITER_APPROXIMATE( 1, 18.0 ),
	MMOL_PER_LITER( 2, 18.0182 );

	private final int	serializedValue;
	/**
	 * How many mg/dL one unit of this kind equals; mg/dL itself is 1.
	 */
	private final double conversionFactor;

	private GlucoseUnit( int serializedValue, double conversionFactor )
	{
		this.serializedValue = serializedValue;
		this.conversionFactor = conversionFactor;
	}

	public static GlucoseUnit deserializeStringValue( String value )
	{
		return SerializableEnum.SimpleDeserializationImplementation.findEnumForString( value, values() );
	}

	public static GlucoseUnit deserializeValue( Number value )
	{
		return SerializableEnum.SimpleDeserializationImplementation.findEnumForValue( value, values() );
	}

	@Override
	public int getSerializedValue()
	{
		return serializedValue;
	}

	@Override
	public String getSerializedStringValue()
	{
		return name();
	}

	public static GlucoseUnit getNonNullRxPreferenceDefault()
	{
		return MG_PER_DECILITER;
	}

	/**
	 * Converts into this unit by passing through mg/dL: the value times the source factor, divided
	 * by this unit's factor. For 180 from MG_PER_DECILITER into MMOL_PER_LITER that is 180 /
	 * 18.0182, about 9.99; into MMOL_PER_LITER_APPROXIMATE it is exactly 10.
	 */
	public double convert(Number value, GlucoseUnit fromUnit)
	{
		// A null value converts to 0 rather than throwing.
		if(value == null) return 0;

		// A null source unit is treated as mg/dL.
		GlucoseUnit fromNonNullUnit = fromUnit != null ? fromUnit : GlucoseUnit.MG_PER_DECILITER;

		return value.doubleValue() * fromNonNullUnit.conversionFactor / conversionFactor;
	}

    public String toString(Context context) {
		String res = null;
        // Both mmol variants share one label; only mg/dL gets its own string.
        if (this.equals(GlucoseUnit.MG_PER_DECILITER)) {
            res = context.getResources().getString(R.string.mgdl);
        }
        else {
            res = context.getResources().getString(R.string.mmol);
        }

        return res;
    }
}
