/*
 * Data binding for the agreement dialog layout. It maps the inflated views, observes the LiveData
 * fields of an AgreementDialogViewModel and writes their values into button text, enabled state
 * and visibility. A long bit set records what has changed: setVariable and onFieldChange set bits,
 * and executeBindings takes a copy, clears them, recomputes only the affected values and writes
 * them to the views. Clicks on the accept, close and decline buttons come back through
 * onCallbackClick, which turns them into calls on the view model. The nested checkbox binding is
 * invalidated, rebound and given the lifecycle owner together with this one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.jaldalin.app.cn.R;
import com.torvodor.app.agreements.models.AgreementModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;
import com.torvodor.app.ui.common.NetworkErrorHandler;

public final class AgreementDialogBinding extends AgreementDialogBindingBase implements ClickCallback {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    /**
     * Each listener sends its click back to onCallbackClick with its first constructor argument as
     * the id: 3 for mCheckboxCallback, 1 for mPrimaryCallback and 2 for mSecondaryCallback.
     */
    public final ClickCallbackListener mCheckboxCallback;
    public final ClickCallbackListener mPrimaryCallback;
    public final ClickCallbackListener mSecondaryCallback;
    // Bit set of the bindings that still have to be applied
    public long mDirtyFlags;

    static {
        // The table has nine binding slots, matching the count passed to mapBindings in
        // bindChildren.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts = layouts;
        // The view_agreement_checkbox include under the root (index 0) is bound into slot 7 as a
        // nested binding.
        layouts.setIncludes(0, new String[]{"view_agreement_checkbox"}, new int[]{7}, new int[]{R.layout.view_agreement_checkbox});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // The view with id contentRegular has no binding expression but is captured in slot 8,
        // which the constructor reads as the WebView.
        sparseIntArray.put(R.id.contentRegular, 8);
    }

    public AgreementDialogBinding(View view) {
        this(view, bindChildren(view));
    }

    private AgreementDialogBinding(View view, Object[] bindings) {
        // Slot order from mapBindings: 0 root layout, 1 footer text, 2 close button, 3 title, 4
        // checkbox container, 5 decline button, 6 accept button, 7 nested checkbox binding, 8 web
        // view.
        super(null, view, (Button) bindings[6], (LinearLayout) bindings[4], (LinearLayout) bindings[0],
                (ImageButton) bindings[2], (ViewAgreementCheckboxBinding) bindings[7], (WebView) bindings[8],
                (Button) bindings[5], (TextView) bindings[3], (TextView) bindings[1]);
        // -1 marks every bit dirty until invalidateAll at the end of the constructor sets the
        // flags to 512.
        this.mDirtyFlags = -1L;
        // The binding tags that mapBindings used to find these views are cleared once the views
        // are captured.
        this.acceptButton.setTag(null);
        this.checkboxContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        ViewDataBinding checkboxBinding = this.agreementCheckbox;
        if (checkboxBinding != null) {
            setContainedBinding(checkboxBinding);
        }
        this.declineButton.setTag(null);
        this.titleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        this.mCheckboxCallback = new ClickCallbackListener(3, 1, this);
        this.mPrimaryCallback = new ClickCallbackListener(1, 1, this);
        this.mSecondaryCallback = new ClickCallbackListener(2, 1, this);
        invalidateAll();
    }

    private static Object[] bindChildren(View view) {
        return ViewDataBinding.mapBindings(null, view, 9, includedLayouts, viewsWithIds);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // 31 is the variable id of viewModel in this layout. Any other id is refused with false so
        // the caller can report an unknown variable.
        if (31 != i) {
            return false;
        }
        this.viewModel = (AgreementDialogViewModel) obj;
        synchronized (this) {
            // Bit 256 makes every LiveData block in executeBindings run again, so each value is
            // re-registered against the new view model.
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(31);
        requestRebind();
        return true;
    }

    @Override
    public final void onCallbackClick(int i, View view) {
        // Id 1 (close button) calls onClose, id 2 (decline button) reports false, and id 3 (accept
        // button) runs the agreement checks below. Each path does nothing while viewModel is null.
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    AgreementDialogViewModel agreementDialogViewModel = this.viewModel;
                    if (agreementDialogViewModel != null) {
                        Intrinsics.checkNotNullParameter(view, "v");
                        androidx.lifecycle.LiveData agreementLiveData = agreementDialogViewModel.agreementLiveData;
                        AgreementModel agreementModel = (AgreementModel) agreementLiveData.getValue();
                        // NOVO and RWE accept at once, and so do TERMS_OF_USE and PRIVACY_NOTICE
                        // once termsAcceptedLiveData holds TRUE. Each test rereads
                        // agreementLiveData, so a null model gives a null type that matches none
                        // of them. Example: TERMS_OF_USE with the terms not yet accepted falls
                        // through to the HIPAA test and then to the confirmation screen.
                        if ((agreementModel != null ? agreementModel.agreement : null) != ConsentType.NOVO) {
                            AgreementModel rweModel = (AgreementModel) agreementLiveData.getValue();
                            if ((rweModel != null ? rweModel.agreement : null) != ConsentType.RWE) {
                                AgreementModel termsModel = (AgreementModel) agreementLiveData.getValue();
                                ConsentType termsType = termsModel != null ? termsModel.agreement : null;
                                androidx.lifecycle.LiveData termsAcceptedLiveData = agreementDialogViewModel.termsAcceptedLiveData;
                                if (termsType != ConsentType.TERMS_OF_USE || !Intrinsics.areEqual(termsAcceptedLiveData.getValue(), Boolean.TRUE)) {
                                    AgreementModel privacyModel = (AgreementModel) agreementLiveData.getValue();
                                    if ((privacyModel != null ? privacyModel.agreement : null) != ConsentType.PRIVACY_NOTICE
                                            || !Intrinsics.areEqual(termsAcceptedLiveData.getValue(), Boolean.TRUE)) {
                                        AgreementModel hipaaModel = (AgreementModel) agreementLiveData.getValue();
                                        // HIPAA is tested only after the tests above fail, and it
                                        // reports hipaaCode instead of true.
                                        if ((hipaaModel != null ? hipaaModel.agreement : null) == ConsentType.HIPAA) {
                                            agreementDialogViewModel.onAgreementResult(agreementDialogViewModel.hipaaCode);
                                            return;
                                        }
                                        // Every remaining case, including a null agreement, posts
                                        // a screen model to eventBus with the acceptance
                                        // statement, OK and cancel texts and a NetworkErrorHandler
                                        // built with 3 and this view model. No result is reported
                                        // at this point.
                                        ScreenViewModel screenViewModel = new ScreenViewModel(null, null, Integer.valueOf(R.string.termsOfUseAcceptanceStatement), Integer.valueOf(R.string.ok), new NetworkErrorHandler(3, agreementDialogViewModel), Integer.valueOf(R.string.cancel), null, null, null, 15771);
                                        ((MutableLiveData) agreementDialogViewModel.eventBus).setValue(screenViewModel);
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
        // The flags are copied and zeroed under the lock, so a change that arrives during the
        // rebind sets fresh bits and is applied on the next pass instead of being lost.
        synchronized (this) {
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
        // 0x3f7 covers the watched LiveData bits (1, 2, 4, 16, 32, 64, 128) plus 256 and 512, but
        // not 8, the nested binding. Each block below tests its own bit together with 256 and 512,
        // for example 0x301 for dismissVisible.
        if ((j & 0x3f7L) != 0L) {
            long dismissDirty = j & 0x301L;
            if (dismissDirty != 0L) {
                MutableLiveData dismissLiveData = agreementDialogViewModel != null ? agreementDialogViewModel.dismissVisible : null;
                // The registration index must match the case in onFieldChange, so that a change to
                // this LiveData sets bit 1 << index.
                updateLiveDataRegistration(0, dismissLiveData);
                // safeUnbox turns a null value into false. A true value hides the decline button
                // (8 is View.GONE), and false shows it (0 is View.VISIBLE).
                boolean dismissValue = ViewDataBinding.safeUnbox(dismissLiveData != null ? (Boolean) dismissLiveData.getValue() : null);
                if (dismissDirty != 0L) {
                    // The higher bits added here and below only record, in this local copy, which
                    // branch was taken.
                    j |= dismissValue ? 8192L : 4096L;
                }
                declineVisibility = dismissValue ? 8 : 0;
            } else {
                declineVisibility = 0;
            }
            if ((j & 0x302L) != 0L) {
                MutableLiveData titleLiveData = agreementDialogViewModel != null ? agreementDialogViewModel.titleLiveData : null;
                updateLiveDataRegistration(1, titleLiveData);
                title = titleLiveData != null ? (String) titleLiveData.getValue() : null;
            } else {
                title = null;
            }
            long closeDirty = j & 0x304L;
            if (closeDirty != 0L) {
                MutableLiveData bodyLiveData = agreementDialogViewModel != null ? agreementDialogViewModel.bodyLiveData : null;
                updateLiveDataRegistration(2, bodyLiveData);
                boolean closeShown = ViewDataBinding.safeUnbox(bodyLiveData != null ? (Boolean) bodyLiveData.getValue() : null);
                if (closeDirty != 0L) {
                    j |= closeShown ? 32768L : 16384L;
                }
                // The close button is the reverse of the decline button: it is visible only while
                // bodyLiveData holds true.
                closeVisibility = closeShown ? 0 : 8;
            } else {
                closeVisibility = 0;
            }
            if ((j & 0x310L) != 0L) {
                MutableLiveData primaryEnabledLiveData = agreementDialogViewModel != null ? agreementDialogViewModel.primaryEnabledLiveData : null;
                updateLiveDataRegistration(4, primaryEnabledLiveData);
                acceptEnabled = ViewDataBinding.safeUnbox(primaryEnabledLiveData != null ? (Boolean) primaryEnabledLiveData.getValue() : null);
            } else {
                acceptEnabled = false;
            }
            if ((j & 0x320L) != 0L) {
                MutableLiveData primaryTextLiveData = agreementDialogViewModel != null ? agreementDialogViewModel.primaryTextLiveData : null;
                updateLiveDataRegistration(5, primaryTextLiveData);
                acceptText = primaryTextLiveData != null ? (String) primaryTextLiveData.getValue() : null;
            } else {
                acceptText = null;
            }
            long footerDirty = j & 0x340L;
            if (footerDirty != 0L) {
                MutableLiveData footerLiveData = agreementDialogViewModel != null ? agreementDialogViewModel.footerLiveData : null;
                updateLiveDataRegistration(6, footerLiveData);
                boolean footerShown = ViewDataBinding.safeUnbox(footerLiveData != null ? (Boolean) footerLiveData.getValue() : null);
                if (footerDirty != 0L) {
                    j |= footerShown ? 131072L : 65536L;
                }
                footerVisibility = footerShown ? 0 : 8;
            } else {
                footerVisibility = 0;
            }
            long checkboxDirty = j & 0x380L;
            if (checkboxDirty != 0L) {
                MutableLiveData checkboxVisibleLiveData = agreementDialogViewModel != null ? agreementDialogViewModel.checkboxVisibleLiveData : null;
                updateLiveDataRegistration(7, checkboxVisibleLiveData);
                checkboxVisible = ViewDataBinding.safeUnbox(checkboxVisibleLiveData != null ? (Boolean) checkboxVisibleLiveData.getValue() : null);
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
        // checkboxChecked is a plain field, not LiveData, so it is read only when the
        // checkbox-visible branch has set 524288 in the local flags.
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
            // The container is shown only when both checkboxVisibleLiveData and checkboxChecked
            // are true. For example, visible true with checked false gives 8, which is View.GONE.
            containerVisibility = checkboxChecked ? 0 : hiddenVisibility;
        } else {
            containerVisibility = 0;
        }
        if ((j & 0x310L) != 0L) {
            this.acceptButton.setEnabled(acceptEnabled);
        }
        // Only the constructor's -1 and invalidateAll set bit 512, so the three click listeners
        // are attached on a full rebind and not on every value change.
        if ((j & 512) != 0L) {
            this.acceptButton.setOnClickListener(this.mCheckboxCallback);
            this.closeButton.setOnClickListener(this.mPrimaryCallback);
            this.declineButton.setOnClickListener(this.mSecondaryCallback);
        }
        if ((j & 0x320L) != 0L) {
            TextViewBindingAdapter.setText(this.acceptButton, acceptText);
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
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((j & 0x340L) != 0L) {
            this.footerText.setVisibility(footerVisibility);
        }
        // The nested binding is flushed on every pass, whatever flags were set.
        this.agreementCheckbox.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if either this binding or the nested checkbox binding has
        // unapplied changes.
        return this.agreementCheckbox.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 512 alone is enough for a full rebind because every mask in executeBindings includes
            // it. The nested binding is invalidated as well, then a rebind is scheduled.
            this.mDirtyFlags = 512L;
        }
        this.agreementCheckbox.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        // i is the index given to updateLiveDataRegistration, and i2 is the changed field id. Only
        // a whole-object change (id 0) sets the matching bit and returns true, which asks for a
        // rebind. Any other id or index returns false.
        switch (i) {
            case 0:
                MutableLiveData dismissVisible = (MutableLiveData) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;

            case 1:
                MutableLiveData title = (MutableLiveData) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;

            case 2:
                MutableLiveData body = (MutableLiveData) obj;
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
                MutableLiveData primaryEnabled = (MutableLiveData) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;

            case 5:
                MutableLiveData primaryText = (MutableLiveData) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;

            case 6:
                MutableLiveData footer = (MutableLiveData) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;

            case 7:
                MutableLiveData checkboxVisible = (MutableLiveData) obj;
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
        // Passing the owner on lets the nested binding observe its own LiveData on the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.agreementCheckbox.setLifecycleOwner(lifecycleOwner);
    }
}
