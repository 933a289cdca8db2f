/*
 * Contract for enums persisted both as an integer code and as a string. It also provides generic
 * linear lookups that turn a stored code or string back into its constant.
 */
package com.torvodor.app.types;

public interface SerializableEnum
{
	int getSerializedValue();
	String getSerializedStringValue();
	
	interface Deserializer< T extends Enum< T > & SerializableEnum >
	{
		T deserializeValue( Number value );
	}
	
	interface DeserializerV2< T extends Enum< T > & SerializableEnum >
	{
		T deserializeStringValue( String value );
	}
	
	public class SimpleDeserializationImplementation
	{
		private SimpleDeserializationImplementation()
		{}
		
		@SuppressWarnings( { "unchecked", "varargs" } )
		public static< T extends Enum< T > & SerializableEnum > T findEnumForString( String serializedString, T...targets )
		{
			T match = null;
			
			if( serializedString != null )
			{
				for( T t : targets )
				{
					if( t.getSerializedStringValue().equals( serializedString ) )
					{
						match = t;
						break;
					}
				}
			}
			
			return match;
		}
		
		@SuppressWarnings( { "unchecked", "varargs" } )
		public static< T extends Enum< T > & SerializableEnum > T findEnumForValue( Number serializedValue, T...targets )
		{
			T match = null;
			
			if( serializedValue != null )
			{
				for( T t : targets )
				{
					// The Number is truncated by intValue, so a stored Long or Double matches on
					// its integer part.
					if( t.getSerializedValue() == serializedValue.intValue() )
					{
						match = t;
						break;
					}
				}
			}
			
			return match;
		}
	}
}
