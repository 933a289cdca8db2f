/*
 * Defines the contract for recording analytics: an implementation tags the current user through
 * setUserId and setUserProperty, builds named events through createEvent, and forwards caught
 * exceptions through passExceptionToSentry. An Event is filled by chained putAttribute calls, each
 * of which returns an Event, and the chain ends with log. The rest of the interface is a shared
 * set of event names, attribute keys, user property names and fixed values, plus one enum of
 * interruption reasons, so callers can use the same strings everywhere.
 */
package com.torvodor.app.types;

/**
 * Every field below is implicitly public, static and final, and as string constants they are
 * inlined into each class that reads them, so a changed value only takes effect in classes
 * recompiled against it.
 */
public interface Analytics {

    /**
     * Builder for one event: attributes go in through chained putAttribute calls, and the caller
     * must end the chain with log, since the interface offers no other finishing call.
     */
    interface Event {
        Event putAttribute(String key, String value);

        /**
         * Overload for numeric values, chosen at compile time from the argument's static type, so
         * an int, long or double lands here and a String lands in the other; a bare null literal
         * matches both and will not compile without a cast.
         */
        Event putAttribute(String key, Number value);

        void log();
    }

    void setUserId(String userId);

    void setUserProperty(String propertyName, String value);

    Event createEvent(String eventName);

    /**
     * Takes Exception rather than Throwable, so an Error has to be wrapped before it can be passed
     * in.
     */
    void passExceptionToSentry(Exception e);

    String SEGMENT_ANON_ID = "telemetry_anonymous_id";
    String ANALYTICS_PREF = "AnalyticsUserId";
    String MODULE = "module";
    String TIME_ZONE = "time_zone";
    String TRAIT_USER_ID = "user_id";
    String COUNTRY = "country";
    String LANDING = "landing";
    String TYPE = "type";
    /**
     * Press names carry a didPress_ prefix and switch names a didToggle_ prefix inside the string
     * itself, so a new name of either kind needs the prefix written out in full.
     */
    String LOW_GLUCOSE_ALARM = "didPress_lowGlucoseAlarm";
    String HIGH_GLUCOSE_ALARM = "didPress_highGlucoseAlarm";
    String SIGNAL_LOSS_ALARM = "didPress_signalLossAlarm";
    String TOGGLE_LOW_ALARM = "didToggle_lowGlucoseAlarm";
    String TOGGLE_HIGH_ALARM = "didToggle_highGlucoseAlarm";
    String TOGGLE_SIGNAL_LOSS_ALARM = "didToggle_signalLossAlarm";
    String SAVE_LOW_ALARM_THRESHOLD = "didPress_SaveLowGlucoseAlarmThreshold";
    String SAVE_HIGH_ALARM_THRESHOLD = "didPress_SaveHighGlucoseAlarmThreshold";

    String SAVE_LOW_ALARM_SOUND = "didPress_SaveLowGlucoseAlarmSound";
    String SAVE_HIGH_ALARM_SOUND = "didPress_SaveHighGlucoseAlarmSound";
    String LOW_GLUCOSE_ALARM_THRESHOLD = "didPress_lowGlucoseAlarmThreshold";
    String HIGH_GLUCOSE_ALARM_THRESHOLD = "didPress_highGlucoseAlarmThreshold";
    String LOW_GLUCOSE_ALARM_SOUND = "didPress_lowGlucoseAlarmSound";
    String HIGH_GLUCOSE_ALARM_SOUND = "didPress_highGlucoseAlarmSound";
    String CANCEL_LOW_ALARM_THRESHOLD = "didPress_CancelLowGlucoseAlarmThreshold";
    String CANCEL_HIGH_ALARM_THRESHOLD = "didPress_CancelHighGlucoseAlarmThreshold";
    String CANCEL_LOW_ALARM_SOUND = "didPress_CancelLowGlucoseAlarmSound";
    String CANCEL_HIGH_ALARM_SOUND = "didPress_CancelHighGlucoseAlarmSound";
    String STREAMING_TUTORIAL_SLIDE_BACK = "didSlideToPreviousStreamingTutorialScreen";
    String STREAMING_TUTORIAL_SLIDE_NEXT = "didSlideToNextStreamingTutorialScreen";
    String ALARMS_TUTORIAL_SLIDE_BACK = "didSlideToPreviousAlarmsTutorialScreen";
    String ALARMS_TUTORIAL_SLIDE_NEXT = "didSlideToNextAlarmsTutorialScreen";
    String STREAMING_COMPLETE_TUTORIAL = "didCompleteStreamingTutorial";
    /**
     * The constant name omits Alarms but the value names the alarms tutorial, which sets it apart
     * from STREAMING_COMPLETE_TUTORIAL above.
     */
    String COMPLETE_TUTORIAL = "didCompleteAlarmsTutorial";

    String LOW_ALARM_NOTIFICATION_DISMISS = "dismissedLowGlucoseAlarmNotification";
    String HIGH_ALARM_NOTIFICATION_DISMISS = "dismissedHighGlucoseAlarmNotification";
    String SIGNAL_LOSS_ALARM_NOTIFICATION_DISMISS = "dismissedSignalLossAlarmNotification";

    String FIX_LOW_ALARM_NOTIFICATION_DISMISS = "dismissedFixLowGlucoseAlarmNotification";
    String CANCEL_SIGNAL_LOSS_ALARM_SOUND = "didPress_CancelSignalLossAlarmSound";
    String SAVE_SIGNAL_LOSS_ALARM_SOUND = "didPress_SaveSignalLossAlarmSound";

    /**
     * Current and previous version and build are four separate keys, so a caller reporting a
     * change must put all four attributes.
     */
    String CURRENT_VERSION = "version";
    String PREVIOUS_VERSION = "previous_version";
    String CURRENT_BUILD = "build";
    String PREVIOUS_BUILD = "previous_build";

    String APP_NAME = "app_name";
    String APP_VERSION = "app_version";

    String IS_FSLL = "FSLL";
    String EVENT_AUTH_FAILURE = "FSLLAuthFailure";
    String EVENT_SENSOR_TERMINATED = "sensor_terminated";
    /**
     * SENSOR_ERROR_STREAMING further down holds this same string, so anything sent under either
     * constant shares one name.
     */
    String EVENT_SENSOR_ERROR_STREAMING = "sensor_error_streaming";
    String DEVICE_BRAND = "device_brand";
    String DEVICE_MODEL = "device_model";
    String OPERATING_SYSTEM = "operating_system";
    String OPERATING_SYSTEM_VERSION = "operating_system_version";
    String BUNDLE_ID = "bundle_id";

    String SENSOR_EVENT_AUTH_FAILURE = "sensor_auth_failure";
    String SENSOR_ERROR_STREAMING = "sensor_error_streaming";

    /**
     * These keys use camelCase values, unlike most keys here, and SENSOR_TYPE's value is
     * productType rather than anything matching its own name.
     */
    String SERIAL_NUMBER = "serialNumber";
    String REASON = "reason";
    String ERROR_CODE = "errorCode";
    String TIME_REMAINING = "timeRemaining";
    String SENSOR_TYPE = "productType";
    /**
     * These product values are meant for the SENSOR_TYPE key, and they are compared as exact,
     * case-sensitive text.
     */
    String SENSOR_TYPE_FSL1 = "FSL1";
    String SENSOR_TYPE_FSL2 = "FSL2";

    String SENSOR_TYPE_FSL2Plus = "FSL2Plus";
    String SENSOR_TYPE_FSL2_10_DAY = "FSL2_10_day";
    String SENSOR_TYPE_FSL2_14_DAY = "FSL2_14_day";
    String SENSOR_TYPE_OTHER = "Other";
    String ONBOARDING = "onboarding";
    String FIRST_ONBOARDING = "firstOnboarding";

    String HIPAA_CONSENT = "hipaa_consent";
    String HIPAA_VALUE = "did_user_accept_hipaa";

    String IS_ANDROID = "android";

    /**
     * TRAIT_APP_LANGUAGE and TRAIT_LANGUAGE hold the identical string app_language, so either
     * constant addresses the same trait.
     */
    String TRAIT_APP_LANGUAGE = "app_language";
    String TRAIT_LANGUAGE = "app_language";
    String TRAIT_SENSOR_SERIAL = "sensor_serial_number";
    String TRAIT_SENSOR_STATUS = "sensor_status";

    /**
     * The logged-out id is the two-letter text na, not null or an empty string.
     */
    String LOGGED_OUT_USER_ID = "na";

    /**
     * CONST_NULL is the four-letter text null, not a null reference, and CONST_TRUE and
     * CONST_FALSE are lowercase, unlike the uppercase consent values further down; compare any of
     * them with equals, not ==.
     */
    String CONST_NULL = "null";
    String CONST_EMPTY_STRING = "";
    String CONST_FALSE = "false";
    String CONST_TRUE = "true";
    /**
     * CONST_ON and CONST_OFF hold the same text as VALUE_ON and VALUE_OFF further down.
     */
    String CONST_ON = "on";
    String CONST_OFF = "off";

    /**
     * The sensorState key takes the PascalCase values that follow; note that
     * SENSOR_STATUS_TERMINATED_ERROR reverses its word order to ErrorTerminated, while the three
     * constants after SENSOR_STATUS_INSERTION_DETECTION switch to camelCase.
     */
    String PARAM_SENSOR_STATUS = "sensorState";
    String SENSOR_STATUS_NOT_DETERMINED = "NotDetermined";
    String SENSOR_STATUS_PAIRED = "Paired";
    String SENSOR_STATUS_UNDEFINED = "Undefined";
    String SENSOR_STATUS_ERROR = "Error";
    String SENSOR_STATUS_INSERTION_FAILED = "InsertionFailed";
    String SENSOR_STATUS_EXPIRED = "Expired";
    String SENSOR_STATUS_TERMINATED_ERROR = "ErrorTerminated";
    String SENSOR_STATUS_TERMINATED_NORMAL = "TerminatedNormal";
    String SENSOR_STATUS_STORAGE = "Storage";
    String SENSOR_STATUS_MANUFACTURING = "Manufacturing";
    String SENSOR_STATUS_INSERTION_DETECTION = "InsertionDetection";
    String SENSOR_USER_TERMINATED = "userEnded";
    String SENSOR_EXPIRED = "sensorExpired";
    String SENSOR_TERMINATED = "sensorTerminated";
    /**
     * The value here is login_attempt, so it does not follow the pattern of the constant's name;
     * search by the string when matching recorded names.
     */
    String EVENT_ACCOUNT_SIGNIN = "login_attempt";
    String EVENT_ACCOUNT_SIGNOUT = "account_signout";
    String EVENT_ACCOUNT_CREATED = "account_created";
    String EVENT_ACCOUNT_SKIPPED = "account_skipped";
    String EVENT_SIGN_IN = "event_sign_in";
    String EVENT_SIGN_OUT = "event_sign_out";
    String SIGNUP_ATTEMPT = "signup_attempt";
    String EVENT_VIEWED_PROMPT = "viewed_prompt";
    String EVENT_PARAM_TOGGLED_TO = "toggled_to";

    /**
     * Values for the USER_PROPERTY_ACCOUNT_TYPE key further down; the not-set value includes the
     * parentheses and the space as part of the text.
     */
    String USER_PROPERTY_ACCOUNT_TYPE_LIBREVIEW = "LibreView";
    String USER_PROPERTY_ACCOUNT_TYPE_ANONYMOUS = "anonymous";
    String USER_PROPERTY_ACCOUNT_TYPE_NOT_SET = "(not set)";

    String NFC_SCAN = "nfc_scan";
    String STREAM = "stream";

    /**
     * NFC_SCAN_GLUCOSE_READING further down has the same glucoseReading string.
     */
    String TYPE_GLUCOSE_READING = "glucoseReading";

    String START = "start";
    String END = "end";

    String PROMPT_NAME = "prompt_name";
    String UI_LOCATION = "ui_location";
    String UI_LOCATION_BOTTOM = "bottom_sheet";

    /**
     * ACTIVATION_DATE is camelCase while ERROR_MINUTES_AFTER_ACTIVATION is snake_case, so the
     * style of each key has to be copied exactly.
     */
    String ACTIVATION_DATE = "activationDate";
    String ERROR_MINUTES_AFTER_ACTIVATION = "minutes_after_activation";
    String TYPE_UNKNOWN = "unknown";
    String NOT_SUPPORTED = "not_supported";
    String NFC_SCAN_RETRY_COUNT = "retryCount";
    /**
     * NFC_SCAN_TYPE, TYPE and AUTH_TYPE_TAG all hold the string type, so one event cannot carry
     * two of them as separate attributes.
     */
    String NFC_SCAN_TYPE = "type";
    String NFC_SCAN_RETRY_REASON = "retryReason";
    String NFC_SCAN_GLUCOSE_READING = "glucoseReading";
    String USER_PROPERTY_LATE_JOIN = "lateJoin";
    /**
     * Each USER_PROPERTY_ alarm name equals its TRAIT_ counterpart just below, for example
     * low_glucose_alarm for both low-alarm constants.
     */
    String USER_PROPERTY_LOW_GLUCOSE_ALARM = "low_glucose_alarm";
    String USER_PROPERTY_HIGH_GLUCOSE_ALARM = "high_glucose_alarm";
    String USER_PROPERTY_SIGNAL_LOSS_GLUCOSE_ALARM = "signal_loss_alarm";
    String TRAIT_LOW_GLUCOSE_ALARM = "low_glucose_alarm";
    String TRAIT_HIGH_GLUCOSE_ALARM = "high_glucose_alarm";
    String TRAIT_SIGNAL_LOSS_ALARM = "signal_loss_alarm";

    String USER_PROPERTY_LOGGED_IN = "logged_in";
    String VALUE_ON = "on";
    String VALUE_OFF = "off";

    String ACTION = "action";
    String ACTION_SIGNUP = "signup";
    String LOG_IN_ACTION = "login";

    String ACCOUNTLESS_SIGNUP = "accountlessSignUp";

    String HOW_TO_SCAN_NEW_SENSOR = "didPress_howToScanNewSensor";
    String HOW_TO_APPLY_NEW_SENSOR = "didPress_howToApplyNewSensor";
    String LEARN_MORE = "didPress_learnMore";
    String SPLASH_SIGN_IN = "splash_sign_in";
    String SPLASH_GET_STARTED = "splash_get_started";
    String BTN_PRESS_SIGN_IN = "buttonPressSignin";
    String BTN_PRESS_GET_STARTED = "buttonPressGetStarted";
    String PROMPT_SCAN_TO_BACKFILL = "scan_to_backfill";

    String HAMBURGER_SIGNIN = "didPress_hamburger_signin";
    String HAMBURGER_HOME = "didPress_hamburger_home";
    String HAMBURGER_REMINDERS = "didPress_hamburger_reminders";

    String HAMBURGER_ALARMS = "didPress_hamburger_alarms";
    String HAMBURGER_ESTIMATED_A1C = "didPress_hamburger_estimatedA1c";
    String HAMBURGER_DAILY_GRAPH = "didPress_hamburger_dailyGraph";
    String HAMBURGER_AVERAGE_GLUCOSE = "didPress_hamburger_averageGlucose";

    String HAMBURGER_TIME_IN_TARGET = "didPress_hamburger_timeInTarget";
    String HAMBURGER_DAILY_PATTERNS = "didPress_hamburger_dailyPatterns";
    String HAMBURGER_SENSOR_USAGE = "didPress_hamburger_sensorUsage";
    String HAMBURGER_LOW_GLUCOSE_EVENTS = "didPress_hamburger_lowGlucoseEvents";

    String HAMBURGER_INSULIN_PENS = "didPress_hamburger_insulinPens";
    String HAMBURGER_LOGBOOK = "didPress_hamburger_logbook";
    String HAMBURGER_ORDER_SENSOR = "didPress_hamburger_order_sensor";
    String HAMBURGER_SHARE = "didPress_hamburger_share";

    String REPORTS_DROPDOWN_ESTIMATED_A1C = "didPress_reportsDropDown_estimatedA1c";
    String REPORTS_DROPDOWN_DAILY_GRAPH = "didPress_reportsDropDown_dailyGraph";
    String REPORTS_DROPDOWN_AVERAGE_GLUCOSE = "didPress_reportsDropDown_averageGlucose";
    String REPORTS_DROPDOWN_TIME_IN_TARGET = "didPress_reportsDropDown_timeInTarget";
    String REPORTS_DROPDOWN_DAILY_PATTERNS = "didPress_reportsDropDown_dailyPatterns";
    String REPORTS_DROPDOWN_SENSOR_USAGE = "didPress_reportsDropDown_sensorUsage";
    String REPORTS_DROPDOWN_LOW_GLUCOSE_EVENT = "didPress_reportsDropDown_lowGlucoseEvent";

    String REPORTS_INFO_BUTTON_ESTIMATED_A1C = "didPress_reports_info_estimatedA1c";
    String REPORTS_INFO_BUTTON_DAILY_GRAPH = "didPress_reports_info_dailyGraph";
    String REPORTS_INFO_BUTTON_AVERAGE_GLUCOSE = "didPress_reports_info_averageGlucose";
    String REPORTS_INFO_BUTTON_TIME_IN_TARGET = "didPress_reports_info_timeInTarget";
    String REPORTS_INFO_BUTTON_DAILY_PATTERNS = "didPress_reports_info_dailyPatterns";
    String REPORTS_INFO_BUTTON_SENSOR_USAGE = "didPress_reports_info_sensorUsage";
    String REPORTS_INFO_BUTTON_LOW_GLUCOSE_EVENTS = "didPress_reports_info_lowGlucoseEvents";

    String REPORTS_SHARE_BUTTON_ESTIMATED_A1C = "didPress_reports_share_estimatedA1c";
    String REPORTS_SHARE_BUTTON_DAILY_GRAPH = "didPress_reports_share_dailyGraph";
    String REPORTS_SHARE_BUTTON_AVERAGE_GLUCOSE = "didPress_reports_share_averageGlucose";
    String REPORTS_SHARE_BUTTON_TIME_IN_TARGET = "didPress_reports_share_timeInTarget";
    String REPORTS_SHARE_BUTTON_DAILY_PATTERNS = "didPress_reports_share_dailyPatterns";
    String REPORTS_SHARE_BUTTON_SENSOR_USAGE = "didPress_reports_share_sensorUsage";
    String REPORTS_SHARE_BUTTON_LOW_GLUCOSE_EVENTS = "didPress_reports_share_lowGlucoseEvents";

    String ADD_NOTE_FOOD = "didAddNoteType_food";
    String ADD_NOTE_INSULIN = "didAddNoteType_insulin";
    String ADD_NOTE_LONG_ACTING_INSULIN = "didAddNoteType_slowInsulin";
    String ADD_NOTE_RAPID_ACTING_INSULIN = "didAddNoteType_fastInsulin";
    String ADD_NOTE_COMMENT = "didAddNoteType_comment";
    String ADD_NOTE_EXERCISE = "didAddNoteType_exercise";
    String ADD_NOTE_ADD = "didPress_addNote_add";
    String ADD_NOTE_DONE = "didPress_addNote_done";
    String ADD_NOTE_DELETE = "didPress_addNote_delete";
    String ADD_NOTE_CANCEL = "didPress_addNote_cancel";
    String ADD_NOTE_EDIT_FROM_POPUP = "didPress_addNote_editFromPopup";
    String NOVO_INSULIN_PEN_USER_GUIDE = "insulin_pen_user_guide";
    String HELP_TERMS_OF_USE = "didPress_help_termsOfUse";
    String HELP_PRIVACY_NOTICE = "didPress_help_privacyNotice";
    String HELP_SAFETY_INFORMATION = "didPress_help_safetyInformation";
    String HELP_ALARMS = "didPress_help_alarms";
    String HELP_QUICK_REFERENCE_GUIDE = "didPress_help_quickReferenceGuide";
    String HELP_USERS_MANUAL = "didPress_help_usersManual";
    String HELP_HIPAA = "didPress_help_hipaa";
    String HELP_EVENT_LOG = "didPress_help_eventLog";
    String HELP_PRODUCT_INSERT = "didPress_help_productInsert";
    String HELP_QUICK_START_GUIDE = "didPress_help_quickStartGuide";
    String HELP_GLUCOSE_READINGS = "didPress_help_glucoseReadings";
    String HELP_COMPATIBLE_SENSORS = "didPress_help_compatibleSensors";
    String HELP_HOW_TO_SCAN_A_SENSOR = "didPress_help_howToScanASensor";
    String HELP_HOW_TO_APPLY_A_SENSOR = "didPress_help_howToApplyASensor";

    /**
     * These failure-type strings are PascalCase and keep their acronyms in upper case, for example
     * NFCAuthFailure.
     */
    String AUTH_FAILURE_TYPE_SENSOR = "SensorAuthFailure";
    String AUTH_FAILURE_TYPE_NFC = "NFCAuthFailure";
    String AUTH_FAILURE_TYPE_LV = "LVAuthFailure";
    String AUTH_FAILURE_TYPE_BLE = "BLEAuthFailure";
    String ERROR_EXCEPTION_TYPE = "exception_type";
    String MODULE_AUTH = "authentication";
    String MODULE_SENSOR = "sensor";
    String AUTH_FAILURE = "authenticationFailure";
    String AUTH_TYPE_TAG = "type";
    String AUTH_TIMESTAMP_TAG = "timestamp";

    String ADD_REMINDER = "didPress_addReminder";
    String ADD_REMINDER_TIMER_CREATE_CANCEL = "didPress_timer_create_cancel";
    String ADD_REMINDER_TIMER_CREATE_DONE = "didPress_timer_create_done";
    String ADD_REMINDER_ALARM_CREATE_CANCEL = "didPress_alarm_create_cancel";
    String ADD_REMINDER_ALARM_CREATE_DONE = "didPress_alarm_create_done";

    String DID_TOGGLE_ALARM = "didToggle_alarm";
    String DID_TOGGLE_SCAN_SENSOR = "didToggle_scanSensor";
    /**
     * The override traits are the alarm trait names with an _override suffix added.
     */
    String TRAIT_SIGNAL_LOSS_ALARM_OVERRIDE = "signal_loss_alarm_override";
    String TRAIT_HIGH_GLUCOSE_ALARM_OVERRIDE = "high_glucose_alarm_override";
    String TRAIT_LOW_GLUCOSE_ALARM_OVERRIDE = "low_glucose_alarm_override";
    /**
     * TRAIT_ACTIVE_SENSOR_TYPE and USER_PROPERTY_ACTIVE_SENSOR_TYPE share the string
     * active_sensor_type.
     */
    String TRAIT_ACTIVE_SENSOR_TYPE = "active_sensor_type";
    String USER_PROPERTY_ACTIVE_SENSOR_TYPE = "active_sensor_type";
    String USER_PROPERTY_CARBOHYDRATE_UNIT = "carbohydrate_unit";
    String USER_PROPERTY_TEXT_TO_SPEECH = "text_to_speech";
    String USER_PROPERTY_STREAMING_ENABLED = "streaming_enabled";
    String USER_PROPERTY_ACCOUNT_TYPE = "account_type";

    String CONSENT = "consent";
    String CONSENT_EVENTS_PARAMETERS_CONSENT_TYPE = "consent_response";
    /**
     * The consent property values are the uppercase words TRUE and FALSE, not the lowercase
     * CONST_TRUE and CONST_FALSE above.
     */
    String CONSENT_EVENTS_USER_PROPERTY_CONSENT_RWE_TRUE = "TRUE";
    String CONSENT_EVENTS_USER_PROPERTY_CONSENT_RWE_FALSE = "FALSE";
    String CONSENT_EVENTS_PARAMETERS_CONSENT_TYPE_NOVOPEN = "novo";
    String CONSENT_EVENTS_PARAMETERS_CONSENT_TYPE_RWE = "rwe";
    String CONSENT_EVENTS_PARAMETERS_CONSENT_TYPE_HIPAA = "hipaa";

    String CONSENT_EVENTS_OPT_IN = "consent_optin";
    String CONSENT_EVENTS_OPT_OUT = "consent_optout";

    /**
     * Holds a host followed by a path with no scheme, so any code that builds a URL from it has to
     * add the scheme itself.
     */
    String DEFAULT_API_HOST = "api.segment.io/v1";

    // sensor usage events & characteristics

    String USER_PROPERTY_SENSOR_BECAME_INACTIVE = "sensor_became_inactive";
    String USER_PROPERTY_SENSOR_NOT_STARTED = "sensor_not_started";

    String EVENT_SENSOR_READING_INTERRUPTED = "reading_interrupted";
    String USER_PROPERTY_SIGNAL_STATE = "signal_state";
    String EVENT_SENSOR_STARTED = "sensor_started";
    String EVENT_SENSOR_EXPIRED = "sensor_expired";
    String IS_SUCCESSFUL = "isSuccessful";
    String EVENT_PATCH_ERROR = "patch_error";
    String EVENT_SAS_ERROR = "sas_error";
    String BRAZE_SENSOR_TERMINATE_EXPIRED = "sensor_terminated_expired";

    /**
     * ADCQC_163 and WATCHDOG_BLUETOOTH further down hold the identical string.
     */
    String ADCQC_163 = "ble_connection_hang_detected";

    String MOCK_APPLICATION_UPDATED_EVENT = "application_updated_test";

    String ANALYTICS_TEST_EVENT = "analyticsTestEvent";

    /**
     * Each constant carries the text to report, which differs from its Java name: SIGNAL_LOSS
     * reports bleDisconnect and TOO_HOT reports sensorTooHot. Code that writes a reason should
     * therefore call getReason rather than name or toString.
     */
    enum ReadingInterruptedReason {
        NONE("none"),
        SIGNAL_LOSS("bleDisconnect"),
        TOO_HOT("sensorTooHot"),
        TOO_COLD("sensorTooCold");

        /**
         * Set once by the constructor for each constant and never reassigned.
         */
        private final String reason;

        ReadingInterruptedReason(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }

    String READING_INTERRUPTED_PREF = "telemetryReadingInterrupted";
    String IS_NFC_SUCCESSFUL = "isNFCSuccessful";

    String EVENT_SENSOR_START = "sensorStart";

    String END_REASON = "endReason";

    String WATCHDOG_BLUETOOTH = "ble_connection_hang_detected";

    /**
     * USER_PROPERTY_PEN_EVENTS_PEN_COLOR and USER_PROPERTY_PEN_EVENTS_UPDATE_TYPE_PEN_COLOR both
     * hold pen_color, one in key position and one as a possible update-type value.
     */
    String USER_PROPERTY_PEN_EVENTS_CONNECTED_PENS = "connected_pen_count";
    String USER_PROPERTY_PEN_EVENTS_PEN_COLOR = "pen_color";
    String USER_PROPERTY_PEN_EVENTS_NUMBER_OF_DOSES = "number_of_doses";
    String USER_PROPERTY_PEN_EVENTS_PEN_MANUFACTURER = "pen_manufacturer";
    String USER_PROPERTY_PEN_EVENTS_INSULIN_BRAND = "insulin_brand";
    String USER_PROPERTY_PEN_EVENTS_PEN_MODEL = "pen_model";
    String USER_PROPERTY_PEN_EVENTS_INSULIN_TYPE = "insulin_type";
    String PEN_EVENTS_PEN_ADDED = "pen_added";
    String PEN_EVENTS_PEN_REMOVED = "pen_removed";
    String PEN_EVENTS_PEN_SCAN_SUCCESS = "pen_scan_success";
    String PEN_EVENTS_PEN_UPDATED = "pen_updated";
    /**
     * The update_type key takes pen_name, pen_color or insulin from the three constants that
     * follow.
     */
    String USER_PROPERTY_PEN_EVENTS_UPDATE_TYPE = "update_type";
    String USER_PROPERTY_PEN_EVENTS_UPDATE_TYPE_PEN_NAME = "pen_name";
    String USER_PROPERTY_PEN_EVENTS_UPDATE_TYPE_PEN_COLOR = "pen_color";
    String USER_PROPERTY_PEN_EVENTS_UPDATE_TYPE_INSULIN = "insulin";
    String USER_PROPERTY_PEN_EVENTS_UPDATE_HAS_NEW_NAME = "has_new_name";
}
