package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldalin.app.cn.R;
import com.torvodor.app.agreements.models.AgreementModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;
import com.torvodor.app.network.AgreementType;
import com.torvodor.app.ui.common.NetworkErrorHandler;

/**
 * Dirty bits: 1, 2, 4, 16, 32, 64 and 128 are the observed fields at indexes 0 to 7, as 1 <<
 * index. 8 is the checkbox binding, 256 the view model, and 512 a full rebind. Bits from 1024 up
 * only record which branch of a boolean was taken during one pass.
 */
public final class AgreementDialogBinding extends AgreementDialogBindingBase implements ClickCallbackListener {
    public static final Or includedLayouts;
    public static final SparseIntArray viewsWithIds;
    public final ClickCallback mCheckboxCallback;
    public final ClickCallback mPrimaryCallback;
    public final ClickCallback mSecondaryCallback;
    // Bit set of the bindings that still have to be applied
    public long mDirtyFlags;

    static {
        // There are nine bound views. Index 0, the root, includes the checkbox layout as binding
        // 7.
        Or layouts = new Or(9);
        includedLayouts = layouts;
        layouts.O(0, new String[]{"view_agreement_checkbox"}, new int[]{7}, new int[]{R.layout.view_agreement_checkbox});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // contentRegular has an id but no expression, so it is only looked up, as binding 8.
        sparseIntArray.put(R.id.contentRegular, 8);
    }

    public AgreementDialogBinding(View view) {
        this(view, bindChildren(view));
    }

    private AgreementDialogBinding(View view, Object[] bindings) {
        // The order of the bindings array decides which view lands in which field. The indexes
        // must match the table above.
        super(null, view, (Button) bindings[6], (LinearLayout) bindings[4], (LinearLayout) bindings[0],
                (ImageButton) bindings[2], (ViewAgreementCheckboxBinding) bindings[7], (WebView) bindings[8],
                (Button) bindings[5], (TextView) bindings[3], (TextView) bindings[1]);
        // Every bit is set until invalidateAll below replaces it with the full-rebind bit.
        this.mDirtyFlags = -1L;
        this.acceptButton.setTag(null);
        this.checkboxContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        ViewDataBinding checkboxBinding = this.agreementCheckbox;
        if (checkboxBinding != null) {
            // Lets changes in the included checkbox layout reach this binding.
            checkboxBinding.mContainingBinding = this;
        }
        this.declineButton.setTag(null);
        this.titleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        // Callback ids go to _internalCallbackOnClick. Id 3 is attached to acceptButton, id 1 to
        // closeButton and id 2 to declineButton.
        this.mCheckboxCallback = new ClickCallback(3, 1, this);
        this.mPrimaryCallback = new ClickCallback(1, 1, this);
        this.mSecondaryCallback = new ClickCallback(2, 1, this);
        invalidateAll();
    }

    private static Object[] bindChildren(View view) {
        return ViewDataBinding.u(view, 9, includedLayouts, viewsWithIds);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // 31 is the viewModel variable id. Any other id is refused with false.
        if (31 != i) {
            return false;
        }
        this.viewModel = (AgreementDialogViewModel) obj;
        synchronized (this) {
            // Bit 256 is in every field mask (0x3xx), so a new view model makes every observed
            // field be read again.
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(31);
        requestRebind();
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Id 1 closes, id 2 declines with result false, and id 3 runs the accept logic below.
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    AgreementDialogViewModel agreementDialogViewModel = this.viewModel;
                    if (agreementDialogViewModel != null) {
                        Intrinsics.checkNotNullParameter(view, "v");
                        androidx.lifecycle.LiveData agreementLiveData = agreementDialogViewModel.agreementLiveData;
                        AgreementModel agreementModel = (AgreementModel) agreementLiveData.getValue();
                        // NOVO and RWE accept at once. TERMS_OF_USE and PRIVACY_NOTICE accept only
                        // if termsAccepted holds TRUE. HIPAA reports hipaaCode. Anything else,
                        // including a null model or unaccepted terms, shows the acceptance prompt.
                        if ((agreementModel != null ? agreementModel.agreement : null) != AgreementType.NOVO) {
                            AgreementModel rweModel = (AgreementModel) agreementLiveData.getValue();
                            if ((rweModel != null ? rweModel.agreement : null) != AgreementType.RWE) {
                                AgreementModel termsModel = (AgreementModel) agreementLiveData.getValue();
                                AgreementType termsType = termsModel != null ? termsModel.agreement : null;
                                androidx.lifecycle.LiveData termsAcceptedLiveData = agreementDialogViewModel.termsAcceptedLiveData;
                                if (termsType != AgreementType.TERMS_OF_USE || !Intrinsics.areEqual(termsAcceptedLiveData.getValue(), Boolean.TRUE)) {
                                    AgreementModel privacyModel = (AgreementModel) agreementLiveData.getValue();
                                    if ((privacyModel != null ? privacyModel.agreement : null) != AgreementType.PRIVACY_NOTICE
                                            || !Intrinsics.areEqual(termsAcceptedLiveData.getValue(), Boolean.TRUE)) {
                                        AgreementModel hipaaModel = (AgreementModel) agreementLiveData.getValue();
                                        if ((hipaaModel != null ? hipaaModel.agreement : null) == AgreementType.HIPAA) {
                                            agreementDialogViewModel.onAgreementResult(agreementDialogViewModel.hipaaCode);
                                            return;
                                        }
                                        ScreenViewModel screenViewModel = new ScreenViewModel(null, null, Integer.valueOf(R.string.termsOfUseAcceptanceStatement), Integer.valueOf(R.string.ok), new NetworkErrorHandler(3, agreementDialogViewModel), Integer.valueOf(R.string.cancel), null, null, null, 15771);
                                        ((Om0) agreementDialogViewModel.eventBus).h(screenViewModel);
                                        return;
                                    }
                                }
                            }
                        }
                        agreementDialogViewModel.onAgreementResult(true);
                    }
                }
            } else {
                AgreementDialogViewModel agreementDialogViewModel = this.viewModel;
                if (agreementDialogViewModel != null) {
                    agreementDialogViewModel.onAgreementResult(false);
                }
            }
        } else {
            AgreementDialogViewModel agreementDialogViewModel = this.viewModel;
            if (agreementDialogViewModel != null) {
                agreementDialogViewModel.onClose();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Flags are read and cleared under the lock, so changes made during the pass set new
            // bits for the next pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AgreementDialogViewModel agreementDialogViewModel = this.viewModel;
        int hiddenVisibility = 8;
        int declineVisibility;
        String title;
        int closeVisibility;
        boolean acceptEnabled;
        String acceptText;
        int footerVisibility;
        boolean checkboxVisible;
        // 0x3f7 leaves out bit 8, so a change in the checkbox binding alone recomputes no values
        // here.
        if ((j & 0x3f7L) != 0L) {
            // 0x301 is field 0 (dismissVisible), the view model and a full rebind.
            long dismissDirty = j & 0x301L;
            if (dismissDirty != 0L) {
                Om0 dismissLiveData = agreementDialogViewModel != null ? agreementDialogViewModel.dismissVisible : null;
                // Moves the observer at index 0 to the current field. Its changes come back
                // through v() as bit 1.
                updateLiveDataRegistration(0, dismissLiveData);
                // safeUnbox turns a null value into false.
                boolean dismissValue = ViewDataBinding.safeUnbox(dismissLiveData != null ? (Boolean) dismissLiveData.d() : null);
                if (dismissDirty != 0L) {
                    j |= dismissValue ? 8192L : 4096L;
                }
                // The visibility is inverted: a true dismissVisible hides the decline button (8 is
                // GONE).
                declineVisibility = dismissValue ? 8 : 0;
            } else {
                declineVisibility = 0;
            }
            if ((j & 0x302L) != 0L) {
                Om0 titleLiveData = agreementDialogViewModel != null ? agreementDialogViewModel.titleLiveData : null;
                updateLiveDataRegistration(1, titleLiveData);
                title = titleLiveData != null ? (String) titleLiveData.d() : null;
            } else {
                title = null;
            }
            long closeDirty = j & 0x304L;
            if (closeDirty != 0L) {
                Om0 bodyLiveData = agreementDialogViewModel != null ? agreementDialogViewModel.bodyLiveData : null;
                updateLiveDataRegistration(2, bodyLiveData);
                // bodyLiveData decides whether the close button is shown.
                boolean closeShown = ViewDataBinding.safeUnbox(bodyLiveData != null ? (Boolean) bodyLiveData.d() : null);
                if (closeDirty != 0L) {
                    j |= closeShown ? 32768L : 16384L;
                }
                closeVisibility = closeShown ? 0 : 8;
            } else {
                closeVisibility = 0;
            }
            if ((j & 0x310L) != 0L) {
                Om0 primaryEnabledLiveData = agreementDialogViewModel != null ? agreementDialogViewModel.primaryEnabledLiveData : null;
                updateLiveDataRegistration(4, primaryEnabledLiveData);
                acceptEnabled = ViewDataBinding.safeUnbox(primaryEnabledLiveData != null ? (Boolean) primaryEnabledLiveData.d() : null);
            } else {
                acceptEnabled = false;
            }
            if ((j & 0x320L) != 0L) {
                Om0 primaryTextLiveData = agreementDialogViewModel != null ? agreementDialogViewModel.primaryTextLiveData : null;
                updateLiveDataRegistration(5, primaryTextLiveData);
                acceptText = primaryTextLiveData != null ? (String) primaryTextLiveData.d() : null;
            } else {
                acceptText = null;
            }
            long footerDirty = j & 0x340L;
            if (footerDirty != 0L) {
                Om0 footerLiveData = agreementDialogViewModel != null ? agreementDialogViewModel.footerLiveData : null;
                updateLiveDataRegistration(6, footerLiveData);
                boolean footerShown = ViewDataBinding.safeUnbox(footerLiveData != null ? (Boolean) footerLiveData.d() : null);
                if (footerDirty != 0L) {
                    j |= footerShown ? 131072L : 65536L;
                }
                footerVisibility = footerShown ? 0 : 8;
            } else {
                footerVisibility = 0;
            }
            long checkboxDirty = j & 0x380L;
            if (checkboxDirty != 0L) {
                Om0 checkboxVisibleLiveData = agreementDialogViewModel != null ? agreementDialogViewModel.checkboxVisibleLiveData : null;
                updateLiveDataRegistration(7, checkboxVisibleLiveData);
                checkboxVisible = ViewDataBinding.safeUnbox(checkboxVisibleLiveData != null ? (Boolean) checkboxVisibleLiveData.d() : null);
                if (checkboxDirty != 0L) {
                    if (checkboxVisible) {
                        j |= 524288;
                    } else {
                        j |= 262144;
                    }
                }
            } else {
                checkboxVisible = false;
            }
        } else {
            declineVisibility = 0;
            title = null;
            closeVisibility = 0;
            acceptEnabled = false;
            acceptText = null;
            footerVisibility = 0;
            checkboxVisible = false;
        }
        boolean checkboxChecked;
        // Bit 524288 is set above only when the checkbox is visible.
        if ((j & 524288) != 0L && agreementDialogViewModel != null) {
            checkboxChecked = agreementDialogViewModel.checkboxChecked;
        } else {
            checkboxChecked = false;
        }
        long containerDirty = j & 0x380L;
        int containerVisibility;
        if (containerDirty != 0L) {
            if (!checkboxVisible) {
                checkboxChecked = false;
            }
            if (containerDirty != 0L) {
                j |= checkboxChecked ? 2048L : 1024L;
            }
            // The container shows only when the checkbox is both visible and checked.
            containerVisibility = checkboxChecked ? 0 : hiddenVisibility;
        } else {
            containerVisibility = 0;
        }
        if ((j & 0x310L) != 0L) {
            this.acceptButton.setEnabled(acceptEnabled);
        }
        // Click listeners are attached only on a full rebind (512), not on field changes.
        if ((j & 512) != 0L) {
            this.acceptButton.setOnClickListener(this.mCheckboxCallback);
            this.closeButton.setOnClickListener(this.mPrimaryCallback);
            this.declineButton.setOnClickListener(this.mSecondaryCallback);
        }
        if ((j & 0x320L) != 0L) {
            HL0.F(this.acceptButton, acceptText);
        }
        if ((j & 0x380L) != 0L) {
            this.checkboxContainer.setVisibility(containerVisibility);
        }
        if ((j & 0x304L) != 0L) {
            this.closeButton.setVisibility(closeVisibility);
        }
        if ((j & 0x301L) != 0L) {
            this.declineButton.setVisibility(declineVisibility);
        }
        if ((j & 0x302L) != 0L) {
            HL0.F(this.titleText, title);
        }
        if ((j & 0x340L) != 0L) {
            this.footerText.setVisibility(footerVisibility);
        }
        // The included checkbox binding runs after this binding's own views.
        this.agreementCheckbox.n();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending if this binding has dirty bits or the included layout does.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.agreementCheckbox.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping other bits, because 512 alone enables every mask.
            this.mDirtyFlags = 512L;
        }
        this.agreementCheckbox.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean v(int i, int i2, Object obj) {
        switch (i) {
            case 0:
                Om0 dismissVisible = (Om0) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;

            case 1:
                Om0 title = (Om0) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;

            case 2:
                Om0 body = (Om0) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;

            case 3:
                ViewAgreementCheckboxBinding viewAgreementCheckboxBinding = (ViewAgreementCheckboxBinding) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;

            case 4:
                Om0 primaryEnabled = (Om0) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;

            case 5:
                Om0 primaryText = (Om0) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;

            case 6:
                Om0 footer = (Om0) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;

            case 7:
                Om0 checkboxVisible = (Om0) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;

            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.agreementCheckbox.setLifecycleOwner(lifecycleOwner);
    }
}
