/*
 * Notification kinds for glucose events, each persisted as a fixed integer code from 1 to 5, with
 * the enum name as its string form.
 */
package com.torvodor.app.types;

public enum GlucoseNotificationType
		implements
		SerializableEnum
{

	HIGH_GLUCOSE( 1 ),
	LOW_GLUCOSE( 2 ),
	FIX_LOW_GLUCOSE( 3 ),
	SIGNAL_LOSS( 4 ),
	ALARMS_UNAVAILABLE( 5 );

	/**
	 * This is the persisted code, so renumbering a constant changes how values already stored are
	 * read back.
	 */
	private final int	serializedValue;

	private GlucoseNotificationType( int serializedValue )
	{
		this.serializedValue = serializedValue;
	}

	/**
	 * Only numeric lookup is offered here; an unknown code such as 0, or null, yields null.
	 */
	public static GlucoseNotificationType deserializeValue( Number value )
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
}
