package unnamed;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.torvodor.app.core.App;
import com.torvodor.app.types.ApplicationConfigurationValues;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.ScanSound;

import java.util.ArrayList;

import okhttp3.Interceptor;

/**
 * kind 0: the agreements the user is asked for (terms of use, privacy notice, HIPAA, research);
 * 1: the account server client for the sensor link; 2: the scan's audio and vibration cues;
 * 3: the header interceptor of the account server's HTTP client.
 */
public final class InjectorProvider implements ValueProvider {
    public final Object module;
    public final ValueProvider first;
    public final ValueProvider second;
    public final ValueProvider third;
    public final ValueProvider fourth;
    public final int kind;

    public InjectorProvider(Object module, ValueProvider first, ValueProvider second, ValueProvider third, ValueProvider fourth, int kind) {
        this.module = module;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        this.module.getClass();
        switch (this.kind) {
            case 0: {
                ArrayList<LicenseAgreement> agreements = new ArrayList<>();
                agreements.add((LicenseAgreement) this.first.get());
                agreements.add((LicenseAgreement) this.second.get());
                agreements.add((LicenseAgreement) this.third.get());
                agreements.add((LicenseAgreement) this.fourth.get());
                return agreements;
            }
            case 1:
                this.first.get();
                return this.second.get();
            case 2:
                return scanCues((App) this.first.get(), this.third, this.fourth);
            default: {
                String applicationId = (String) this.second.get();
                String userAgent = (String) this.third.get();
                ApplicationConfigurationValues config = (ApplicationConfigurationValues) this.fourth.get();
                return (Interceptor) chain -> chain.proceed(chain.request().newBuilder()
                        .header("User-Agent", userAgent)
                        .header("ApplicationId", applicationId)
                        .header("Domain", config.newYuDomain)
                        .build());
            }
        }
    }

    /**
     * Vibrates when the phone's scan vibration is on; plays the phone's notification sound too
     * when the chosen scan sound is the phone's default.
     */
    public static AudioNotifier scanCues(final App app, final ValueProvider vibrationSetting, final ValueProvider scanSound) {
        return new AudioNotifier() {
            @Override
            public void notifyError() {
                cue(new long[] {0, 150, 100, 150});
            }

            @Override
            public void notifySuccess() {
                cue(new long[] {0, 200});
            }

            @Override
            public void notifyStarted() {
                cue(new long[] {0, 50});
            }

            private void cue(long[] pattern) {
                if (Boolean.TRUE.equals(vibrationSetting.get())) {
                    Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
                    }
                }
                if (scanSound.get() == ScanSound.OS_DEFAULT) {
                    Ringtone ringtone = RingtoneManager.getRingtone(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    if (ringtone != null) {
                        ringtone.play();
                    }
                }
            }
        };
    }
}
