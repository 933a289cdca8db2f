/*
 * Adapts any SerializableEnum to Converter2, writing a constant's string form and reading it back
 * through the supplied DeserializerV2.
 */
package com.torvodor.app.types;

import unnamed.Converter2;

public class SerializableEnumConverter< T extends Enum< T > & SerializableEnum >
		implements
		Converter2
{
	private final SerializableEnum.DeserializerV2< T >	deserializer;
	
	public SerializableEnumConverter( SerializableEnum.DeserializerV2< T > deserializer )
	{
		this.deserializer = deserializer;
	}
	
	@Override
	public String serialize( Object deserializedValue )
	{
		@SuppressWarnings( "unchecked" )
		T casted = (T) deserializedValue;
		
		return serialize( casted );
	}

	public String serialize( T deserializedValue )
	{
		return deserializedValue.getSerializedStringValue();
	}
	
	@Override
	public T deserialize( String serializedValue )
	{
		return deserializer.deserializeStringValue( serializedValue );
	}
}
