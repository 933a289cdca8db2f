/*
 * Drives the migration activity's initial-copy action under four set-ups: no earlier version
 * installed, too little free space, an earlier version with a different signature, and an earlier
 * version with a matching signature whose migration service hands back a notes database. Storing
 * appSha1 in DataMigrationActivityPrefs makes hasPendingMigration true. Each test then runs the
 * activity and checks whether the flag is cleared, whether the activity finishes and which screen
 * comes next. Free space comes from StatFs figures registered for the files directory. An earlier
 * version is a package installed in the package manager shadow plus a binder registered for its
 * service's component.
 */
package com.torvodor.app.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.torvodor.app.core.App;
import com.torvodor.app.database.DeletedNoteEntity;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.ui.SplashActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import accountserver.TestAccountServer;
import unnamed.DataMigrationStub;
import unnamed.IDataMigration;
import unnamed.PreferenceWriter;

@RunWith(RobolectricTestRunner.class)
public class DataMigrationTest {

    @Test
    public void withNoEarlierVersionInstalledTheStartGoesOn() {
        Context app = RuntimeEnvironment.getApplication();
        // Any stored appSha1 marks a migration as pending, as the next line checks.
        app.getSharedPreferences("DataMigrationActivityPrefs", 0).edit().putString("appSha1", "ab12").apply();
        assertTrue(DataMigrationActivity.hasPendingMigration(app));
        // registerStats takes total, free and available blocks. 50,000 of 100,000 is enough for
        // the copy, while the 1,000 in the next test is not.
        ShadowStatFs.registerStats(app.getFilesDir(), 100_000, 50_000, 50_000);
        Intent intent = new Intent(app, DataMigrationActivity.class).setAction("initialCopy");
        DataMigrationActivity migration = Robolectric.buildActivity(DataMigrationActivity.class, intent).setup().get();
        // With no earlier package to copy from, the activity clears the pending flag and goes on
        // to the licence check.
        assertFalse(DataMigrationActivity.hasPendingMigration(app));
        assertTrue(migration.isFinishing());
        assertEquals(LicenseCheckActivity.class.getName(),
                shadowOf(migration).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTooLittleSpaceNothingIsCopied() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("DataMigrationActivityPrefs", 0).edit().putString("appSha1", "ab12").apply();
        ShadowStatFs.registerStats(app.getFilesDir(), 100_000, 1_000, 1_000);
        Intent intent = new Intent(app, DataMigrationActivity.class).setAction("initialCopy");
        DataMigrationActivity migration = Robolectric.buildActivity(DataMigrationActivity.class, intent).setup().get();
        // With too little space the flag stays set and the activity stays open, so nothing was
        // copied and nothing was given up.
        assertTrue(DataMigrationActivity.hasPendingMigration(app));
        assertFalse(migration.isFinishing());
    }
    @Test
    public void anEarlierVersionSignedByAnotherKeyIsNotTrusted() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("DataMigrationActivityPrefs", 0).edit().putString("appSha1", "ab12").apply();
        ShadowStatFs.registerStats(app.getFilesDir(), 100_000, 50_000, 50_000);
        // This package declares the migration service's class name but carries a made-up
        // signature.
        PackageInfo impostor = new PackageInfo();
        impostor.packageName = "com.torvodor.app.old";
        impostor.signatures = new Signature[] {new Signature("0102030405")};
        ServiceInfo service = new ServiceInfo();
        service.name = "com.jaldalin.app.datamigration.DataMigrationService";
        service.packageName = impostor.packageName;
        impostor.services = new ServiceInfo[] {service};
        // The package has to be installed for the activity to find its service.
        shadowOf(app.getPackageManager()).installPackage(impostor);
        // Its service would answer a bind.
        shadowOf((Application) app).setComponentNameAndServiceForBindService(
                new ComponentName(impostor.packageName, service.name), new Binder());

        Intent intent = new Intent(app, DataMigrationActivity.class).setAction("initialCopy");
        DataMigrationActivity migration = Robolectric.buildActivity(DataMigrationActivity.class, intent).setup().get();
        // No service connection is made at all, even though a binder is waiting, so the signature
        // check decides before any bind.
        assertTrue(shadowOf((Application) app).getBoundServiceConnections().isEmpty());
        // The run ends as if no earlier version existed: finished, with the flag cleared.
        assertTrue(migration.isFinishing());
        assertFalse(DataMigrationActivity.hasPendingMigration(app));
    }

    @Test
    public void theFirstStartCopiesAnEarlierVersionsNotes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(app.getFilesDir(), 100_000, 50_000, 50_000);
        // The earlier version's notes database: one note and the record of a deleted one.
        File old = new File(app.getCacheDir(), "earlier-notes.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(old, null);
        db.execSQL("CREATE TABLE notes (Id INTEGER PRIMARY KEY, timestampUTC INTEGER, timeZoneLocal TEXT, foodType TEXT,"
                + " foodCarbs REAL, servingSize REAL, carbUnit TEXT, exerciseIntensity TEXT, exerciseMinutes INTEGER,"
                + " deleted INTEGER, comment TEXT, fastInsulinDose REAL, slowInsulinDose REAL, isAssociatedToScan INTEGER)");
        // One note an hour old with a known comment, plus a deleted-note record whose note_id is
        // 3; the checks at the end look for that comment and that id.
        db.execSQL("INSERT INTO notes (Id, timestampUTC, timeZoneLocal, deleted, comment) VALUES (7, ?, 'UTC', 0, 'from the earlier app')",
                new Object[] {System.currentTimeMillis() - 3_600_000});
        db.execSQL("CREATE TABLE deletedNotes (Id INTEGER PRIMARY KEY, note_id INTEGER)");
        db.execSQL("INSERT INTO deletedNotes VALUES (1, 3)");
        db.close();
        // The earlier version, signed with the certificate the app trusts, answers the migration service.
        PackageInfo earlier = new PackageInfo();
        earlier.packageName = "com.torvodor.app.old";
        // The signature is the certificate scanned from the activity's class, so the activity's
        // own check matches it.
        earlier.signatures = new Signature[] {new Signature(trustedCertificate())};
        ServiceInfo service = new ServiceInfo();
        service.name = "com.jaldalin.app.datamigration.DataMigrationService";
        service.packageName = earlier.packageName;
        earlier.services = new ServiceInfo[] {service};
        shadowOf(app.getPackageManager()).installPackage(earlier);
        Binder binder = new Binder();
        // Attaching the interface under the stub's descriptor makes queryLocalInterface with that
        // descriptor return this object, so the activity calls it directly without parcelling.
        binder.attachInterface(new IDataMigration() {
            // These hashes are what the copy stores, which keeps the migration pending, as the
            // last check shows.
            public String getSasSha1() { return "5a5"; }
            public String getAppSha1() { return "a99"; }
            public Uri getNotesDatabaseUri() { return Uri.fromFile(old); }
            public IBinder asBinder() { return binder; }
        }, DataMigrationStub.DESCRIPTOR);
        // Any bind to the earlier package's service component now gets this binder.
        shadowOf((Application) app).setComponentNameAndServiceForBindService(new ComponentName(earlier.packageName, service.name), binder);

        // Behind the licence check, the start's first stop is the initial copy.
        ((PreferenceWriter) App.appComponent.syncReceiver.get()).setValue(false);
        Intent next = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        // The splash screen's next intent carries the initialCopy action, the same one the earlier
        // tests set by hand.
        assertEquals("initialCopy", next.getAction());
        DataMigrationActivity migration = Robolectric.buildActivity(DataMigrationActivity.class, next).setup().get();
        // await polls until the activity is finishing, which marks the end of the copy, before the
        // notes store is read.
        TestAccountServer.await(migration::isFinishing);

        // The app's database is read through its NoteDataStore interface.
        NoteDataStore notes = (NoteDataStore) App.appComponent.appDatabase.get();
        assertEquals("from the earlier app", ((NoteEntity) notes.getNotes().get(0)).comment);
        // The copied record's id is 3, taken from the note_id column, not the row's own Id of 1.
        assertEquals(3, ((DeletedNoteEntity) notes.getDeletedNotesAfter(0, 10L).get(0)).id);
        // The copy keeps the earlier data's hashes (a final copy stays pending).
        assertTrue(DataMigrationActivity.hasPendingMigration(app));
    }

    /** The signing certificate by which the app trusts an earlier version, as the app's class holds it. */
    private static String trustedCertificate() throws Exception {
        // The activity's class bytes are read as a resource and searched for the first lowercase
        // hex run of at least 1000 digits that begins with 3082.
        try (InputStream in = DataMigrationActivity.class.getResourceAsStream("DataMigrationActivity.class")) {
            // ISO-8859-1 maps each byte to one char, so the text search sees the bytes unchanged.
            Matcher hex = Pattern.compile("3082[0-9a-f]{1000,}").matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            // If no such run exists the test fails here with an assertion, instead of group()
            // throwing.
            assertTrue(hex.find());
            return hex.group();
        }
    }
}
