/*
 * Speaks a string resource through a ScanSensorFragment's text-to-speech engine once that engine
 * finishes initializing, or logs the failure status.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final ScanSensorFragment activity;
    public final int messageResId;

    public TtsInitListener(ScanSensorFragment activity, int messageResId) {
        this.activity = activity;
        this.messageResId = messageResId;
    }

    @Override
    public final void onInit(int status) {
        ScanSensorFragment fragment = activity;
        if (status == TextToSpeech.SUCCESS) {
            String text = fragment.getString(messageResId);
            // QUEUE_ADD appends after anything already queued instead of interrupting it; the
            // fragment's textToSpeech must already be set.
            fragment.textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
        } else {
            AppLog.logError("Error initializing text-to-speech: %d", status);
        }
    }
}
