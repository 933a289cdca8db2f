/*
 * Static setters, each storing one dependency (application, database, settings providers, device
 * id, time functions) into the matching field of a UniversalUploadFactory passed in. Nothing here
 * validates arguments or orders the calls; each setter simply overwrites its field.
 */
package com.torvodor.app.services;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.torvodor.app.core.App;

import unnamed.AppDatabase2;
import unnamed.CurrentGlucoseViewedManager;
import unnamed.ValueProvider;

/**
 * Abstract with only static members, so it is never instantiated; callers go through the setters.
 */
public abstract class UniversalUploadFactoryInjector {
  public static void setApplication(UniversalUploadFactory universalUploadFactory, App app) {
    universalUploadFactory.application = app;
  }
  
  public static void setCurrentGlucoseViewedMgr(UniversalUploadFactory universalUploadFactory, CurrentGlucoseViewedManager currentGlucoseViewedManager) {
    universalUploadFactory.currentGlucoseViewedMgr = currentGlucoseViewedManager;
  }
  
  /**
   * The device id is stored as given; null or empty strings pass through unchanged.
   */
  public static void setDeviceId(UniversalUploadFactory universalUploadFactory, String string) {
    universalUploadFactory.deviceId = string;
  }
  
  public static void setGlucoseTarget(UniversalUploadFactory universalUploadFactory, ValueProvider valueProvider) {
    universalUploadFactory.glucoseTarget = valueProvider;
  }
  
  public static void setAppDatabase(UniversalUploadFactory universalUploadFactory, AppDatabase2 appDatabase2) {
    universalUploadFactory.mAppDatabase = appDatabase2;
  }
  
  public static void setCarbohydrateUnitsSetting(UniversalUploadFactory universalUploadFactory, ValueProvider valueProvider) {
    universalUploadFactory.mCarbohydrateUnitsSetting = valueProvider;
  }
  
  public static void setGlucoseUnitSetting(UniversalUploadFactory universalUploadFactory, ValueProvider valueProvider) {
    universalUploadFactory.mGlucoseUnitSetting = valueProvider;
  }
  
  public static void setSasProvider(UniversalUploadFactory universalUploadFactory, ValueProvider valueProvider) {
    universalUploadFactory.sasProvider = valueProvider;
  }
  
  public static void setTimeFunctions(UniversalUploadFactory universalUploadFactory, TimeOsFunctions timeOsFunctions) {
    universalUploadFactory.timeFunctions = timeOsFunctions;
  }
}
