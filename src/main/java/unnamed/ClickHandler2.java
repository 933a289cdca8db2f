/*
 * Handles clicks for a glucose banner, with the behaviour chosen by the mode fixed at
 * construction. Modes 0 and 2, and any other value besides 1, wrap the clicked view in a ViewEvent
 * and set it on one of three state holders of the shared view model: loading, dismissed or
 * visibility. Mode 1 either reads the banner header aloud or refreshes the glucose display through
 * BaseAnimator, based on the view model's header, context reference and reading fields. The public
 * viewModel field must be assigned before the first click.
 */
package unnamed;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;
import com.jaldalin.app.cn.R;
import com.torvodor.app.types.ErrorCondition;
import com.torvodor.app.types.GlucoseUnit;

import java.lang.ref.Reference;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler2 implements View.OnClickListener {

    /**
     * Assigned from outside after construction; if it is still null, every mode fails with a
     * NullPointerException at its getClass() call.
     */
    public GlucoseBannerViewModel viewModel;
    public final int mode;

    public ClickHandler2(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        Object object = null;
        switch (this.mode) {
            case 0: {
                GlucoseBannerViewModel v = this.viewModel;

                v.getClass();

                Intrinsics.checkNotNullParameter(view, "v");

                ViewEvent ev = new ViewEvent(view);

                v.getLoadingState().setValue(ev);
                return;
            }
            case 1: {
                GlucoseBannerViewModel v = this.viewModel;

                v.getClass();

                Intrinsics.checkNotNullParameter(view, "v");

                androidx.lifecycle.LiveData storage = v.getHeader();

                String str = (String) storage.getValue();

                // Stays null when the header holds no value, and the comparisons below then treat
                // null as a value in its own right.
                String lowerCase = null;

                if (str != null) {
                    lowerCase = str.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                }

                // Passes the lowercased header, possibly null, to Logger2.log before any matching.
                Logger2.log(StringUtils3.concat("Condition check is ", lowerCase));

                ErrorCondition[] codition = ErrorCondition.values();

                // The context is read again through this reference before each lookup; once the
                // reference is cleared, every looked-up string is null.
                Reference context = v.getContextRef();

                Context kd = (Context) context.get();
                String bluetoUFF = null;

                if (kd != null) {
                    bluetoUFF = kd.getString(R.string.streaming_error_bluetooth_off);
                }

                String lowerCaseBLUETOOTHOFF = null;

                if (bluetoUFF != null) {
                    lowerCaseBLUETOOTHOFF = bluetoUFF.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCaseBLUETOOTHOFF, "toLowerCase(...)");
                }
                // Lowercasing both sides with Locale.ROOT makes the match ignore case the same way
                // on every device locale. Intrinsics.areEqual treats two nulls as equal, so a null
                // header with a cleared context counts as a match here. It then reaches the
                // speaking branch, which does nothing because the header is null.
                if (!Intrinsics.areEqual(lowerCase, lowerCaseBLUETOOTHOFF)) {
                    Context ahh = (Context) context.get();
                    String glLoss = null;

                    if (ahh != null) {
                        glLoss = ahh.getString(R.string.signal_loss_title);
                    }

                    String glLossLower = null;
                    if (glLoss != null) {
                        glLossLower = glLoss.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(glLossLower, "toLowerCase(...)");
                    }

                    if (!Intrinsics.areEqual(lowerCase, glLossLower)) {
                        Context signalLOSS = (Context) context.get();
                        String connect = null;

                        if (signalLOSS != null) {
                            connect = signalLOSS.getString(R.string.streaming_error_bluetooth_connect_disabled);
                        }
                        String connectLower = null;

                        if (connect != null) {
                            connectLower = connect.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(connectLower, "toLowerCase(...)");
                        }

                        // Reached only when the header equals none of the three fixed messages
                        // (Bluetooth off, signal loss, Bluetooth connect disabled); the header is
                        // then checked against each ErrorCondition title in declaration order.
                        if (!Intrinsics.areEqual(lowerCase, connectLower)) {
                            int i = 0;
                            int length = codition.length;
                            while (i < length) {
                                int ahah = codition[i].getErrorTitle();

                                Context errorTitleContext = (Context) context.get();
                                String ahhh = null;

                                if (errorTitleContext != null) {
                                    ahhh = errorTitleContext.getString(ahah);
                                }
                                String ahhhh = null;

                                if (ahhh != null) {
                                    ahhhh = ahhh.toLowerCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(ahhhh, "toLowerCase(...)");
                                }
                                // The non-empty check stops an empty header from matching a title
                                // that also lowercases to an empty string, and a null title never
                                // matches a non-null header. The first match speaks and returns,
                                // so later conditions are not checked.
                                if (Intrinsics.areEqual(ahhhh, lowerCase) && lowerCase != null && lowerCase.length() > 0) {
                                    // The LiveData is read again rather than reusing str, so the
                                    // value held at this moment is the one spoken.
                                    object = storage.getValue();

                                    if (object == null) {
                                        return;
                                    } else {
                                        String current = (String) object;
                                        Interactor interactor = BaseAnimator.isTTSEnabled;
                                        if (interactor == null) {
                                            // Throws when BaseAnimator's speech setting was never
                                            // assigned, so a click in this mode before that set-up
                                            // fails instead of staying silent.
                                            Intrinsics.throwUninitializedPropertyAccessException("isTTSEnabled");
                                            throw null;
                                        } else {
                                            // String.valueOf turns a null preference into the text
                                            // "null", so speech is enabled only when the stored
                                            // value's text is exactly "ON".
                                            if (String.valueOf(((PreferenceWriter) interactor).store.readPreference()).equals("ON")) {
                                                TextToSpeech speechSpeech = BaseAnimator.textToSpeech;
                                                if (speechSpeech != null) {
                                                    // Queue mode 1 is TextToSpeech.QUEUE_ADD, so the
                                                    // header is added after any speech already queued
                                                    // instead of interrupting it.
                                                    speechSpeech.speak(current, 1, null, "");
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                                                    throw null;
                                                }
                                            }
                                            return;
                                        }
                                    }
                                }
                                i = i + 1;
                            }
                            // No error title matched, so the banner refreshes the reading. The
                            // timestamp, isCurrent, glucose value, unit and trend arrow must all
                            // be non-null, or the click does nothing; the timestamp is only
                            // tested, not passed on.
                            Object timestamp = v.getTimestampUTC();
                            if (timestamp != null) {
                                Boolean current = v.isCurrent();
                                if (!(current != null)) {
                                    return;
                                }
                                boolean currentBool = (Boolean) current;

                                Number glucose = v.getGlucoseValue();
                                if (glucose != null) {
                                    // doubleValue widens any Number, so an integer reading such as
                                    // 120 reaches updateGlucose as 120.0.
                                    double glucoseDouble = glucose.doubleValue();

                                    GlucoseUnit unit = v.getGlucoseUnit();
                                    if (unit != null) {
                                        GlucoseUnit glucoseUnit = (GlucoseUnit) unit;

                                        TrendArrow arrow = v.getTrendArrowI();
                                        if (arrow != null) {
                                            TrendArrow trendArrow = (TrendArrow) arrow;
                                            BaseAnimator.updateGlucose(glucoseDouble, glucoseUnit, trendArrow, currentBool);
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                    }
                }
                // Reached when the header matched one of the three fixed messages, or when both it
                // and the looked-up text were null; the header is spoken under the same "ON"
                // preference rule as above.
                String current = (String) storage.getValue();
                if (current != null) {
                    Interactor interactor = BaseAnimator.isTTSEnabled;
                    if (interactor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("isTTSEnabled");
                        throw null;
                    } else {
                        if (String.valueOf(((PreferenceWriter) interactor).store.readPreference()).equals("ON")) {
                            TextToSpeech speechSpeech = BaseAnimator.textToSpeech;
                            if (speechSpeech != null) {
                                speechSpeech.speak(current, 1, null, "");
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                                throw null;
                            }
                        }
                    }

                }
                return;
            }
            case 2: {
                GlucoseBannerViewModel v = this.viewModel;

                v.getClass();

                Intrinsics.checkNotNullParameter(view, "v");

                ViewEvent ev = new ViewEvent(view);

                v.getDismissedState().setValue(ev);
                return;
            }
            // Any mode other than 0, 1 and 2 falls here and posts to the visibility state.
            default: {
                GlucoseBannerViewModel v = this.viewModel;

                v.getClass();

                Intrinsics.checkNotNullParameter(view, "v");

                ViewEvent ev = new ViewEvent(view);

                v.getVisibilityState().setValue(ev);
                return;
            }
        }
    }
}
