/*
 * An on/off setting for text-to-speech, stored as code 0 for ON and 1 for OFF or by enum name,
 * with OFF as the default. isTtsEnabled reads the current setting out of a preference store.
 */
package com.torvodor.app.types;

import com.jaldalin.app.cn.R;

import unnamed.Interactor;
import unnamed.PreferenceWriter;

public enum TextToSpeechEnable
        implements
        SerializableEnum
{

    ON( 0, R.string.textToSpeechOn),
    OFF( 1, R.string.textToSpeechOff);

    private final int serializedValue;
    private final int label;

    private TextToSpeechEnable( int serializedValue, int label)
    {
        this.serializedValue = serializedValue;
        this.label = label;
    }

    public static TextToSpeechEnable deserializeStringValue( String value )
    {
        return SerializableEnum.SimpleDeserializationImplementation.findEnumForString( value, values() );
    }

    public static TextToSpeechEnable deserializeValue( Number value )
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

    public static TextToSpeechEnable getNonNullRxPreferenceDefault()
    {
        // The fallback default keeps speech off.
        return TextToSpeechEnable.OFF;
    }
    
    /**
     * Reports true only when the interactor is non-null and its stored value is ON; a null
     * interactor or a null stored value gives false.
     */
    public static boolean isTtsEnabled(Interactor i) {
        boolean isTextToSpeechEnabled = false;
        if(i != null) {
            // The interactor must be a PreferenceWriter whose store holds a TextToSpeechEnable, or
            // these casts throw ClassCastException.
            TextToSpeechEnable enable = (TextToSpeechEnable) ((PreferenceWriter)i).store.getValue();
            if(enable != null) {
                isTextToSpeechEnabled = enable.equals( TextToSpeechEnable.ON );
            }
        }
        return isTextToSpeechEnabled;
    }
}
