/*
 * Loads the three cues into one SoundPool when built and plays each at volume 0.1 on both
 * channels. notifyStarted closes the guard and starts a background thread. An end cue that arrives
 * while guardExpired is false is parked in pendingSoundId instead of played. phoneVibratesOnNfc
 * and settingProvider are not read here.
 */
package unnamed;

import android.media.SoundPool;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.AudioNotifier;

/**
 * Sound cues of a sensor scan: a start cue, then a success or an error cue. An end cue asked for
 * within guardDelayMs of the start waits until the guard has passed (ScheduledTask kind 0 plays it
 * then), so the two cues never overlap; after the guard it plays at once.
 */
public final class SoundEffectPlayer implements AudioNotifier {
    public final SoundPool soundPool;
    /** The phone's NFC service already vibrates on a tag, as the stored preference says. */
    public final boolean phoneVibratesOnNfc;
    public final ValueProvider settingProvider;
    public final long guardDelayMs = 500L;
    /**
     * 0 means no end cue is waiting. notifyStarted resets it, so a cue left over from an earlier
     * scan is dropped.
     */
    public volatile int pendingSoundId;
    /**
     * Starts true, so an end cue with no scan started plays at once. It is volatile because it is
     * shared with the thread that notifyStarted starts.
     */
    public volatile boolean guardExpired = true;
    private final int startSoundId;
    private final int successSoundId;
    private final int errorSoundId;

    public SoundEffectPlayer(App app, SoundPool soundPool, boolean phoneVibratesOnNfc, ValueProvider settingProvider) {
        this.soundPool = soundPool;
        this.phoneVibratesOnNfc = phoneVibratesOnNfc;
        this.settingProvider = settingProvider;
        // load returns at once while decoding goes on in the background, so a cue played before
        // its load completes may stay silent.
        this.startSoundId = soundPool.load(app, R.raw.scan_start, 1);
        this.successSoundId = soundPool.load(app, R.raw.scan_success, 1);
        this.errorSoundId = soundPool.load(app, R.raw.scan_error, 1);
    }

    @Override
    public void notifyStarted() {
        // The guard is closed and any parked cue dropped before the start cue plays, so a quick
        // success is held back.
        guardExpired = false;
        pendingSoundId = 0;
        soundPool.play(startSoundId, 0.1f, 0.1f, 1, 0, 1.0f);
        new Thread(new ScheduledTask(1, 0, this)).start();
    }

    @Override
    public void notifySuccess() {
        playEnd(successSoundId);
    }

    @Override
    public void notifyError() {
        playEnd(errorSoundId);
    }

    private void playEnd(int soundId) {
        if (guardExpired) {
            soundPool.play(soundId, 0.1f, 0.1f, 1, 0, 1.0f);
        } else {
            // Only the latest end cue is kept. A success followed by an error inside the guard
            // leaves only the error cue parked.
            pendingSoundId = soundId;
        }
    }
}
