/*
 * Stores LocalDate values as ISO basic dates, eight digits for year, month and day with no
 * separators, and parses them back.
 */
package com.torvodor.app.types;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import unnamed.Converter2;

public class SerializableLocalDateConverter
		implements
		Converter2
{

	/**
	 * Joda formatters are immutable, so this one instance can serve every call.
	 */
	DateTimeFormatter	isoDateFormatter	= ISODateTimeFormat.basicDate();

	@Override
	public LocalDate deserialize( String serializedValue )
	{
		return isoDateFormatter.parseLocalDate( serializedValue );
	}

	@Override
	public String serialize( Object deserializedValue )
	{
		return isoDateFormatter.print( (LocalDate) deserializedValue );
	}
}
