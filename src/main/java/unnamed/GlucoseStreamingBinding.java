/*
 * Pushes a glucose banner view model's LiveData values into the inherited chart fragment views.
 * bindViewModel and onFieldChange set bits in mDirtyFlags under the object's lock and then request
 * a rebind. executeBindings snapshots and clears those bits, reads each LiveData whose own bit,
 * the view-model bit or the invalidate-all bit is set, re-registers it under a matching local id,
 * and writes only the views those bits affect. Bits 0–14 stand for the fifteen observed LiveData
 * fields, bit 15 (0x8000) for a newly bound view model and bit 16 (0x10000) for invalidateAll.
 * Higher bits are set only in the local copy, to record which way each boolean went.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the click listeners and pending-change bits for one set of inflated views; the views
 * themselves and the viewModel field come from the superclass.
 */
public final class GlucoseStreamingBinding
extends ChartFragmentBinding {
    // Views without binding expressions, mapped to their index in the layout's view array.
    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();
    /**
     * Click listeners are created lazily, once each, on the first rebind that has a model, and are
     * then reused. Each rebind with a new or invalidated model re-points their viewModel. Each is
     * built with a different int argument: 3 for status, 0 for header, 1 for banner and 2 for
     * button.
     */
    public ClickHandler2 statusClickListener;
    public ClickHandler2 headerClickListener;
    public ClickHandler2 bannerClickListener;
    public ClickHandler2 buttonClickListener;
    /**
     * Pending-change bits, read and written only inside synchronized (this). A set bit n below 15
     * means the LiveData registered under local id n changed; 0x8000 means a new view model and
     * 0x10000 means invalidateAll.
     */
    public long mDirtyFlags;

    static {
        sViewIdToIndex.put(R.id.layout_streaming_glucose, 13);
        sViewIdToIndex.put(R.id.layout_streaming_glucose_info_arrow, 14);
        sViewIdToIndex.put(R.id.glucose_line_chart, 15);
    }

    /**
     * Hands every view reference to the superclass unchanged; this class keeps no view fields of
     * its own.
     */
    public GlucoseStreamingBinding(Object bindingComponent, View root, LLLineChartView lineChart, LinearLayout additionalInfoLayout, LinearLayout streamingGlucoseLayout, LinearLayout headerLayout, LinearLayout glucoseBannerLayout, Button actionButton, AppCompatImageView trendArrowImage, ImageView statusImage, TextView unitText, TextView valueText, ImageView errorImage, ImageView infoIconImage, TextView headerText) {
        super(bindingComponent, root, lineChart, additionalInfoLayout, streamingGlucoseLayout, headerLayout, glucoseBannerLayout, actionButton, trendArrowImage, statusImage, unitText, valueText, errorImage, infoIconImage, headerText);
    }

    /**
     * Runs as one pass of three stages: it computes values from the model, derives visibilities
     * from combined booleans, and then writes to the views. Each view write is guarded by the mask
     * of the bits its value depends on. Every mask includes 0x18000, so binding a model or calling
     * invalidateAll refreshes every view.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen together under the lock, so a change that arrives during
        // the pass sets a fresh bit and triggers another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The model is read once into a local, so the whole pass works against one model even if
        // bindViewModel runs at the same time.
        GlucoseBannerViewModel model = viewModel;
        ClickHandler2 headerClick;
        ClickHandler2 bannerClick;
        ClickHandler2 buttonClick;
        ColorDrawable backgroundColorValue;
        boolean isValidValue;
        boolean showArrowValue;
        boolean notAnError;
        Boolean isAnErrorValue;
        String glucoseUnitTextValue;
        int buttonTextRes;
        Spanned glucoseValueTextValue;
        int bannerVisibility;
        Drawable infoIconValue;
        int errorVisibility;
        int valueVisibility;
        int unitVisibility;
        int additionalInfoVisibility;
        int alarmIconVisibility;
        ClickHandler2 statusClick;
        String headerValue;
        int headerVisibility;
        LiveData isAnErrorData;
        Drawable trendArrowIconValue;
        androidx.lifecycle.LiveData arrowTintData;
        int textColor;
        // 0x1ffff covers bits 0–16. When none are set, the else branch only fills placeholders
        // that are never written, because every later write tests a mask inside these bits.
        if ((0x1ffffL & dirtyFlags) != 0L) {
            // Listeners are only re-pointed when the model itself changed or everything was
            // invalidated. A null model leaves all four null, so the views' click listeners are
            // cleared.
            if ((dirtyFlags & 0x18000L) != 0L && model != null) {
                statusClick = statusClickListener;
                if (statusClick == null) {
                    statusClick = new ClickHandler2(3);
                    statusClickListener = statusClick;
                }
                statusClick.viewModel = model;
                headerClick = headerClickListener;
                if (headerClick == null) {
                    headerClick = new ClickHandler2(0);
                    headerClickListener = headerClick;
                }
                headerClick.viewModel = model;
                bannerClick = bannerClickListener;
                if (bannerClick == null) {
                    bannerClick = new ClickHandler2(1);
                    bannerClickListener = bannerClick;
                }
                bannerClick.viewModel = model;
                buttonClick = buttonClickListener;
                if (buttonClick == null) {
                    buttonClick = new ClickHandler2(2);
                    buttonClickListener = buttonClick;
                }
                buttonClick.viewModel = model;
            } else {
                statusClick = null;
                headerClick = null;
                bannerClick = null;
                buttonClick = null;
            }
            // 0x18001 means background LiveData changed, a new model, or invalidateAll.
            if ((dirtyFlags & 0x18001L) != 0L) {
                LiveData backgroundColorData;
                if (model != null) {
                    backgroundColorData = model.getBackgroundColor();
                } else {
                    backgroundColorData = null;
                }
                // Registers this LiveData under local id 0, so that its later changes reach
                // onFieldChange case 0. Passing null when there is no model drops the earlier
                // registration.
                updateLiveDataRegistration(0, backgroundColorData);
                if (backgroundColorData != null) {
                    backgroundColorValue = (ColorDrawable) backgroundColorData.getValue();
                } else {
                    backgroundColorValue = null;
                }
            } else {
                backgroundColorValue = null;
            }
            long headerFlags = dirtyFlags & 0x18002L;
            if (headerFlags != 0L) {
                LiveData headerData;
                if (model != null) {
                    headerData = model.getHeader();
                } else {
                    headerData = null;
                }
                updateLiveDataRegistration(1, headerData);
                if (headerData != null) {
                    headerValue = (String) headerData.getValue();
                } else {
                    headerValue = null;
                }
                boolean headerEmpty;
                // A null header counts as not empty, so the header row stays VISIBLE with null
                // text. Only an empty string hides it, with GONE (8).
                if (headerValue != null) {
                    headerEmpty = headerValue.isEmpty();
                } else {
                    headerEmpty = false;
                }
                if (headerFlags != 0L) {
                    // These high bits (bit 20 for empty, bit 19 for not empty) exist only in the
                    // local dirtyFlags and are tested by nothing later.
                    dirtyFlags |= headerEmpty ? 1048576L : 524288L;
                }
                if (headerEmpty) {
                    headerVisibility = 8;
                } else {
                    headerVisibility = 0;
                }
            } else {
                headerValue = null;
                headerVisibility = 0;
            }
            LiveData textColorData;
            if ((dirtyFlags & 0x18004L) != 0L) {
                if (model != null) {
                    textColorData = model.getTextColorState();
                } else {
                    textColorData = null;
                }
                updateLiveDataRegistration(2, textColorData);
                Integer textColorValue;
                if (textColorData != null) {
                    textColorValue = (Integer) textColorData.getValue();
                } else {
                    textColorValue = null;
                }
                // A missing color becomes 0, which setTextColor receives as a fully transparent
                // color.
                if (textColorValue == null) {
                    textColor = 0;
                } else {
                    textColor = textColorValue;
                }
            } else {
                textColor = 0;
                textColorData = null;
            }
            // 0x1a008 joins isValid (bit 3) with isAnError (bit 13), because the status image
            // depends on both.
            long isValidFlags = dirtyFlags & 0x1a008L;
            if (isValidFlags != 0L) {
                LiveData isValidData;
                if (model != null) {
                    isValidData = model.isValid();
                } else {
                    isValidData = null;
                }
                updateLiveDataRegistration(3, isValidData);
                // safeUnbox turns a null Boolean into false, so a LiveData with no value yet
                // behaves as not valid.
                isValidValue = ViewDataBinding.safeUnbox(isValidData != null ? (Boolean) isValidData.getValue() : null);
                if (isValidFlags != 0L) {
                    if (isValidValue) {
                        // Bit 22 (0x400000) marks a valid reading. Together with bit 29, it later
                        // decides whether isAnError must be read again in the second stage.
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                isValidValue = false;
            }
            if ((dirtyFlags & 0x18010L) != 0L) {
                LiveData glucoseValueTextData;
                if (model != null) {
                    glucoseValueTextData = model.getGlucoseValueText();
                } else {
                    glucoseValueTextData = null;
                }
                updateLiveDataRegistration(4, glucoseValueTextData);
                if (glucoseValueTextData != null) {
                    glucoseValueTextValue = (Spanned) glucoseValueTextData.getValue();
                } else {
                    glucoseValueTextValue = null;
                }
            } else {
                glucoseValueTextValue = null;
            }
            if ((dirtyFlags & 0x18020L) != 0L) {
                LiveData buttonTextData;
                if (model != null) {
                    buttonTextData = model.getNoteButtonText();
                } else {
                    buttonTextData = null;
                }
                updateLiveDataRegistration(5, buttonTextData);
                Integer buttonTextValue;
                if (buttonTextData != null) {
                    buttonTextValue = (Integer) buttonTextData.getValue();
                } else {
                    buttonTextValue = null;
                }
                // A null value gives 0. This is the value later passed to
                // btnAccept.setText(int).
                if (buttonTextValue != null) {
                    buttonTextRes = buttonTextValue;
                } else {
                    buttonTextRes = 0;
                }
            } else {
                buttonTextRes = 0;
            }
            long uiReadyFlags = dirtyFlags & 0x18040L;
            if (uiReadyFlags != 0L) {
                LiveData isUiReadyData;
                if (model != null) {
                    isUiReadyData = model.isUiReady();
                } else {
                    isUiReadyData = null;
                }
                updateLiveDataRegistration(6, isUiReadyData);
                boolean uiReady = ViewDataBinding.safeUnbox(isUiReadyData != null ? (Boolean) isUiReadyData.getValue() : null);
                if (uiReadyFlags != 0L) {
                    dirtyFlags |= uiReady ? 4294967296L : 2147483648L;
                }
                // A null or false ready flag makes the banner INVISIBLE (4), not GONE, so it keeps
                // its place in the layout.
                if (!uiReady) {
                    bannerVisibility = 4;
                } else {
                    bannerVisibility = 0;
                }
            } else {
                bannerVisibility = 0;
            }
            long unitsFlags = dirtyFlags & 0x18080L;
            if (unitsFlags != 0L) {
                LiveData showUnitsData;
                if (model != null) {
                    showUnitsData = model.getShowUnits();
                } else {
                    showUnitsData = null;
                }
                updateLiveDataRegistration(7, showUnitsData);
                boolean showUnits = ViewDataBinding.safeUnbox(showUnitsData != null ? (Boolean) showUnitsData.getValue() : null);
                if (unitsFlags != 0L) {
                    dirtyFlags |= showUnits ? 67108864L : 33554432L;
                }
                // Units are hidden with GONE (8); for example, showUnits=false gives
                // unitVisibility 8 and the unit text collapses.
                if (!showUnits) {
                    unitVisibility = 8;
                } else {
                    unitVisibility = 0;
                }
            } else {
                unitVisibility = 0;
            }
            long additionalInfoFlags = dirtyFlags & 0x18100L;
            if (additionalInfoFlags != 0L) {
                LiveData showAdditionalInfoData;
                if (model != null) {
                    showAdditionalInfoData = model.getShowAdditionalInfo();
                } else {
                    showAdditionalInfoData = null;
                }
                updateLiveDataRegistration(8, showAdditionalInfoData);
                boolean showAdditionalInfo = ViewDataBinding.safeUnbox(showAdditionalInfoData != null ? (Boolean) showAdditionalInfoData.getValue() : null);
                if (additionalInfoFlags != 0L) {
                    dirtyFlags |= showAdditionalInfo ? 16777216L : 8388608L;
                }
                // False or a missing value collapses the additional-info container with GONE (8).
                if (!showAdditionalInfo) {
                    additionalInfoVisibility = 8;
                } else {
                    additionalInfoVisibility = 0;
                }
            } else {
                additionalInfoVisibility = 0;
            }
            long alarmIconFlags = dirtyFlags & 0x18200L;
            if (alarmIconFlags != 0L) {
                LiveData showAlarmIconData;
                if (model != null) {
                    showAlarmIconData = model.getShowAlarmIcon();
                } else {
                    showAlarmIconData = null;
                }
                updateLiveDataRegistration(9, showAlarmIconData);
                boolean showAlarmIcon = ViewDataBinding.safeUnbox(showAlarmIconData != null ? (Boolean) showAlarmIconData.getValue() : null);
                if (alarmIconFlags != 0L) {
                    dirtyFlags |= showAlarmIcon ? 17179869184L : 8589934592L;
                }
                // llDasOneFullDay visibility follows showAlarmIcon. Hiding uses INVISIBLE (4), so
                // the icon still reserves its space.
                if (!showAlarmIcon) {
                    alarmIconVisibility = 4;
                } else {
                    alarmIconVisibility = 0;
                }
            } else {
                alarmIconVisibility = 0;
            }
            // 0x1a400 covers showArrow (bit 10) and isAnError (bit 13), because a hidden arrow's
            // visibility depends on the error state.
            long showArrowFlags = dirtyFlags & 0x1a400L;
            if (showArrowFlags != 0L) {
                LiveData showArrowData;
                if (model != null) {
                    showArrowData = model.getShowArrow();
                } else {
                    showArrowData = null;
                }
                updateLiveDataRegistration(10, showArrowData);
                showArrowValue = ViewDataBinding.safeUnbox(showArrowData != null ? (Boolean) showArrowData.getValue() : null);
                if (showArrowFlags != 0L) {
                    if (showArrowValue) {
                        // Bit 30 marks the arrow as shown; bit 29 (0x20000000) marks it hidden and
                        // switches on the second-stage hiddenArrowVisibility calculation.
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                showArrowValue = false;
            }
            if ((dirtyFlags & 0x18800L) != 0L) {
                LiveData glucoseUnitTextData;
                if (model != null) {
                    glucoseUnitTextData = model.getGlucoseUnitText();
                } else {
                    glucoseUnitTextData = null;
                }
                updateLiveDataRegistration(11, glucoseUnitTextData);
                if (glucoseUnitTextData != null) {
                    glucoseUnitTextValue = (String) glucoseUnitTextData.getValue();
                } else {
                    glucoseUnitTextValue = null;
                }
            } else {
                glucoseUnitTextValue = null;
            }
            if ((dirtyFlags & 0x19000L) != 0L) {
                LiveData infoIconData;
                if (model != null) {
                    infoIconData = model.getInfoIcon();
                } else {
                    infoIconData = null;
                }
                updateLiveDataRegistration(12, infoIconData);
                if (infoIconData != null) {
                    infoIconValue = (Drawable) infoIconData.getValue();
                } else {
                    infoIconValue = null;
                }
            } else {
                infoIconValue = null;
            }
            // 0x1a000 means isAnError changed, a new model, or invalidateAll. The error image and
            // the glucose value are then swapped against each other.
            if ((dirtyFlags & 0x1a000L) != 0L) {
                if (model != null) {
                    isAnErrorData = model.isAnError();
                } else {
                    isAnErrorData = null;
                }
                updateLiveDataRegistration(13, isAnErrorData);
                if (isAnErrorData != null) {
                    isAnErrorValue = (Boolean) isAnErrorData.getValue();
                } else {
                    isAnErrorValue = null;
                }
                boolean isAnError = ViewDataBinding.safeUnbox(isAnErrorValue);
                // Bit 29 is only set when showArrow was read as false in this same pass, so this
                // records the error state for the hidden-arrow case.
                if ((dirtyFlags & 0x20000000L) != 0L) {
                    if (isAnError) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x1a000L) != 0L) {
                    if (isAnError) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                // isAnError=true gives errorVisibility 0 and valueVisibility 8, so the error image
                // shows and the number is GONE; false gives the reverse. A null value unboxes to
                // false, so the value shows.
                notAnError = !isAnError;
                if (isAnError) {
                    errorVisibility = 0;
                } else {
                    errorVisibility = 8;
                }
                if ((dirtyFlags & 0x1a000L) != 0L) {
                    if (notAnError) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if (notAnError) {
                    valueVisibility = 0;
                } else {
                    valueVisibility = 8;
                }
            } else {
                isAnErrorValue = null;
                isAnErrorData = null;
                errorVisibility = 0;
                notAnError = false;
                valueVisibility = 0;
            }
            if ((dirtyFlags & 0x1c000L) != 0L) {
                LiveData trendArrowIconData;
                if (model != null) {
                    trendArrowIconData = model.getTrendArrowIcon();
                } else {
                    trendArrowIconData = null;
                }
                updateLiveDataRegistration(14, trendArrowIconData);
                if (trendArrowIconData != null) {
                    trendArrowIconValue = (Drawable) trendArrowIconData.getValue();
                    // The tint later reads the text-color LiveData itself rather than the unboxed
                    // textColor, so arrowTintData is set on every path through this block.
                    arrowTintData = textColorData;
                } else {
                    arrowTintData = textColorData;
                    trendArrowIconValue = null;
                }
            } else {
                arrowTintData = textColorData;
                trendArrowIconValue = null;
            }
        } else {
            bannerVisibility = 0;
            buttonTextRes = 0;
            headerValue = null;
            trendArrowIconValue = null;
            additionalInfoVisibility = 0;
            headerVisibility = 0;
            isValidValue = false;
            statusClick = null;
            headerClick = null;
            bannerClick = null;
            buttonClick = null;
            backgroundColorValue = null;
            isAnErrorData = null;
            isAnErrorValue = null;
            alarmIconVisibility = 0;
            unitVisibility = 0;
            textColor = 0;
            arrowTintData = null;
            showArrowValue = false;
            notAnError = false;
            glucoseUnitTextValue = null;
            glucoseValueTextValue = null;
            infoIconValue = null;
            errorVisibility = 0;
            valueVisibility = 0;
        }
        // When the arrow is hidden, this decides how: GONE on an error, INVISIBLE otherwise.
        int hiddenArrowVisibility;
        // This runs when the arrow is hidden (bit 29) or the reading is valid (bit 22). It reuses
        // isAnErrorData from the first stage if that stage loaded it; otherwise it loads and
        // registers the LiveData under local id 13 again.
        if ((dirtyFlags & 0x20400000L) != 0L) {
            if (model != null) {
                isAnErrorData = model.isAnError();
            }
            updateLiveDataRegistration(13, isAnErrorData);
            // If the LiveData is still null, the Boolean from the first stage is used, and
            // safeUnbox turns null into false.
            boolean isAnError = ViewDataBinding.safeUnbox(isAnErrorData != null ? (Boolean) isAnErrorData.getValue() : isAnErrorValue);
            if ((dirtyFlags & 0x20000000L) != 0L) {
                if (isAnError) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x1a000L) != 0L) {
                dirtyFlags |= isAnError ? 68719476736L : 34359738368L;
            }
            // Example: showArrow=false and isAnError=true give 8 (GONE); showArrow=false and
            // isAnError=false give 4 (INVISIBLE). Without bit 29 the value is 0, and it is not
            // used because the arrow is shown.
            hiddenArrowVisibility = (dirtyFlags & 0x20000000L) != 0L ? isAnError ? 8 : 4 : 0;
            if ((dirtyFlags & 0x400000L) != 0L) {
                // For a valid reading, notAnError is recomputed from the possibly freshly loaded
                // error flag, so the status check below sees the current value.
                notAnError = !isAnError;
                if ((dirtyFlags & 0x1a000L) != 0L) {
                    dirtyFlags |= notAnError ? 268435456L : 134217728L;
                }
            }
        } else {
            hiddenArrowVisibility = 0;
        }
        long statusFlags = dirtyFlags & 0x1a008L;
        int statusVisibility;
        if (statusFlags != 0L) {
            // The status image is only shown for a valid reading without an error.
            if (!isValidValue) {
                // An invalid reading forces notAnError to false, so the status image shows only
                // when isValid is true and isAnError is false; every other combination gives GONE
                // (8).
                notAnError = false;
            }
            if (statusFlags != 0L) {
                dirtyFlags |= notAnError ? 274877906944L : 137438953472L;
            }
            statusVisibility = notAnError ? 0 : 8;
        } else {
            statusVisibility = 0;
        }
        long arrowFlags = dirtyFlags & 0x1a400L;
        // The arrow is VISIBLE when showArrow is true; otherwise it takes hiddenArrowVisibility.
        // It is 0 only as a placeholder when no arrow-related bit is set, and then the view is not
        // touched.
        int trendArrowVisibility = arrowFlags != 0L ? showArrowValue ? 0 : hiddenArrowVisibility : 0;
        if ((dirtyFlags & 0x18100L) != 0L) {
            batteryBarContainer.setVisibility(additionalInfoVisibility);
        }
        // Listeners are set only when the model changed or everything was invalidated; LiveData
        // changes alone never replace them.
        if ((dirtyFlags & 0x18000L) != 0L) {
            calibrateHintContainer.setOnClickListener(headerClick);
            endAlarmCardContainer.setOnClickListener(bannerClick);
            btnAccept.setOnClickListener(buttonClick);
            endAlarmCardImage.setOnClickListener(statusClick);
        }
        // The header row's visibility and its text share a single bit, so they always change
        // together.
        if ((dirtyFlags & 0x18002L) != 0L) {
            calibrateHintContainer.setVisibility(headerVisibility);
            TextViewBindingAdapter.setText(txtWatchGlucose, headerValue);
        }
        if ((dirtyFlags & 0x18040L) != 0L) {
            endAlarmCardContainer.setVisibility(bannerVisibility);
        }
        // backgroundColorValue may be null, which removes the banner's background.
        if ((dirtyFlags & 0x18001L) != 0L) {
            endAlarmCardContainer.setBackground(backgroundColorValue);
        }
        if ((dirtyFlags & 0x18020L) != 0L) {
            btnAccept.setText(buttonTextRes);
        }
        // The drawable is swapped only for icon, model or invalidate changes. A change to the text
        // color alone re-tints the existing drawable without replacing it.
        if ((0x1c000L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(endAlarmCardIcon, trendArrowIconValue);
        }
        if (arrowFlags != 0L) {
            endAlarmCardIcon.setVisibility(trendArrowVisibility);
        }
        // The tint is applied after the drawable swap above, so a drawable set in the same pass
        // gets tinted. A new drawable whose color bit is not set in the same pass keeps its own
        // colors until the next text-color change.
        if ((dirtyFlags & 0x18004L) != 0L) {
            ImageView arrowImage = endAlarmCardIcon;
            // The check throws when arrowTintData is null, so this block requires a bound model
            // that returns a non-null text-color LiveData.
            Intrinsics.checkNotNullParameter(arrowTintData, "newValue");
            if (arrowImage != null) {
                Drawable arrowDrawable = arrowImage.getDrawable();
                if (arrowDrawable != null) {
                    // The tint is read directly from the LiveData at write time; the same source
                    // gives the color of the three text views below.
                    Number tint = (Integer) arrowTintData.getValue();
                    DrawableCompat.setTint(arrowDrawable, (tint == null ? Integer.valueOf(R.color.white) : tint).intValue());
                }
            }
            endAlarmCardText1.setTextColor(textColor);
            systolic.setTextColor(textColor);
            txtWatchGlucose.setTextColor(textColor);
        }
        // The status image uses the same combined mask as the isValid and isAnError reads above.
        if ((dirtyFlags & 0x1a008L) != 0L) {
            endAlarmCardImage.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x18800L) != 0L) {
            TextViewBindingAdapter.setText(endAlarmCardText1, glucoseUnitTextValue);
        }
        if ((dirtyFlags & 0x18080L) != 0L) {
            endAlarmCardText1.setVisibility(unitVisibility);
        }
        if ((dirtyFlags & 0x18010L) != 0L) {
            TextViewBindingAdapter.setText(systolic, glucoseValueTextValue);
        }
        // The value text and the error image always flip together from the same error flag, so
        // exactly one of them is VISIBLE.
        if ((dirtyFlags & 0x1a000L) != 0L) {
            systolic.setVisibility(valueVisibility);
            llDasFiveHours.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x19000L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(llDasOneFullDay, infoIconValue);
        }
        // Hiding uses INVISIBLE (4) from the block above, so this view keeps its space when
        // showAlarmIcon is false.
        if ((dirtyFlags & 0x18200L) != 0L) {
            llDasOneFullDay.setVisibility(alarmIconVisibility);
        }
    }

    /**
     * Reports true while any bit in mDirtyFlags is set, including bits that onFieldChange set
     * after the last executeBindings cleared them.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * This replaces every pending bit with 0x10000 alone. That is enough, because each mask in
     * executeBindings includes bit 16, so the next pass recomputes and rewrites every view.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 65536L;
        }
        requestRebind();
    }

    /**
     * Maps a LiveData change back to its bit: localFieldId n, as passed to
     * updateLiveDataRegistration, sets bit 1 << n; for example, id 13 sets 0x2000. Only fieldId 0
     * counts as a change. Unknown local ids return false and leave the flags alone.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        switch (localFieldId) {
            case 0:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 1L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 1:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 2L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 2:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 4L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 3:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 8L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 4:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x10L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 5:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x20L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 6:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x40L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 7:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x80L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 8:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x100L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 9:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x200L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 10:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x400L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 11:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x800L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 12:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x1000L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 13:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x2000L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 14:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x4000L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            default:
                return false;
        }
    }

    /**
     * Stores the model, marks bit 15 so the next pass reloads every LiveData and re-points the
     * listeners, and then schedules that pass.
     */
    @Override
    public final void bindViewModel(GlucoseBannerViewModel glucoseBannerViewModel) {
        viewModel = glucoseBannerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        // 31 is the variable id that setVariable accepts, so observers of that variable hear about
        // the new model.
        notifyPropertyChanged(31);
        requestRebind();
    }

    /**
     * Only variable id 31 is handled, and its value must be a GlucoseBannerViewModel or null,
     * otherwise the cast throws. Any other id returns false without changing anything.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (31 == variableId) {
            bindViewModel((GlucoseBannerViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
