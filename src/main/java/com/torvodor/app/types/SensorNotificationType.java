/*
 * Sensor lifecycle notification kinds with stored codes 0 to 7 in declaration order. They can be
 * read back from either the number or the enum name, and NONE is the default.
 */
package com.torvodor.app.types;

public enum SensorNotificationType
		implements
		SerializableEnum
{

	NONE( 0 ),
	WARMUP( 1 ),
	READY( 2 ),
	EXPIRES_3DAYS( 3 ),
	EXPIRES_1DAY( 4 ),
	EXPIRES_1HOUR( 5 ),
	EXPIRED( 6 ),
	TERMINATED( 7 );

	private final int	serializedValue;

	private SensorNotificationType( int serializedValue )
	{
		this.serializedValue = serializedValue;
	}

	public static SensorNotificationType deserializeStringValue( String value )
	{
		return SerializableEnum.SimpleDeserializationImplementation.findEnumForString( value, values() );
	}

	/**
	 * Codes are compared after intValue truncation, so 2.9 finds READY; a code that matches no
	 * constant returns null.
	 */
	public static SensorNotificationType deserializeValue( Number value )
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

	public static SensorNotificationType getNonNullRxPreferenceDefault()
	{
		return SensorNotificationType.NONE;
	}
}
