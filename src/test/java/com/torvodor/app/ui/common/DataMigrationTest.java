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
import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DataMigrationTest {

    @Test
    public void withNoEarlierVersionInstalledTheStartGoesOn() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("DataMigrationActivityPrefs", 0).edit().putString("appSha1", "ab12").apply();
        assertTrue(DataMigrationActivity.hasPendingMigration(app));
        ShadowStatFs.registerStats(app.getFilesDir(), 100_000, 50_000, 50_000);
        Intent intent = new Intent(app, DataMigrationActivity.class).setAction("initialCopy");
        DataMigrationActivity migration = Robolectric.buildActivity(DataMigrationActivity.class, intent).setup().get();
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
        assertTrue(DataMigrationActivity.hasPendingMigration(app));
        assertFalse(migration.isFinishing());
    }
    @Test
    public void anEarlierVersionSignedByAnotherKeyIsNotTrusted() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("DataMigrationActivityPrefs", 0).edit().putString("appSha1", "ab12").apply();
        ShadowStatFs.registerStats(app.getFilesDir(), 100_000, 50_000, 50_000);
        PackageInfo impostor = new PackageInfo();
        impostor.packageName = "com.torvodor.app.old";
        impostor.signatures = new Signature[] {new Signature("0102030405")};
        ServiceInfo service = new ServiceInfo();
        service.name = "com.jaldalin.app.datamigration.DataMigrationService";
        service.packageName = impostor.packageName;
        impostor.services = new ServiceInfo[] {service};
        shadowOf(app.getPackageManager()).installPackage(impostor);
        // Its service would answer a bind.
        shadowOf((Application) app).setComponentNameAndServiceForBindService(
                new ComponentName(impostor.packageName, service.name), new Binder());

        Intent intent = new Intent(app, DataMigrationActivity.class).setAction("initialCopy");
        DataMigrationActivity migration = Robolectric.buildActivity(DataMigrationActivity.class, intent).setup().get();
        assertTrue(shadowOf((Application) app).getBoundServiceConnections().isEmpty());
        assertTrue(migration.isFinishing());
        assertFalse(DataMigrationActivity.hasPendingMigration(app));
    }
}
