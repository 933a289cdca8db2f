/*
 * The companion's fields are shared static state that is written from outside. speakGlucose stays
 * silent until both resources and textToSpeech are set, and updateGlucose only forwards to it.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow
import com.torvodor.app.types.GlucoseUnit

/**
 * Base of the slide offsets of view transitions; its companion holds the text-to-speech engine
 * that App sets up at start and that reads glucose values aloud.
 */
abstract class BaseAnimator {

    /** How far the view is moved off its container for the slide. */
    abstract fun calculateOffset(view: View, group: ViewGroup): Float

    companion object {
        @JvmField
        var context: Context? = null

        @JvmField
        var resources: Resources? = null

        @JvmField
        var isTTSEnabled: Interactor? = null

        @JvmField
        var textToSpeech: TextToSpeech? = null

        /** Reads the value aloud; the trend is only spoken for an actionable reading. */
        @JvmStatic
        fun speakGlucose(glucose: Double, unit: GlucoseUnit, trendArrow: TrendArrow?, isActionable: Boolean) {
            // If either is missing, the call returns silently without an error.
            val res = resources ?: return
            val tts = textToSpeech ?: return
            // The trend is passed as null when the reading is not actionable, so GlucoseSpeech
            // gets no trend to speak.
            val text = GlucoseSpeech.spokenText(res, glucose, unit, if (isActionable) trendArrow else null)
            // QUEUE_FLUSH drops whatever is queued or playing, so a quick series of readings ends
            // with only the newest heard. Every call uses the same utterance id.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "glucose")
        }

        /** Reads a tapped reading aloud; a reading that is not current is spoken without trend. */
        @JvmStatic
        fun updateGlucose(glucose: Double, unit: GlucoseUnit, trendArrow: TrendArrow?, current: Boolean) {
            speakGlucose(glucose, unit, trendArrow, current)
        }
    }
}
