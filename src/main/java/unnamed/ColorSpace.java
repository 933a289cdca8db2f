/*
 * Gathers static helpers and abstract hooks under one abstract base for interpolation curves. The
 * static helpers build curve objects from sample times and values (a cubic Hermite curve with
 * computed tangents, a constant, or a spline). They also map error reasons to icon, title and
 * message resources through one shared slot table, turn lightness and sRGB channels into color
 * values, validate indexes and UTF-8 byte ranges, read class metadata annotations and check a
 * dex-style header. The static helpers keep no state of their own; the shared data are the
 * constant tables declared at the top. The abstract methods are what concrete subclasses, such as
 * the curves returned by createInterpolator, must supply.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.core.AppError;

import com.google.common.base.Strings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonEncoder;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.JvmClassMappingKt;

/**
 * Any concrete subclass must implement every abstract method below, the list-diff, attachment and
 * request hooks included, even when only the curve sampling methods matter to it.
 */
public abstract class ColorSpace implements Interpolator2 {
   public static final float[][] LMS_TO_XYZ =
      new float[][]{
         {1.8620678F, -1.0112547F, 0.14918678F},
         {0.38752654F, 0.62144744F, -0.00897398F},
         {-0.0158415F, -0.03412294F, 1.0499644F}
      };

   public static final float[][] XYZ_TO_LMS =
      new float[][]{
         {0.401288F, 0.650173F, -0.051461F},
         {-0.250268F, 1.204414F, 0.045854F},
         {-0.002079F, 0.048952F, 0.953127F}
      };

   /**
    * XYZ of the reference white with Y scaled to 100; argbFromLstar multiplies its normalized x, y
    * and z by these three values in order.
    */
   public static final float[] D65_WHITE_POINT = new float[]{95.047F, 100.0F, 108.883F};
   /**
    * Row-major 3x3 table; its middle row holds the standard sRGB relative-luminance weights
    * 0.2126, 0.7152 and 0.0722, which sum to 1.
    */
   public static final float[][] SRGB_TO_XYZ =
      new float[][]{
         {0.41233894F, 0.35762063F, 0.18051042F},
         {0.2126F, 0.7152F, 0.0722F},
         {0.01932141F, 0.11916382F, 0.9503448F}
      };

   // "dex\n" followed by three version digits and a terminating zero byte
   public static final byte[] HEADER_BYTES = new byte[]{100, 101, 120, 10, 0, 0, 0, 0};
   public static final IndexedAction DEFAULT_ACTION = new IndexedAction(2);
   public static final IndexedCallback DEFAULT_CALLBACK = new IndexedCallback(0);

   /**
    * Returns the JDK's immutable one-element set; the Kotlin check after the call throws only if
    * the call returned null, and Collections.singleton never does, so a null value still yields a
    * set that contains null.
    */
   public static Set singletonSet(Object value) {
      Set set = Collections.singleton(value);
      Intrinsics.checkNotNullExpressionValue(set, "singleton(...)");
      return set;
   }

   /**
    * Picks a curve by type: 0 builds a cubic Hermite curve with tangents computed here, 2 a
    * constant holding the first sample, and any other value a spline over the raw samples. A
    * single time forces the constant, because the slope pass needs at least two points. values is
    * indexed [sample][dimension] and needs one row per entry in times.
    */
   public static ColorSpace createInterpolator(int type, double[] times, double[][] values) {
      if (times.length == 1) {
         type = 2;
      }

      if (type != 0) {
         if (type != 2) {
            // The spline keeps references to the caller's arrays rather than copies, so later
            // edits to times or values show through; the same holds for the cubic curve below.
            SplineInterpolator spline = new SplineInterpolator();
            int dimensions = values[0].length;
            spline.times = times;
            spline.values = values;
            if (dimensions <= 2) {
               return spline;
            } else {
               double previousX = 0.0;
               double previousY = 0.0;

               for (int index = 0; index < times.length; ++index) {
                  double x = values[index][0];
                  if (index > 0) {
                     Math.hypot(x - previousX, x - previousY);
                  }

                  previousY = x;
                  previousX = x;
               }

               return spline;
            }
         } else {
            // Only the first time and the first row are kept; with a single sample that is the
            // whole curve.
            double time = times[0];
            double[] constant = values[0];
            LinearInterpolator2 linear = new LinearInterpolator2();
            linear.time = time;
            linear.values = constant;
            return linear;
         }
      } else {
         BicubicInterpolator bicubic = new BicubicInterpolator();
         int count = times.length;
         int dimensions = values[0].length;
         // slopes[i] is the secant slope between samples i and i+1, so it has one row fewer than
         // there are samples, while tangents gets one row per sample.
         double[][] slopes = new double[count - 1][dimensions];
         double[][] tangents = new double[count][dimensions];

         for (int dimension = 0; dimension < dimensions; ++dimension) {
            for (int index = 0; index < count - 1; ++index) {
               int next = index + 1;
               // Two equal neighbouring times make step zero, and the division then yields
               // infinity or NaN.
               double step = times[next] - times[index];
               double slope = (values[next][dimension] - values[index][dimension]) / step;
               slopes[index][dimension] = slope;
               // The first tangent takes the single adjacent secant and interior tangents average
               // the two secants around their sample. Example: times {0,1,2} and values
               // {{0},{2},{2}} give slopes 2 and 0 and tangents 2, 1, 0.
               if (index == 0) {
                  tangents[index][dimension] = slope;
               } else {
                  tangents[index][dimension] = (slopes[index - 1][dimension] + slope) * 0.5D;
               }
            }

            // The last tangent copies the final secant; with two samples this reads slopes[0].
            tangents[count - 1][dimension] = slopes[count - 2][dimension];
         }

         // The second pass runs only after every tangent is set, because each interval reads, and
         // may overwrite, the tangent it shares with the next interval.
         for (int index = 0; index < count - 1; ++index) {
            for (int dimension = 0; dimension < dimensions; ++dimension) {
               double slope = slopes[index][dimension];
               // A flat interval forces both of its end tangents to zero. In the example, interval
               // 0 has alpha 1 and beta 0.5 and is left alone; interval 1 has slope 0 and zeroes
               // tangents 1 and 2, leaving 2, 0, 0.
               if (slope == 0.0D) {
                  tangents[index][dimension] = 0.0D;
                  tangents[index + 1][dimension] = 0.0D;
               } else {
                  // alpha and beta are the end tangents as ratios of the interval's secant. When
                  // their hypotenuse exceeds 9, both are scaled by 3 / length. Example: alpha 12
                  // and beta 9 give length 15 and scale 0.2, so the tangents become 2.4 and 1.8
                  // times the secant.
                  double alpha = tangents[index][dimension] / slope;
                  int next = index + 1;
                  double beta = tangents[next][dimension] / slope;
                  double length = Math.hypot(alpha, beta);
                  // keeps the curve monotonic between the two points
                  if (length > 9.0D) {
                     double scale = 3.0D / length;
                     tangents[index][dimension] = alpha * scale * slopes[index][dimension];
                     tangents[next][dimension] = scale * beta * slopes[index][dimension];
                  }
               }
            }
         }

         bicubic.times = times;
         bicubic.values = values;
         bicubic.tangents = tangents;
         return bicubic;
      }
   }

   /**
    * Returns normally only for a JsonEncoder; any other encoder throws IllegalStateException whose
    * message ends with the encoder's class as rendered by MessageFormatting.appendClass.
    */
   public static final void requireJsonEncoder(Encoder encoder) {
      Intrinsics.checkNotNullParameter(encoder, "<this>");
      if (!(encoder instanceof JsonEncoder)) {
         StringBuilder builder = new StringBuilder("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ");
         Class type = encoder.getClass();
         throw new IllegalStateException(MessageFormatting.appendClass(ProviderLoader.provider, type, builder));
      }
   }

   /**
    * Returns the same decoder cast to JsonDecoder, or throws IllegalStateException naming the
    * actual decoder class in the same way as requireJsonEncoder.
    */
   public static final JsonDecoder requireJsonDecoder(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "<this>");
      JsonDecoder jsonDecoder = decoder instanceof JsonDecoder ? (JsonDecoder) decoder : null;
      if (jsonDecoder != null) {
         return jsonDecoder;
      } else {
         StringBuilder builder = new StringBuilder("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ");
         Class type = decoder.getClass();
         throw new IllegalStateException(MessageFormatting.appendClass(ProviderLoader.provider, type, builder));
      }
   }

   /**
    * The set builder (kotlin's createSetBuilder) is finished; an empty one is replaced by the shared
    * empty set.
    */
   public static Set emptyToDefault(Set list) {
      // kotlin's set builder finishes its backing map and hands out its shared empty set when empty.
      return SetsKt.build(list);
   }

   /**
    * Slots 1 and 2 have their own icons, 3 to 5 share a warning icon and 6 to 14 share one error
    * icon; null and every other slot return 0 rather than a drawable id.
    */
   public static final int getErrorIcon(AppError.Reason kind) {
      // A null kind maps to -1 and reaches the default. Case numbers are slots assigned by
      // ErrorKindSwitchMap, not AppError.Reason ordinals, and getErrorMessage and getErrorTitle use the
      // same slots.
      switch (kind == null ? -1 : ErrorKindSwitchMap.$SwitchMap$unnamed$ErrorKind[kind.ordinal()]) {
         case 1:
            return R.drawable.ic_sensor_cold;
         case 2:
            return R.drawable.ic_sensor_hot;
         case 3:
         case 4:
         case 5:
            return R.drawable.ic_dialog_warning;
         case 6:
         case 7:
         case 8:
         case 9:
         case 10:
         case 11:
         case 12:
         case 13:
         case 14:
            return R.drawable.ic_insulin_pen_error_icon;
         default:
            return 0;
      }
   }

   /**
    * Same as buildErrorMessage with showStartupTime false, a flag that only slot 21 reads.
    */
   public static final String getErrorMessage(Context context, AppError.Reason kind) {
      Intrinsics.checkNotNullParameter(context, "context");
      return buildErrorMessage(context, kind, false);
   }

   /**
    * Every slot from 1 to 49 has its own text, and null or any other slot falls back to the
    * generic unexpected-error string. Slots 28 to 49 have messages but no title in getErrorTitle.
    * The two-part cases return String.format output in the default locale, with a blank line
    * between the parts.
    */
   public static final String buildErrorMessage(Context context, AppError.Reason kind, boolean showStartupTime) {
      Intrinsics.checkNotNullParameter(context, "context");
      String message;
      switch (kind == null ? -1 : ErrorKindSwitchMap.$SwitchMap$unnamed$ErrorKind[kind.ordinal()]) {
         case 1:
            message = context.getString(R.string.error_sensor_too_cold_msg);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026rror_sensor_too_cold_msg)");
            return message;
         case 2:
            message = context.getString(R.string.error_sensor_too_hot_msg);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026error_sensor_too_hot_msg)");
            return message;
         case 3:
            message = context.getString(R.string.sensorExpiredContent);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.sensorExpiredContent)");
            return message;
         case 4:
            Object[] terminatedParts = new Object[]{context.getString(R.string.error_sensor_terminated_msg_DSPC), context.getString(R.string.error_sensor_terminated_msg_DSPC2)};
            return String.format("%s\n\n%s", Arrays.copyOf(terminatedParts, terminatedParts.length));
         case 5:
            message = context.getString(R.string.error_sensor_removed_msg);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026error_sensor_removed_msg)");
            return message;
         case 6:
         case 7:
            message = context.getString(R.string.novo_error_replaceNow_message);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026error_replaceNow_message)");
            return message;
         case 8:
         case 9:
            message = context.getString(R.string.novo_error_doseMemory_message);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026error_doseMemory_message)");
            return message;
         case 10:
            message = context.getString(R.string.novo_error_replaceSoon_message);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026rror_replaceSoon_message)");
            return message;
         case 11:
            message = context.getString(R.string.novo_error_doseButton_message);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026error_doseButton_message)");
            return message;
         case 12:
         case 13:
            message = context.getString(R.string.novo_error_doseMemoryTechnical_messagePrimary);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026Technical_messagePrimary)");
            return message;
         case 14:
            message = context.getString(R.string.novo_error_doseInProgress_message);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026r_doseInProgress_message)");
            return message;
         case 15:
            message = context.getString(R.string.error_sensor_not_active_msg);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026or_sensor_not_active_msg)");
            return message;
         case 16:
            // The text depends on the country configuration flag read at call time, so this slot
            // can give different strings as that setting changes, while its title stays the same.
            if (App.countryConfig.getBoolean(AppSetting.EnableLimitedLateJoin)) {
               message = context.getString(R.string.sensorAlreadyStartedLatejoinGeneric);
            } else {
               message = context.getString(R.string.error_sensor_already_started_msg);
            }

            Intrinsics.checkNotNullExpressionValue(message, "if (App.mJsonConfig.getB\u2026tarted_msg)\n            }");
            return message;
         case 17:
            message = context.getString(R.string.error_sensor_inwarmup_msg);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026rror_sensor_inwarmup_msg)");
            return message;
         case 18:
            message = context.getString(R.string.error_sensor_insertion_failure_msg);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026or_insertion_failure_msg)");
            return message;
         case 19:
            message = context.getString(R.string.error_sensor_incompatible_msg);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026_sensor_incompatible_msg)");
            return message;
         case 20:
            Object[] temporaryParts = new Object[]{context.getString(R.string.error_sensor_temporary_problem_msg_DSPC), context.getString(R.string.error_sensor_temporary_problem_msg_DSPC2)};
            return String.format("%s\n\n%s", Arrays.copyOf(temporaryParts, temporaryParts.length));
         case 21:
            // Both branches start with the same temporary-problem text; the flag only picks the
            // second paragraph, remaining startup time or reading unavailable.
            if (showStartupTime) {
               Object[] startupParts = new Object[]{context.getString(R.string.error_sensor_temporary_problem_msg_DSPC), context.getString(R.string.streaming_earlySensorStartupTimeRemaining)};
               return String.format("%s\n\n%s", Arrays.copyOf(startupParts, startupParts.length));
            } else {
               Object[] unavailableParts = new Object[]{context.getString(R.string.error_sensor_temporary_problem_msg_DSPC), context.getString(R.string.glucoseReadingUnavailable)};
               return String.format("%s\n\n%s", Arrays.copyOf(unavailableParts, unavailableParts.length));
            }
         case 22:
            message = context.getString(R.string.error_sensor_corrupt_msg);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026error_sensor_corrupt_msg)");
            return message;
         case 23:
            message = context.getString(R.string.error_sensor_transmission_msg);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026_sensor_transmission_msg)");
            return message;
         case 24:
            message = context.getString(R.string.errorOtherNfcInstalled);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.errorOtherNfcInstalled)");
            return message;
         case 25:
            message = context.getString(R.string.novo_error_scanFailed_message);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026error_scanFailed_message)");
            return message;
         case 26:
            message = context.getString(R.string.novo_error_incompatibleNovoPen_message);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026ompatibleNovoPen_message)");
            return message;
         case 27:
            message = context.getString(R.string.novo_insulinPenSettings_novoLimitReachedDescription);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026oLimitReachedDescription)");
            return message;
         case 28:
            message = context.getString(R.string.licenseCheckFailed);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.licenseCheckFailed)");
            return message;
         case 29:
            message = context.getString(R.string.invalidRegistrationErrorMessage);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026RegistrationErrorMessage)");
            return message;
         case 30:
            message = context.getString(R.string.passwordLockout_message);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026.passwordLockout_message)");
            return message;
         case 31:
            message = context.getString(R.string.accountAlreadyRegisteredErrorMessage);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026dyRegisteredErrorMessage)");
            return message;
         case 32:
            message = context.getString(R.string.professionalAccountAlreadyRegisteredErrorMessage);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026dyRegisteredErrorMessage)");
            return message;
         case 33:
            message = context.getString(R.string.invalidLoginErrorMessage);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026invalidLoginErrorMessage)");
            return message;
         case 34:
            message = context.getString(R.string.invalidProfileUpdatePassword);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026lidProfileUpdatePassword)");
            return message;
         case 35:
            message = context.getString(R.string.invalidEmailAddressErrorMessage);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026EmailAddressErrorMessage)");
            return message;
         case 36:
            message = context.getString(R.string.invalidPasswordErrorMessage);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026alidPasswordErrorMessage)");
            return message;
         case 37:
            message = context.getString(R.string.nonExistentUserErrorMessage);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026ExistentUserErrorMessage)");
            return message;
         case 38:
            message = context.getString(R.string.defaultNetworkErrorMessage);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026faultNetworkErrorMessage)");
            return message;
         case 39:
            message = context.getString(R.string.authenticationFailure);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.authenticationFailure)");
            return message;
         case 40:
            message = context.getString(R.string.invalidAppKeyErrorMessage);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026nvalidAppKeyErrorMessage)");
            return message;
         case 41:
            message = context.getString(R.string.invalidNetworkDomainErrorMessage);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026etworkDomainErrorMessage)");
            return message;
         case 42:
            message = context.getString(R.string.errorVersionCheckFailed);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026.errorVersionCheckFailed)");
            return message;
         case 43:
            message = context.getString(R.string.invalidAccountRegionErrorMessage);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026ccountRegionErrorMessage)");
            return message;
         case 44:
            message = context.getString(R.string.serverNotFoundErrorMessage);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026rverNotFoundErrorMessage)");
            return message;
         case 45:
            message = context.getString(R.string.pageNotFoundErrorMessage);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026pageNotFoundErrorMessage)");
            return message;
         case 46:
            message = context.getString(R.string.internalServerErrorMessage);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026ternalServerErrorMessage)");
            return message;
         case 47:
            message = context.getString(R.string.requestTimeoutErrorMessage);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026questTimeoutErrorMessage)");
            return message;
         case 48:
            message = context.getString(R.string.serviceUnavailableErrorMessage);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026eUnavailableErrorMessage)");
            return message;
         case 49:
            message = context.getString(R.string.networkingErrorMessage);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.networkingErrorMessage)");
            return message;
         default:
            message = context.getString(R.string.errorMsgUnexpected);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.errorMsgUnexpected)");
            return message;
      }
   }

   /**
    * Returns a string resource id, or 0 for null and for slots 28 and above. Slots 20 and 21 share
    * a title, and so do 23 and 24, although their messages differ.
    */
   public static final int getErrorTitle(AppError.Reason kind) {
      if (kind == null) {
         return 0;
      } else {
         switch (ErrorKindSwitchMap.$SwitchMap$unnamed$ErrorKind[kind.ordinal()]) {
            case 1:
               return R.string.error_sensor_too_cold_title;
            case 2:
               return R.string.error_sensor_too_hot_title;
            case 3:
               return R.string.error_sensor_expired_title;
            case 4:
               return R.string.error_sensor_terminated_title;
            case 5:
               return R.string.error_sensor_removed_title;
            case 6:
            case 7:
               return R.string.novo_error_replaceNow_title;
            case 8:
            case 9:
               return R.string.novo_error_doseMemory_title;
            case 10:
               return R.string.novo_error_replaceSoon_title;
            case 11:
               return R.string.novo_error_doseButton_title;
            case 12:
            case 13:
               return R.string.novo_error_doseMemoryTechnical_title;
            case 14:
               return R.string.novo_error_doseInProgress_title;
            case 15:
               return R.string.error_sensor_not_active_title;
            case 16:
               return R.string.error_sensor_already_started_title;
            case 17:
               return R.string.error_sensor_inwarmup_title;
            case 18:
               return R.string.error_sensor_insertion_failure_title;
            case 19:
               return R.string.error_sensor_incompatible_title;
            case 20:
            case 21:
               return R.string.error_sensor_temporary_problem_title_DSPC;
            case 22:
               return R.string.error_sensor_corrupt_title;
            case 23:
            case 24:
               return R.string.error_sensor_transmission_title;
            case 25:
               return R.string.novo_error_scanFailed_title;
            case 26:
               return R.string.novo_error_incompatibleNovoPen_title;
            case 27:
               return R.string.novo_insulinPenSettings_novoLimitReached;
            default:
               return 0;
         }
      }
   }

   // Converts an L* value into an opaque ARGB color; below 1 is black, above 99 is white.
   public static int argbFromLstar(float lstar) {
      // -16777216 is opaque black 0xFF000000 and -1 is opaque white 0xFFFFFFFF, so the formula
      // only runs for 1 to 99.
      if (lstar < 1.0F) {
         return -16777216;
      }
      if (lstar > 99.0F) {
         return -1;
      }
      float fy = (lstar + 16.0F) / 116.0F;
      float y = lstar > 8.0F ? fy * fy * fy : lstar / 903.2963F;
      float cube = fy * fy * fy;
      boolean aboveEpsilon = cube > 0.008856452F;
      // The cube exceeds 0.008856 exactly when L* exceeds 8, so both thresholds agree and x, y and
      // z always come out equal, which makes the result a grey along the white point's axis.
      float x = aboveEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;
      float z = !aboveEpsilon ? (fy * 116.0F - 16.0F) / 903.2963F : cube;
      float[] whitePoint = D65_WHITE_POINT;
      return ColorConversions.argbFromXyz(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]);
   }

   /**
    * Maps the LazyThreadSafetyMode ordinal: 0 (SYNCHRONIZED) gives a LazyHolder, 1 (PUBLICATION) a
    * CubicAnimator and 2 (NONE) a LinearAnimator. The last two start from the UNINITIALIZED
    * marker. Any other ordinal throws UninitializedException.
    */
   public static Animator2 createAnimator(LazyThreadSafetyMode mode, Provider initializer) {
      int ordinal = mode.ordinal();
      Animator2 animator;
      if (ordinal != 0) {
         StringAdapter uninitialized = StringAdapter.UNINITIALIZED;
         if (ordinal != 1) {
            if (ordinal != 2) {
               throw new UninitializedException(8);
            }

            LinearAnimator linear = new LinearAnimator();
            animator = linear;
            linear.initializer = initializer;
            linear.value = uninitialized;
         } else {
            CubicAnimator cubic = new CubicAnimator();
            animator = cubic;
            cubic.initializer = initializer;
            cubic.value = uninitialized;
         }
      } else {
         animator = new LazyHolder(initializer);
      }

      return animator;
   }

   // Linearizes an sRGB channel and scales it to 0..100.
   public static float toLuminance(int channel) {
      // Channels outside 0..255 are not clamped. Example: 255 gives 100, while 10 gives 0.0392,
      // which is below 0.04045, so the linear branch returns about 0.30.
      float value = (float) channel / 255.0F;
      if (value <= 0.04045F) {
         return value / 12.92F * 100.0F;
      } else {
         // The exponent literal is a float widened to double, so the power used is
         // 2.4000000953674316 rather than exactly 2.4.
         value = (float) Math.pow((double) ((0.055F + value) / 1.055F), 2.4000000953674316D);
         return value * 100.0F;
      }
   }

   public static float midGrayLuminance() {
      // Inverse of L* 50: (66/116) cubed times 100, about 18.42, the Y of middle grey on a 0..100
      // scale.
      return (float) Math.pow((50.0D + 16.0D) / 116.0D, 3.0D) * 100.0F;
   }

   /**
    * Throws NullPointerException with a fixed message for null and returns nothing, so callers
    * keep using their own reference.
    */
   public static void checkNotNull(Object value) {
      requireNonNull(value, "Argument must not be null");
   }

   /**
    * The message comes first and is evaluated before the call, so callers build it even when the
    * condition holds.
    */
   public static void checkArgument(String message, boolean condition) {
      if (!condition) {
         throw new IllegalArgumentException(message);
      }
   }

   /**
    * Valid means 0 <= index < size. A negative index is reported even when size is also negative,
    * and only a non-negative index with a negative size throws IllegalArgumentException. Example:
    * index 5 and size 3 give 'index (5) must be less than size (3)'.
    */
   public static void checkIndex(int index, int size) {
      if (index >= 0 && index < size) {
         return;
      }
      String message;
      if (index >= 0) {
         if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
         }
         message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
      } else {
         message = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
      }
      throw new IndexOutOfBoundsException(message);
   }

   /**
    * Bounds are checked before order: a negative fromIndex or a toIndex past size throws
    * IndexOutOfBoundsException. An in-range pair with fromIndex above toIndex throws
    * IllegalArgumentException, and a negative toIndex with a valid fromIndex also lands in that
    * order check.
    */
   public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
      if (fromIndex >= 0 && toIndex <= size) {
         if (fromIndex > toIndex) {
            throw new IllegalArgumentException(ViewVisibilityUtils.formatIndexedPair("fromIndex: ", " > toIndex: ", fromIndex, toIndex));
         }
      } else {
         throw new IndexOutOfBoundsException(IndexMessages.pairPrefix(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: ").append(size).toString());
      }
   }

   /**
    * Valid means 0 <= start <= end <= size. The message blames start first if it lies outside
    * 0..size, then end, and only otherwise the order. Example: start 4, end 2 and size 10 give
    * 'end index (2) must not be less than start index (4)'.
    */
   public static void checkRangeBounds(int start, int end, int size) {
      if (start < 0 || end < start || end > size) {
         throw new IndexOutOfBoundsException(start >= 0 && start <= size
            ? end >= 0 && end <= size
               ? Strings.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start))
               : badPositionIndex(end, size, "end index")
            : badPositionIndex(start, size, "start index"));
      }
   }

   /**
    * Builds the message for an index outside 0..size. A negative index is reported before size is
    * looked at, and a negative size with a non-negative index throws instead of returning a
    * message.
    */
   public static String badPositionIndex(int index, int size, String description) {
      if (index < 0) {
         return Strings.lenientFormat("%s (%s) must not be negative", description, index);
      } else if (size < 0) {
         throw new IllegalArgumentException("negative size: " + size);
      } else {
         return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", description, index, size);
      }
   }

   /**
    * Shared by checkNotNull; the message reaches the exception unchanged.
    */
   public static void requireNonNull(Object value, String message) {
      if (value == null) {
         throw new NullPointerException(message);
      }
   }

   /**
    * A transform wins over everything, and its result is cast to CharSequence, so it must return
    * text. Without one, a Character is appended as a single char and other non-text objects go
    * through String.valueOf, while a CharSequence or null goes straight to append, where
    * Appendable writes null as the four characters 'null'.
    */
   public static void appendElement(Appendable appendable, Object element, Function1 transform) throws IOException {
      Intrinsics.checkNotNullParameter(appendable, "<this>");
      if (transform != null) {
         appendable.append((CharSequence) transform.invoke(element));
      } else if (element != null && !(element instanceof CharSequence)) {
         if (element instanceof Character) {
            appendable.append(((Character) element).charValue());
         } else {
            appendable.append((CharSequence) String.valueOf(element));
         }
      } else {
         appendable.append((CharSequence) element);
      }
   }

   /**
    * Exact, case-sensitive match: only 'GET' and 'HEAD' give false, so 'get' or any other string
    * gives true.
    */
   public static final boolean permitsRequestBody(String method) {
      Intrinsics.checkNotNullParameter(method, "method");
      return method.equals("GET") ^ true && method.equals("HEAD") ^ true;
   }

   /**
    * Packs a lead byte and the byte after it into one int, with the second byte shifted up 8 bits,
    * for a sequence cut off at the end of the range. Bytes are signed here, so second <= -65
    * accepts only continuation bytes; a rejected pair gives -1.
    */
   public static int twoByteCodePoint(int first, int second) {
      return first <= -12 && second <= -65 ? first ^ second << 8 : -1;
   }

   /**
    * index points just past the lead byte, and limit - index is how many bytes follow it, 0 to 2;
    * validUtf8Prefix calls it only in those cases, and any larger count hits the AssertionError.
    * The result is the lead alone, the packed pair, the packed triple with the third byte at bit
    * 16 and up, or -1 when a byte is out of range.
    */
   public static int decodeIncompleteSequence(int index, int limit, byte[] bytes) {
      byte first = bytes[index - 1];
      int remaining = limit - index;
      if (remaining == 0) {
         return first > -12 ? -1 : first;
      } else if (remaining != 1) {
         if (remaining != 2) {
            throw new AssertionError();
         } else {
            byte second = bytes[index];
            byte third = bytes[index + 1];
            return first <= -12 && second <= -65 && third <= -65 ? second << 8 ^ first ^ third << 16 : -1;
         }
      } else {
         return twoByteCodePoint(first, bytes[index]);
      }
   }

   // Returns 0 for complete UTF-8, -1 for malformed input, otherwise the state of a trailing partial sequence.
   public static int validUtf8Prefix(int index, int limit, byte[] bytes) {
      // Fast path: plain ASCII bytes are non-negative when signed and are skipped; a range of only
      // ASCII returns 0 right after this.
      for (; index < limit && bytes[index] >= 0; index++) {
      }

      if (index < limit) {
         while (index < limit) {
            int next = index + 1;
            byte first = bytes[index];
            if (first < 0) {
               // Two-byte leads: if the range ends right after the lead, the lead byte itself is
               // the returned state. Example: bytes {0x41, 0xC3} with limit 2 skip 0x41 and return
               // 0xC3 as the signed -61.
               if (first < -32) {
                  if (next >= limit) {
                     return first;
                  }

                  // A lead below -62, or a second byte above -65, falls through to the -1 return.
                  if (first >= -62) {
                     index += 2;
                     if (bytes[next] <= -65) {
                        continue;
                     }
                  }
               } else if (first < -16) {
                  // Three-byte leads: with fewer than two bytes after the lead,
                  // decodeIncompleteSequence packs the partial sequence instead of rejecting it.
                  if (next >= limit - 1) {
                     return decodeIncompleteSequence(next, limit, bytes);
                  }

                  int third = index + 2;
                  byte second = bytes[next];
                  // Besides requiring continuation bytes, a lead of -32 needs a second byte of at
                  // least -96, and a lead of -19 needs one below -96; anything else falls through
                  // to -1.
                  if (second <= -65 && (first != -32 || second >= -96) && (first != -19 || second < -96)) {
                     index += 3;
                     if (bytes[third] <= -65) {
                        continue;
                     }
                  }
               } else {
                  // Four-byte leads need three bytes after them in range; with fewer, the bytes
                  // are packed as a partial state.
                  if (next >= limit - 2) {
                     return decodeIncompleteSequence(next, limit, bytes);
                  }

                  int third = index + 2;
                  int second = bytes[next];
                  if (second <= -65) {
                     // Adding 112 to the second byte and folding in the lead's low bits gives one
                     // combined range test for the lead and second byte; a nonzero shifted result
                     // rejects the pair.
                     second += 112;
                     if (second + (first << 28) >> 30 == 0) {
                        int fourth = index + 3;
                        if (bytes[third] <= -65) {
                           index += 4;
                           if (bytes[fourth] <= -65) {
                              continue;
                           }
                        }
                     }
                  }
               }

               // Reached whenever a lead or continuation check above fails.
               return -1;
            }

            // Non-negative bytes inside the loop advance one position at a time.
            index = next;
         }

         // Both exits mean the range ended exactly on a sequence boundary.
         return 0;
      }

      return 0;
   }

   /**
    * Copies in 8 KB chunks until read returns -1, and a read of 0 just loops again. Neither stream
    * is closed or flushed here, so the caller still owns both.
    */
   public static void copyStream(InputStream input, OutputStream output) throws IOException {
      Intrinsics.checkNotNullParameter(input, "<this>");
      byte[] buffer = new byte[8192];

      for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
         output.write(buffer, 0, read);
      }

   }

   /**
    * Fills a fresh MetadataBuilder from the class's own annotations and turns it into a
    * ResourceKey, or returns null when no usable header was found. The visitors write into the
    * shared builder while reading each annotation's arguments, so the checks after the loop see
    * everything gathered across all annotations.
    */
   public static ResourceKey readMetadata(Class klass) {
      Intrinsics.checkNotNullParameter(klass, "klass");
      MetadataBuilder builder = new MetadataBuilder();
      builder.version = null;
      builder.extraString = null;
      builder.extraInt = 0;
      builder.data = null;
      builder.strings = null;
      builder.incompatibleData = null;
      builder.kind = null;
      builder.serializedIr = null;
      Annotation[] declaredAnnotations = klass.getDeclaredAnnotations();
      Intrinsics.checkNotNullExpressionValue(declaredAnnotations, "klass.declaredAnnotations");

      // The metadata and serialized-IR annotations each get their own visitor. Any other
      // annotation is looked up in KINDS only while old-style metadata is allowed and no kind has
      // been set, so the first match wins.
      for (Annotation annotation : declaredAnnotations) {
         Intrinsics.checkNotNullExpressionValue(annotation, "annotation");
         Class annotationType = JvmClassMappingKt.getJavaClass(JvmClassMappingKt.getAnnotationClass(annotation));
         ClassName className = ClassLookup.classNameOf(annotationType);
         QualifiedName name = className.asQualifiedName();
         ArgumentVisitor visitor;
         if (name.equals(KotlinNames.METADATA)) {
            visitor = new MetadataArgumentVisitor(19, builder);
         } else if (name.equals(KotlinNames.SERIALIZED_IR)) {
            visitor = new SerializedIrArgumentVisitor(16, builder);
         } else if (!MetadataBuilder.IGNORE_OLD_METADATA && builder.kind == null) {
            // KINDS is keyed by the annotation's class name, and setting kind here stops this
            // branch for every later annotation.
            MetadataKind kind = (MetadataKind) MetadataBuilder.KINDS.get(className);
            if (kind != null) {
               builder.kind = kind;
               visitor = new KindArgumentVisitor(builder);
            } else {
               visitor = null;
            }
         } else {
            visitor = null;
         }

         if (visitor != null) {
            AnnotationReader.readArguments(visitor, annotation, annotationType);
         }
      }

      VersionRange current = VersionRange.CURRENT;
      // A header needs both a kind and a version; without either one the class yields null.
      if (builder.kind == null || builder.version == null) {
         return null;
      }

      // Of extraInt, only the bit with value 8 is consulted here, and it is passed into the
      // VersionRange built from the collected version.
      VersionRange version = new VersionRange(builder.version, (builder.extraInt & 8) != 0);
      // An incompatible version keeps its data only under incompatibleData, so data reads as null.
      // A compatible header of the three class-like kinds must carry data, or the whole result is
      // null.
      if (!version.isCompatibleWith(current)) {
         builder.incompatibleData = builder.data;
         builder.data = null;
      } else {
         MetadataKind kind = builder.kind;
         if ((kind == MetadataKind.CLASS || kind == MetadataKind.FILE_FACADE || kind == MetadataKind.MULTIFILE_CLASS_PART) && builder.data == null) {
            return null;
         }
      }

      // The serialized-IR strings are decoded only when the serialized-IR annotation supplied
      // them.
      String[] serializedIr = builder.serializedIr;
      if (serializedIr != null) {
         StringTable.decode(serializedIr);
      }

      MetadataField header = new MetadataField(builder.kind, version, builder.data, builder.incompatibleData, builder.strings, builder.extraString, builder.extraInt);
      return new ResourceKey(klass, header);
   }

   // Little-endian 32-bit value located 40 bytes past the offset.
   public static int readIntAt(int offset, byte[] bytes) {
      // Example: bytes 1, 0, 0, 0 at offset + 40 give 1. The top byte is not masked, so a set high
      // bit there makes the result negative.
      offset += 40;
      return bytes[offset] & 255 | (bytes[offset + 1] & 255) << 8 | (bytes[offset + 2] & 255) << 16 | bytes[offset + 3] << 24;
   }

   /**
    * A view whose visibility is 8 (View.GONE) is measured at 0 by 0 with the given modes, so it
    * takes no space; other views get the requested size. widthMode and heightMode must be
    * View.MeasureSpec mode values.
    */
   public static void measureView(View view, int width, int height, int widthMode, int heightMode) {
      view.getMeasuredWidth();
      view.getMeasuredHeight();
      if (view.getVisibility() == 8) {
         width = 0;
         height = 0;
      }

      view.measure(View.MeasureSpec.makeMeasureSpec(width, widthMode), View.MeasureSpec.makeMeasureSpec(height, heightMode));
      view.getMeasuredWidth();
      view.getMeasuredHeight();
   }

   public static void measureViewUnspecified(View view, int width, int height) {
      // Integer.MIN_VALUE is View.MeasureSpec.AT_MOST, so both given sizes act as upper limits.
      measureView(view, width, height, Integer.MIN_VALUE, Integer.MIN_VALUE);
   }

   /**
    * Returns the three-digit version as an int. It returns -1 when fewer than 8 bytes remain after
    * offset, when the first four bytes or the last byte differ from HEADER_BYTES, or when a
    * version byte is not an ASCII digit. Example: the digits '0', '3', '5' give 0*100 + 3*10 + 5 =
    * 35.
    */
   public static int readDexVersion(int offset, byte[] bytes) {
      if (bytes.length - offset < 8) {
         return -1;
      } else {
         byte[] magic = HEADER_BYTES;

         int index;
         for (index = 0; index < 4; ++index) {
            if (bytes[offset + index] != magic[index]) {
               return -1;
            }
         }

         // The three version bytes must fall in 48 through 57, the ASCII digits.
         for (index = 4; index < 7; ++index) {
            byte digit = bytes[offset + index];
            if (digit < 48 || digit > 57) {
               return -1;
            }
         }

         if (bytes[offset + 7] != magic[7]) {
            return -1;
         } else {
            int hundreds = (bytes[offset + 4] - 48) * 100;
            int tens = (bytes[offset + 5] - 48) * 10 + hundreds;
            return bytes[offset + 6] - 48 + tens;
         }
      }
   }

   public abstract void attach(AttachmentHost host, Attachment attachment);

   public abstract void detach(Attachment attachment);

   public abstract void accept(Payload payload);

   /**
    * Does nothing by default; a subclass overrides it only when it has state to reset.
    */
   public void reset() {
   }

   public abstract void setValue(Object target, float value);

   public abstract Outcome handle(Request request, Options options);

   /**
    * areItemsTheSame and areContentsTheSame compare an old item with a new one, and each concrete
    * subclass decides what identity and equal content mean.
    */
   public abstract boolean areItemsTheSame(Object oldItem, Object newItem);

   public abstract boolean areContentsTheSame(Object oldItem, Object newItem);

   /**
    * The concrete curves from createInterpolator supply the sampling methods; the array forms
    * write into caller-provided out arrays instead of returning new ones.
    */
   public abstract double position(double time);

   public abstract void positions(double time, double[] out);

   public abstract void floatPositions(double time, float[] out);

   public abstract double slope(double time);

   public abstract void slopes(double time, double[] out);

   public abstract double[] timePoints();

   public abstract float getValue(Object target);

   /** Names the scan screen uses for the error texts and icon above. */
   public static int iconOf(AppError.Reason kind) {
      return getErrorIcon(kind);
   }

   /**
    * Same results as getErrorTitle, including 0 for null.
    */
   public static int titleOf(AppError.Reason kind) {
      return getErrorTitle(kind);
   }

   /**
    * Delegates with showStartupTime false, so slot 21 always ends with the reading-unavailable
    * text.
    */
   public static String messageOf(Context context, AppError.Reason kind) {
      return getErrorMessage(context, kind);
   }

   /**
    * Passes the flag through, so slot 21 is the only slot where this wrapper and messageOf can
    * differ.
    */
   public static String messageTemplateOf(Context context, AppError.Reason kind, boolean showStartupTime) {
      return buildErrorMessage(context, kind, showStartupTime);
   }
}
