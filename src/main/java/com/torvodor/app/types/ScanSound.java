/*
 * Scan feedback choices, each with a stored integer code, its enum name as string form and a
 * string resource id for its label. OS_DEFAULT is the value returned by
 * getNonNullRxPreferenceDefault.
 */
package com.torvodor.app.types;

import com.jaldalin.app.cn.R;

public enum ScanSound
		implements
		SerializableEnum
{

	VIBE_ONLY( 0, R.string.scanSoundsVibeOnly ),
	OS_DEFAULT( 1, R.string.scanSoundsOsDefault );

	private final int	serializedValue;
	/**
	 * Holds a string resource id, not the text itself.
	 */
	private final int	label;

	private ScanSound( int serializedValue, int label )
	{
		this.serializedValue = serializedValue;
		this.label = label;
	}

	/**
	 * Matches on the enum name; a null or unknown name returns null.
	 */
	public static ScanSound deserializeStringValue( String value )
	{
		return SerializableEnum.SimpleDeserializationImplementation.findEnumForString( value, values() );
	}

	public static ScanSound deserializeValue( Number value )
	{
		return SerializableEnum.SimpleDeserializationImplementation.findEnumForValue( value, values() );
	}

	public int getLabel()
	{
		return label;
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

	public static ScanSound getNonNullRxPreferenceDefault()
	{
		return ScanSound.OS_DEFAULT;
	}
}
