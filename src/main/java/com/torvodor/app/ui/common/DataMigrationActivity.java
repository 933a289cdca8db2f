/*
 * Moves the user's data over from another installed app that exposes a data-migration service,
 * then continues to the next screen. onCreate takes the action ("initialCopy" or "finalCopy") from
 * the launching intent and checks free space. It then binds to a service found by scanning
 * installed packages for a name prefix, a matching signing certificate and a named service class.
 * If no such package exists or binding fails, the stored hashes are cleared and completeMigration
 * marks the work done and starts the next activity. After a first failed bind, a workaround
 * activity in the other package may be started, and its result retries once with no further
 * workaround. copyUriToFile and copyNotes are helpers for copying a shared file and merging notes,
 * and progress state lives in the "DataMigrationActivityPrefs" preferences.
 */
package com.torvodor.app.ui.common;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.types.SAS;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import unnamed.AppClock;
import unnamed.AppComponent;
import unnamed.AppDatabase2;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BleManager;
import unnamed.DialogClickHandler;
import unnamed.Injector;
import unnamed.Interactor;
import kotlin.io.ByteStreamsKt;
import unnamed.Logger2;
import unnamed.MigrationCallback;
import unnamed.MigrationServiceConnection;
import unnamed.StringUtils3;
import unnamed.ValueProvider;

public class DataMigrationActivity extends BaseActivity2 {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Provider of the intent that completeMigration starts once migration ends.
     */
    public ValueProvider nextIntent;
    public AppDatabase2 databaseHelper;
    /**
     * Intent action naming which copy stage runs; saved across recreation under
     * "inProgressAction".
     */
    public String pendingAction;
    public Disposable migrationDisposable;

    /**
     * True while either hash is stored; saveHashes(null, null) removes both keys, because
     * putString with a null value removes a key, and this becomes false again.
     */
    public static boolean hasPendingMigration(Context context) {
        String sasSha1 = context.getSharedPreferences("DataMigrationActivityPrefs", 0).getString("sasSha1", null);
        String appSha1 = context.getSharedPreferences("DataMigrationActivityPrefs", 0).getString("appSha1", null);
        return (sasSha1 == null && appSha1 == null) ? false : true;
    }

    @Override
    public final void setupComponent(Injector injector) {
        AppComponent component = (AppComponent) injector;
        licenseAgreement = (LicenseAgreement) component.licenseAgreement.get();
        secondaryLicenseAgreement = (LicenseAgreement) component.termsAgreement.get();
        agreementChecker = (AppDatabase2) component.appDatabase.get();
        timeOsFunctions = (TimeOsFunctions) component.timeOsFunctions.get();
        StringUtils3.checkNotNull(component.sessionClock.get());
        scanController = (AppClock) component.penRepository.get();
        Interactor sessionInteractor = (Interactor) component.sensorSerialSource.get();
        Interactor userInteractor = (Interactor) component.trendHelper.get();
        Interactor settingsInteractor = (Interactor) component.glucoseSummary.get();
        launchIntentProvider = component.uploadJob;
        alarmDefaultsSetter = (Interactor) component.errorChannel.get();
        tagIntentSupplier = component.logger;
        Interactor sensorInteractor = (Interactor) component.rawReadingState.get();
        Interactor scanInteractor = (Interactor) component.sessionState.get();
        sasService = (SAS) component.sessionStore.get();
        AlarmManager alarmManager = (AlarmManager) component.alarmManager.get();
        analytics = (Analytics) component.analytics.get();
        audioNotifier = (AudioNotifier) component.sensorPairing.get();
        foregroundServiceController = (BleManager) component.bluetoothConnection.get();
        this.nextIntent = component.uploadJob;
        // The same appDatabase dependency the base class stores as agreementChecker, kept here so
        // copyNotes can use it as a NoteDataStore.
        this.databaseHelper = (AppDatabase2) component.appDatabase.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation only the saved action is restored and no migration is started, so a
        // bind or workaround already under way is not repeated; a workaround result still arrives
        // through onActivityResult.
        if (savedInstanceState != null && savedInstanceState.containsKey("inProgressAction")) {
            this.pendingAction = savedInstanceState.getString("inProgressAction");
        } else {
            this.pendingAction = getIntent().getAction();
            // Passing true allows one workaround attempt if binding fails.
            startMigration(true);
        }
    }

    @Override
    public final void onDestroy() {
        // Releases any migration subscription held in this field before the activity goes away.
        AppUtils.disposeQuietly(this.migrationDisposable);
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when the workaround activity is started; any result code
        // leads to a retry, and passing false makes a second failed bind end the migration instead
        // of launching the workaround again.
        if (requestCode == 100) {
            startMigration(false);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so onCreate can tell a recreation from a first launch.
        outState.putString("inProgressAction", this.pendingAction);
    }

    /**
     * The first installed package that passes every check below is used.
     */
    public final void bindMigrationService(MigrationCallback serviceCallback, boolean shouldTryWorkaround) {
        String packageName = null;
        // 68 = GET_SIGNATURES | GET_SERVICES
        Iterator<PackageInfo> it = getPackageManager().getInstalledPackages(68).iterator();
        search:
        while (it.hasNext()) {
            PackageInfo packageInfo = it.next();
            // Only packages whose name starts with this prefix are considered.
            if (!packageInfo.packageName.startsWith("com.torvodor.app")) {
                continue;
            }
            Signature[] signatures = packageInfo.signatures;
            // Packages reporting no signatures are skipped.
            if (signatures == null || signatures.length < 1) {
                continue;
            }
            // The expected certificate is built from a fixed hex encoding and compared with
            // Signature.equals against each of the package's signatures.
            Signature expectedSignature = new Signature("308203753082025da003020102020440a80882300d06092a864886f70d01010b0500306b310b30090603550406130255533110300e06035504081307556e6b6e6f776e3110300e06035504071307556e6b6e6f776e31123010060355040a13094c696272654c696e6b3110300e060355040b1307556e6b6e6f776e31123010060355040313094c696272654c696e6b301e170d3135303730323230333530355a170d3432313131373230333530355a306b310b30090603550406130255533110300e06035504081307556e6b6e6f776e3110300e06035504071307556e6b6e6f776e31123010060355040a13094c696272654c696e6b3110300e060355040b1307556e6b6e6f776e31123010060355040313094c696272654c696e6b30820122300d06092a864886f70d01010105000382010f003082010a0282010100a981cbe8d260d3a74f4cd262d4bee9d367c0c70efedb05602f13af663733157a957831d7117eb34e6c9fbdd643021579068ca0cc01d8f083b3ab36b16ba6f51e972374c8a231d6100b9b77efb2314fd1649d6df49b080a67ddacc8be3144d016eb89a2f351002c31be9e529137639f7acb6101d6d64092d785a5412ad92cb97c55cd4199f6c260093e17024dfb771a8ecf1a7e3ec9e8b59ae8fe361afcf5ac87dd5e1e9d810620a6af1dec0a0f366b5dfef955fa35877366405be341cd1f4e8227d125d4a4a99cc1359c0d185149088461ba1eb826605289e0de1c186594aa5d098989a42f96a3b3d3024ae99e738dd9ec89f767930d14ca0a02a7661d8a07f10203010001a321301f301d0603551d0e04160414aa63178a99cf4c74086cb524763efa45b7233959300d06092a864886f70d01010b0500038201010083bc8674ae5218fb472cf3c42731cd9f886baadc1647e90d9c904a62edfd6be86fdc5df3e27e9dafd89157bc9c40884d6317a1c4bd5e1d807b273aeac550151e51a57db14e2babb8538e400fa3cee504ed3de3a995103a1121186de379995ce0a346c44455a07e956a2ab93780c8c5d1cd8ef80a85f6c25e9db64f4f02934a1f4acec77e39a5b456392c57550e2b3b6c866802b8eb657172253ef271dcfc26c7e16ee73ea555fd9cda604eebfc45fddbc7dd9dce2e962ca82940bc16c7092624ff30eb012a8dc219368b425e2266935a47b3d50e8ed0e51b85468654cd8c8538a9726920745ff635ba9de5b2d8b923468d9a31dd51d8322d99b99c0460fcd248");
            Signature[] signatureArr = packageInfo.signatures;
            // Every signature of the package must match the expected one
            for (Signature aSignature : signatureArr) {
                if (!expectedSignature.equals(aSignature)) {
                    continue search;
                }
            }
            ServiceInfo[] serviceInfoArr = packageInfo.services;
            // A package with matching signatures but without the named service is passed over.
            if (serviceInfoArr != null) {
                for (ServiceInfo service : serviceInfoArr) {
                    if ("com.jaldalin.app.datamigration.DataMigrationService".equals(service.name)) {
                        packageName = packageInfo.packageName;
                        // Leaves both loops, keeping this package's name.
                        break search;
                    }
                }
            }
        }
        // With no qualifying package, the hashes are cleared and the migration treated as
        // finished, so hasPendingMigration returns false afterwards.
        if (packageName == null) {
            saveHashes(null, null);
            completeMigration();
        } else {
            Intent migrationServiceIntent = new Intent();
            migrationServiceIntent.setComponent(new ComponentName(packageName, "com.jaldalin.app.datamigration.DataMigrationService"));
            MigrationServiceConnection connection = new MigrationServiceConnection(this, serviceCallback);
            // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not already
            // running.
            boolean bound = bindService(migrationServiceIntent, connection, 1);
            if (!bound) {
                // The connection is unbound even though binding failed, before either fallback
                // runs.
                unbindService(connection);
                // Trace: the first call from onCreate passes true, so a failed bind starts the
                // workaround activity; its result calls startMigration(false), and a second failed
                // bind takes the else branch below and ends the migration.
                if (shouldTryWorkaround) {
                    Logger2.info("Failure binding to data migration service, attempting workaround");
                    Intent i = new Intent();
                    i.setComponent(new ComponentName(packageName, "com.jaldalin.app.datamigration.WorkaroundActivity"));
                    // The workaround is only started if the other package has an activity for this
                    // component.
                    if (i.resolveActivity(getPackageManager()) != null) {
                        Logger2.debug("StartingActvity: %s", i);
                        // The result comes back to onActivityResult under request code 100.
                        startActivityForResult(i, 100);
                    } else {
                        Logger2.info("Failure binding to data migration service, cannot workaround");
                        saveHashes(null, null);
                        completeMigration();
                    }
                } else {
                    Logger2.info("Failure binding to data migration service, workaround failed");
                    saveHashes(null, null);
                    completeMigration();
                }
            }
        }
    }

    /**
     * Streams the content at source into destination through an 8192-byte buffer;
     * try-with-resources closes both streams whether the copy succeeds or throws.
     */
    public final void copyUriToFile(Uri source, File destination) throws IOException {
        try (InputStream inputStream = getContentResolver().openInputStream(source);
             FileOutputStream outputStream = new FileOutputStream(destination)) {
            // openInputStream can return null; the output stream is already open at this point, so
            // destination has been created or truncated to empty before this throws.
            if (inputStream == null) {
                throw new FileNotFoundException();
            }
            ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
        }
    }

    /**
     * Copies notes from dbFile into importedData, after purging old notes. Errors are logged and
     * rethrown, and the imported agreementChecker is always closed.
     */
    public final void copyNotes(File dbFile, File importedData) {
        ((NoteDataStore) this.databaseHelper).purgeOldNotes();
        // Flag 0 opens importedData read-write; if opening throws, it happens before the try, so
        // there is nothing to close.
        SQLiteDatabase importedDatabase = SQLiteDatabase.openDatabase(importedData.getAbsolutePath(), null, 0);
        try {
            String fileName = dbFile.getAbsolutePath();
            // The source file is attached before the transaction begins because SQLite does not
            // allow ATTACH inside a transaction; the path is bound as a parameter.
            importedDatabase.execSQL("ATTACH DATABASE ? AS source;", new Object[]{fileName});
            importedDatabase.beginTransaction();
            try {
                String noteColumns = "Id,timestampUTC,timeZoneLocal,foodType,foodCarbs,servingSize,carbUnit,exerciseIntensity,exerciseMinutes,deleted,comment,fastInsulinDose,slowInsulinDose,isAssociatedToScan";
                // INSERT OR REPLACE lets a source note overwrite a row with the same key, so a
                // note with Id 5 in both files ends up with the source's values; only the listed
                // columns are copied.
                importedDatabase.execSQL(String.format("INSERT OR REPLACE INTO %1$s(%2$s) SELECT %2$s FROM %3$s.%1$s;", "notes", noteColumns, "source"));
                // For deleted-note records, INSERT OR IGNORE keeps the existing row and drops the
                // conflicting source row instead.
                importedDatabase.execSQL(String.format("INSERT OR IGNORE INTO %1$s(%2$s) SELECT %2$s FROM %3$s.%1$s;", "deletedNotes", "Id,note_id", "source"));
                // Marked successful only after both inserts; if either throws, endTransaction
                // rolls both back.
                importedDatabase.setTransactionSuccessful();
            } finally {
                importedDatabase.endTransaction();
            }
            // Detached only after the transaction has ended; if an insert failed, this is skipped
            // and close below still runs.
            importedDatabase.execSQL("DETACH DATABASE source;");
        } catch (Exception e) {
            Logger2.error(e, "Error copying notes");
            throw e;
        } finally {
            importedDatabase.close();
        }
    }

    public final void completeMigration() {
        // The "done" flag is written before the next activity starts; hasPendingMigration reads
        // only the hashes, not this flag.
        getSharedPreferences("DataMigrationActivityPrefs", 0).edit().putBoolean("done", true).apply();
        Logger2.debug("StartingActvity: %s", this.nextIntent.get());
        // finish removes this screen so back does not return to it.
        startActivity((Intent) this.nextIntent.get());
        finish();
    }

    public final void saveHashes(String sasSha1, String appSha1) {
        // apply writes asynchronously, and a null value removes that key rather than storing null.
        getSharedPreferences("DataMigrationActivityPrefs", 0).edit().putString("sasSha1", sasSha1).putString("appSha1", appSha1).apply();
    }

    public final void startMigration(boolean shouldWorkaround) {
        // At least 20971520 bytes (20 × 1024 × 1024, i.e. 20 MiB) must be free; otherwise a dialog
        // is shown and nothing is bound.
        if (AppUtils2.getAvailableBytes(this) < 20971520L) {
            int i = R.string.insufficientSpaceMessage;
            PassingObjects.Dialog.ok(this, 0, i, 0, new DialogClickHandler(3, this)).show();
            return;
        }
        // The action selects the callback: "initialCopy" passes 0 and "finalCopy" passes 1; any
        // other action, null included, binds nothing and leaves the activity open.
        if ("initialCopy".equals(this.pendingAction)) {
            bindMigrationService(new MigrationCallback(this, 0), shouldWorkaround);
        } else if ("finalCopy".equals(this.pendingAction)) {
            bindMigrationService(new MigrationCallback(this, 1), shouldWorkaround);
        }
    }
}
