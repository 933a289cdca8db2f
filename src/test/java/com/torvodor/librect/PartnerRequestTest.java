/*
 * Runs the partner data exchange end to end. A simulated sensor is activated and scanned so a
 * latest reading exists, the partner package is registered and installed with a chosen signature,
 * and MessageReceiver is handed a request. The answer goes out as a broadcast to the partner's
 * registered receiver, carrying the request id and a data URI. The data itself is read from
 * MessagingContentProvider through that URI, with the provider seeing the partner as its caller. A
 * partner whose installed signature does not fit its registration gets neither a broadcast nor a
 * stored message.
 */
package com.torvodor.librect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.nfc.Tag;
import android.os.ParcelFileDescriptor;

import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.rf.SimulatedSensor;
import com.torvodor.app.core.App;
import com.torvodor.app.types.SAS;
import com.torvodor.librect.provider.MessagingContentProvider;
import com.torvodor.librect.receiver.MessageReceiver;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSigningInfo;

import unnamed.MessageStore;
import unnamed.RecipientRegistry;

/** A partner app's data request is answered by a broadcast to its receiver and the data read through the messaging provider. */
@RunWith(RobolectricTestRunner.class)
public class PartnerRequestTest {
    private static final String PARTNER = "com.jaldalin.app.partner";

    @Test
    public void aSignedPartnerGetsTheLatestReadingOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SAS sas = (SAS) App.appComponent.sessionStore.get();
        SimulatedSensor device = new SimulatedSensor(
                new byte[] {0x31, 0x42, 0x53, 0x64, 0x75, (byte) 0x86, 0x07, (byte) 0xE0}, 0x30, 60, 14 * 24, true);
        Tag tag = SimulatedSensor.place(device);
        // Started by another reader 90 minutes ago, then joined by this phone.
        device.transceive(new byte[] {0x02, (byte) 0xA0, 0, 0, 0, 0, 0});
        device.advanceMinutes(90);
        ExecutorService radio = Executors.newSingleThreadExecutor();
        // Sensor calls run on a separate single thread; get() blocks the test until each one
        // finishes and rethrows any failure wrapped in an ExecutionException, and the activation
        // callbacks always answer true or do nothing.
        Sensor<DateTime> sensor = radio.submit(
                () -> sas.activateSensor(tag, "user", (serial, age, warmup) -> true, serial -> true, serial -> { })).get();
        sas.selectSensor(sensor);
        radio.submit(() -> sas.scanSensor(tag)).get();
        // The reading the partner must later receive, taken from the session store after the scan.
        RealTimeGlucose<DateTime> reading = sas.getLatestRealTimeGlucoseReading(sensor);

        // Registered and signed with the same text, so the registered digest is that of the
        // installed signature's bytes.
        installPartner("partner certificate", "partner certificate");

        new MessageReceiver().onReceive(app, new Intent().putExtra("sender_name", PARTNER).putExtra("request_id", "r1"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The answer is the most recent broadcast sent.
        Intent answer = sent.get(sent.size() - 1);
        assertEquals(new ComponentName(PARTNER, PARTNER + ".AnswerReceiver"), answer.getComponent());
        assertEquals("r1", answer.getStringExtra("request_id"));

        MessagingContentProvider provider = Robolectric.setupContentProvider(
                MessagingContentProvider.class, "com.jaldalin.app.cn.provider.messaging");
        // The provider sees the partner's package as its caller, as it would when the partner
        // itself opens the URI.
        shadowOf(provider).setCallingPackage(PARTNER);
        // The provider writes the pipe on an AsyncTask; run it at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        JSONObject data = new JSONObject(read(provider.openFile(answer.getData(), "r")));
        assertEquals(reading.getGlucoseValue(), data.getDouble("glucose"), 0.01);
        // The timestamp must match to the millisecond, and the glucose value within 0.01.
        assertEquals(reading.getTimestampUTC().getMillis(), data.getLong("timestamp"));
        // The answer is handed out once.
        assertEquals("", read(provider.openFile(answer.getData(), "r")));
    }

    /** Registers the partner with the digest of one certificate and installs it signed with another. */
    private static void installPartner(String registered, String signedWith) throws Exception {
        // Builds the hex of the SHA-256 of the registered text, two lowercase digits per byte and
        // 64 in all; %02x of byte -1 gives "ff", since Formatter treats a negative Byte as
        // unsigned.
        StringBuilder digest = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(registered.getBytes(StandardCharsets.UTF_8))) {
            digest.append(String.format("%02x", b));
        }
        // The registry maps the package to its digest and to the class name of the receiver that
        // answers go to.
        RecipientRegistry.INSTANCE.getPartners().put(PARTNER, new Pair<>(digest.toString(), PARTNER + ".AnswerReceiver"));
        PackageInfo partner = new PackageInfo();
        partner.packageName = PARTNER;
        // SigningInfo is created through Robolectric's Shadow so its signatures can be set through
        // ShadowSigningInfo.
        partner.signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(partner.signingInfo)).setSignatures(
                new Signature[] {new Signature(signedWith.getBytes(StandardCharsets.UTF_8))});
        // Installing makes the package and its signature visible through the app's package
        // manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(partner);
    }

    @Test
    public void aPartnerSignedWithAnotherCertificateGetsNoAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installPartner("partner certificate", "someone else's certificate");
        new MessageReceiver().onReceive(app, new Intent().putExtra("sender_name", PARTNER).putExtra("request_id", "r2"));
        // Robolectric gives each test a fresh application, so any broadcast here could only come
        // from this request.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        assertTrue(MessageStore.INSTANCE.getMessages().isEmpty());
    }

    /**
     * AutoCloseInputStream closes the pipe's descriptor along with the stream; reading to the end
     * gives everything the provider wrote, or an empty string when it wrote nothing.
     */
    private static String read(ParcelFileDescriptor pipe) throws Exception {
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(pipe)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
