/*
 * Static one-call wrappers around Android APIs that take a class argument or a flags object: typed
 * reads of Parcelable and Serializable values from a Bundle or Intent under fixed string keys,
 * PackageManager flag objects, back-gesture callback registration, and enabling algorithmic
 * darkening on WebSettings. No state is kept, and each method passes its arguments to a single
 * platform call, so callers reach these API level 33 signatures through one place. The getters
 * return Object or Serializable rather than the class they ask for, so the caller still casts the
 * result. A missing key gives null.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Parcelable;
import android.webkit.WebSettings;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.braze.ui.contentcards.handlers.IContentCardsUpdateHandler;
import com.braze.ui.contentcards.handlers.IContentCardsViewBindingHandler;
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.agreements.models.AgreementModel;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.network.NetworkService;
import com.torvodor.app.types.PassingObjects;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BundleCompat2 {
   /**
    * A zero flag value, so application lookups request no extra information.
    */
   public static PackageManager.ApplicationInfoFlags applicationInfoFlags() {
      return PackageManager.ApplicationInfoFlags.of(0L);
   }

   public static Object getViewBindingHandler(Bundle bundle) {
      return bundle.getParcelable("VIEW_BINDING_HANDLER_SAVED_INSTANCE_STATE_KEY", IContentCardsViewBindingHandler.class);
   }

   /**
    * Unchecked cast: a value that is not an OnBackInvokedCallback throws ClassCastException here,
    * before it reaches any dispatcher.
    */
   public static OnBackInvokedCallback asBackCallback(Object callback) {
      return (OnBackInvokedCallback)callback;
   }

   public static Object getLayoutManagerState(Bundle bundle) {
      return bundle.getParcelable("LAYOUT_MANAGER_SAVED_INSTANCE_STATE_KEY", Parcelable.class);
   }

   /**
    * Reads the "anchor" extra straight from an Intent; getAnchor reads the same key from a Bundle
    * instead.
    */
   public static Serializable getAnchorExtra(Intent intent) {
      return intent.getSerializableExtra("anchor", String.class);
   }

   public static Object getPenScanResults(Bundle bundle) {
      return bundle.getParcelable("EXTRA_PEN_SCAN_RESULTS", PenScanResults.class);
   }

   public static Serializable readDate(Bundle bundle) {
      return bundle.getSerializable("ARG_LOGBOOK_DATE", org.joda.time.LocalDate.class);
   }

   public static Object getNote(Bundle bundle) {
      return bundle.getParcelable("com.jaldalin.app.cn.extras.NOTE", NoteEntity.class);
   }

   /**
    * Same flag type as resolveInfoFlagsNone, but carries a fixed non-zero mask, so the two are not
    * interchangeable in resolve queries.
    */
   public static PackageManager.ResolveInfoFlags resolveInfoFlagsDefault() {
      return PackageManager.ResolveInfoFlags.of(192L);
   }

   public static PackageManager.ResolveInfoFlags resolveInfoFlagsNone() {
      return PackageManager.ResolveInfoFlags.of(0L);
   }

   public static Serializable getActivitySource(Intent intent) {
      return intent.getSerializableExtra("extra_activity_source", PassingObjects.ActivitySource.class);
   }

   public static Serializable getAgreement(Bundle bundle) {
      return bundle.getSerializable("EXTRA_AGREEMENT", ConsentType.class);
   }

   public static Object getAgreementList(Bundle bundle) {
      return bundle.getParcelable("com.jaldalin.app.cn.extras.AGREEMENT_LIST", ArrayList.class);
   }

   /**
    * Uses the same fixed priority as registerWrappedBackCallback. The platform dispatcher consults
    * higher priorities first, so this callback runs ahead of those registered at the default
    * priority of zero.
    */
   public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
      dispatcher.registerOnBackInvokedCallback(1000000, callback);
   }

   public static Serializable getPenDataList(Intent intent) {
      return intent.getSerializableExtra("EXTRA_PEN_DATA_LIST", ArrayList.class);
   }

   public static Serializable getAnchor(Bundle bundle) {
      return bundle.getSerializable("anchor", String.class);
   }

   public static Object getLocation(Bundle bundle) {
      return bundle.getParcelable("location", Location.class);
   }

   public static Object getUpdateHandler(Bundle bundle) {
      return bundle.getParcelable("UPDATE_HANDLER_SAVED_INSTANCE_STATE_KEY", IContentCardsUpdateHandler.class);
   }

   /**
    * The key is the platform's NfcAdapter.EXTRA_TAG name, which NFC discovery intents carry.
    */
   public static Object getNfcTag(Intent intent) {
      return intent.getParcelableExtra("android.nfc.extra.TAG", Tag.class);
   }

   public static Object getAgreementModel(Bundle bundle) {
      return bundle.getParcelable("agreementModel", AgreementModel.class);
   }

   public static Serializable getAccountData(Bundle bundle) {
      return bundle.getSerializable("accountData", NetworkService.UserAccountData.class);
   }

   /**
    * BackPressCallback is passed where an OnBackInvokedCallback is expected, so it must implement
    * that interface. The priority matches registerBackCallback.
    */
   public static void registerWrappedBackCallback(OnBackInvokedDispatcher dispatcher, BackPressCallback callback) {
      dispatcher.registerOnBackInvokedCallback(1000000, callback);
   }

   public static void enableAlgorithmicDarkening(WebSettings settings) {
      settings.setAlgorithmicDarkeningAllowed(true);
   }
}
