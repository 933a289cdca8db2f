/*
 * Data binding for a settings selection screen that pushes LiveData values from a
 * ScreenStateViewModel into a header, two buttons and a footer. setViewModel stores the model,
 * marks bit 512 and schedules a rebind. onFieldChange marks one bit per LiveData source whenever
 * an observed source changes. executeBindings takes a snapshot of the dirty bits and clears them
 * under the lock, rereads only the affected sources, and writes only the matching views. All
 * pending state lives in dirtyFlags, which every method reads or writes inside synchronized(this).
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldalin.app.cn.R;

public final class InsulinSelectionBinding extends SettingsSelectionBinding {

    /**
     * Gives the recycler view, button row and button space binding indices 5, 6 and 7;
     * executeBindings never writes to these views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.insulinSelection_recyclerView, 5);
        sViewsWithIds.put(R.id.insulinSelection_buttonRow, 6);
        sViewsWithIds.put(R.id.insulinSelection_button_space, 7);
    }

    /**
     * Created on the first binding that has a view model and reused afterward; later rebinds only
     * reassign their viewModel.
     */
    public ViewModelClickListener firstClickListener;
    public ViewModelClickListener secondClickListener;
    /**
     * Bits 1 to 256 mark the nine LiveData sources with field ids 0 to 8 (bit = 1 << id), 512
     * marks a new view model, and 1024 marks a full rebind.
     */
    public long dirtyFlags;

    /**
     * Accepts only variable id 17, the view model; any other id returns false and leaves the
     * binding unchanged.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = false;

        if (17 == variableId) {
            setViewModel((ScreenStateViewModel) value);
            handled = true;
        }

        return handled;
    }

    /**
     * The views do not change here; they are updated only when the scheduled executeBindings pass
     * runs.
     */
    @Override
    public final void setViewModel(ScreenStateViewModel viewModel) {
        this.mViewModel = viewModel;

        synchronized (this) {
            this.dirtyFlags |= 512L;
        }

        this.notifyChange(17);
        this.scheduleRebind();
    }

    @Override
    public final void executeBindings() {
        long localDirty;
        // Taking the snapshot and clearing the flags in one locked step means changes arriving
        // during this pass set fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            localDirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ScreenStateViewModel viewModel = this.mViewModel;

        ViewModelClickListener secondClickListener = null;
        ViewModelClickListener firstClickListener = null;
        String titleText = null;
        String secondaryText = null;
        String subtitleText = null;

        int buttonTextColor = 0;
        int loadingFlag = 0;
        int enabledFlag = 0;
        int visibleFlag = 0;

        String primaryText = null;
        Drawable buttonBackground = null;

        // 2047 covers bits 0 to 10, so reading values is skipped when nothing is pending. Each
        // mask below is one source bit plus 512 and 1024. For example, 1552 = 16 + 512 + 1024, so
        // loadingFlag is reread when its LiveData changed, the model was replaced or a full rebind
        // was requested.
        if ((localDirty & 2047L) != 0L) {
            boolean secondaryTextFlag = (localDirty & 1537L) != 0L;
            boolean titleTextFlag = (localDirty & 1538L) != 0L;
            boolean subtitleTextFlag = (localDirty & 1540L) != 0L;
            boolean buttonBackgroundFlag = (localDirty & 1544L) != 0L;
            boolean loadingFlagFlag = (localDirty & 1552L) != 0L;

            boolean buttonTextColorFlag = (localDirty & 1568L) != 0L;
            boolean primaryTextFlag = (localDirty & 1600L) != 0L;
            boolean visibleFlagFlag = (localDirty & 1664L) != 0L;
            boolean enabledFlagFlag = (localDirty & 1792L) != 0L;

            if (secondaryTextFlag) {
                MutableLiveData dataSecondaryText = null;
                if (viewModel != null) {
                    dataSecondaryText = viewModel.secondaryText;
                }

                // Registering under id 0 sends this LiveData's later updates to onFieldChange as
                // fieldId 0, which sets bit 1. The other sources follow the same pattern with ids
                // 1 to 8.
                this.registerLiveData(0, dataSecondaryText);

                if (dataSecondaryText != null) {
                    secondaryText = (String) dataSecondaryText.getValue();
                }
            }

            if (titleTextFlag) {
                MutableLiveData dataTitleText = null;
                if (viewModel != null) {
                    dataTitleText = viewModel.titleText;
                }

                this.registerLiveData(1, dataTitleText);

                if (dataTitleText != null) {
                    titleText = (String) dataTitleText.getValue();
                }
            }

            if (subtitleTextFlag) {
                MutableLiveData dataSubtitleText = null;
                if (viewModel != null) {
                    dataSubtitleText = viewModel.subtitleText;
                }

                this.registerLiveData(2, dataSubtitleText);

                if (dataSubtitleText != null) {
                    subtitleText = (String) dataSubtitleText.getValue();
                }
            }

            if (buttonBackgroundFlag) {
                MutableLiveData dataButtonBackground = null;
                if (viewModel != null) {
                    dataButtonBackground = viewModel.buttonBackground;
                }

                this.registerLiveData(3, dataButtonBackground);

                if (dataButtonBackground != null) {
                    buttonBackground = (Drawable) dataButtonBackground.getValue();
                }
            }

            if (loadingFlagFlag) {
                MutableLiveData dataLoadingFlag = null;
                Boolean flagLoadingFlag = null;
                if (viewModel != null) {
                    dataLoadingFlag = viewModel.loadingFlag;
                }

                this.registerLiveData(4, dataLoadingFlag);
                if (dataLoadingFlag != null) {
                    flagLoadingFlag = (Boolean) dataLoadingFlag.getValue();
                }

                // safeUnbox turns a null Boolean into false, so a missing model or value hides the
                // header.
                boolean isTrueLoading = androidx.databinding.ViewDataBinding.safeUnbox(flagLoadingFlag);

                // Records which branch was taken as bit 65536 or 32768, in the local copy only.
                if (loadingFlagFlag) {
                    localDirty |= isTrueLoading ? 65536L : 32768L;
                }

                // 0 and 8 are View.VISIBLE and View.GONE.
                loadingFlag = isTrueLoading ? 0 : 8;
            }

            // Listeners are rewired only when the model is replaced or a full rebind runs, not on
            // LiveData updates. With a null model both stay null, so the buttons' listeners are
            // cleared.
            if ((localDirty & 1536L) != 0L && viewModel != null) {
                firstClickListener = this.firstClickListener;
                if (firstClickListener == null) {
                    firstClickListener = new ViewModelClickListener(1);
                    this.firstClickListener = firstClickListener;
                }

                firstClickListener.viewModel = viewModel;

                secondClickListener = this.secondClickListener;
                if (secondClickListener == null) {
                    secondClickListener = new ViewModelClickListener(0);
                    this.secondClickListener = secondClickListener;
                }

                secondClickListener.viewModel = viewModel;
            }

            if (buttonTextColorFlag) {
                MutableLiveData dataButtonTextColor = null;
                Integer flagButtonTextColor = null;
                if (viewModel != null) {
                    dataButtonTextColor = viewModel.buttonTextColor;
                }

                this.registerLiveData(5, dataButtonTextColor);
                if (dataButtonTextColor != null) {
                    flagButtonTextColor = (Integer) dataButtonTextColor.getValue();
                }

                // A missing color falls back to 0 before it is applied to primaryButton's text
                // color.
                if (flagButtonTextColor != null) {
                    buttonTextColor = flagButtonTextColor;
                } else {
                    buttonTextColor = 0;
                }
            }

            if (primaryTextFlag) {
                MutableLiveData dataPrimaryText = null;
                if (viewModel != null) {
                    dataPrimaryText = viewModel.primaryText;
                }

                this.registerLiveData(6, dataPrimaryText);

                if (dataPrimaryText != null) {
                    primaryText = (String) dataPrimaryText.getValue();
                }
            }

            if (visibleFlagFlag) {
                MutableLiveData dataVisibleFlag = null;
                Boolean flagVisibleFlag = null;
                if (viewModel != null) {
                    dataVisibleFlag = viewModel.visibleFlag;
                }

                this.registerLiveData(7, dataVisibleFlag);
                if (dataVisibleFlag != null) {
                    flagVisibleFlag = (Boolean) dataVisibleFlag.getValue();
                }

                boolean isTrueVisible = androidx.databinding.ViewDataBinding.safeUnbox(flagVisibleFlag);

                if (visibleFlagFlag) {
                    localDirty |= isTrueVisible ? 4096L : 2048L;
                }

                visibleFlag = isTrueVisible ? 0 : 8;
            }

            if (enabledFlagFlag) {
                MutableLiveData dataEnabledFlag = null;
                Boolean flagEnabledFlag = null;
                if (viewModel != null) {
                    dataEnabledFlag = viewModel.enabledFlag;
                }

                this.registerLiveData(8, dataEnabledFlag);
                if (dataEnabledFlag != null) {
                    flagEnabledFlag = (Boolean) dataEnabledFlag.getValue();
                }

                boolean isTrueEnabled = androidx.databinding.ViewDataBinding.safeUnbox(flagEnabledFlag);

                if (enabledFlagFlag) {
                    localDirty |= isTrueEnabled ? 16384L : 8192L;
                }

                enabledFlag = isTrueEnabled ? 0 : 8;
            }
        }

        // The apply phase reuses the same masks, so a view is written only when its value was
        // recomputed above; values left at their null or 0 defaults are never applied.
        if ((localDirty & 1552L) != 0L) {
            headerText.setVisibility(loadingFlag);
        }

        // headerText shows titleText, while its visibility above follows loadingFlag.
        if ((localDirty & 1538L) != 0L) {
            BaseChain.setText(headerText, titleText);
        }

        if ((localDirty & 1544L) != 0L) {
            primaryButton.setBackground(buttonBackground);
        }

        if ((localDirty & 1568L) != 0L) {
            primaryButton.setTextColor(buttonTextColor);
        }

        // The listeners cross over: the one built with 0 goes on primaryButton and the one built
        // with 1 on secondaryButton.
        if ((localDirty & 1536L) != 0L) {
            primaryButton.setOnClickListener(secondClickListener);
            secondaryButton.setOnClickListener(firstClickListener);
        }

        // primaryButton shows secondaryText and secondaryButton shows primaryText. enabledFlag
        // drives primaryButton's visibility and visibleFlag drives secondaryButton's.
        if ((localDirty & 1537L) != 0L) {
            BaseChain.setText(primaryButton, secondaryText);
        }

        if ((localDirty & 1792L) != 0L) {
            primaryButton.setVisibility(enabledFlag);
        }

        if ((localDirty & 1600L) != 0L) {
            BaseChain.setText(secondaryButton, primaryText);
        }

        if ((localDirty & 1664L) != 0L) {
            secondaryButton.setVisibility(visibleFlag);
        }

        if ((localDirty & 1540L) != 0L) {
            BaseChain.setText(footerText, subtitleText);
        }
    }

    /**
     * Returns true while any bit is still set, including an unprocessed rebind request.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    /**
     * Overwrites the flags with 1024 instead of adding it. Every mask includes 1024, so the next
     * pass refreshes all views and rewires the listeners.
     */
    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 1024L;
        }

        this.scheduleRebind();
    }

    /**
     * Turns an update from observed LiveData id 0 to 8 into dirty bit 1 << id when the change type
     * is 0, and returns true. Other change types and unknown ids return false. For example,
     * fieldId 5 (ButtonTextColor) sets 32, which the 1568 mask picks up.
     */
    @Override
    public final boolean onFieldChange(int fieldId, int changeType, Object data) {
        boolean isFieldChange = true;

        if (fieldId != 0) {
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            if (fieldId != 5) {
                                if (fieldId != 6) {
                                    if (fieldId != 7) {
                                        if (fieldId != 8) {
                                            isFieldChange = false;
                                        } else {
                                            MutableLiveData EnabledFlag = (MutableLiveData) data;
                                            if (changeType == 0) {
                                                synchronized (this) {
                                                    this.dirtyFlags |= 256L;
                                                }
                                            } else
                                                isFieldChange = false;
                                        }
                                    } else {
                                        MutableLiveData VisibleFlag = (MutableLiveData) data;
                                        if (changeType == 0) {
                                            synchronized (this) {
                                                this.dirtyFlags |= 128L;
                                            }
                                        } else
                                            isFieldChange = false;
                                    }
                                } else {
                                    MutableLiveData PrimaryText = (MutableLiveData) data;
                                    if (changeType == 0) {
                                        synchronized (this) {
                                            this.dirtyFlags |= 64L;
                                        }
                                    } else
                                        isFieldChange = false;
                                }
                            } else {
                                MutableLiveData ButtonTextColor = (MutableLiveData) data;
                                if (changeType == 0) {
                                    synchronized (this) {
                                        this.dirtyFlags |= 32L;
                                    }
                                } else
                                    isFieldChange = false;
                            }
                        } else {
                            MutableLiveData LoadingFlag = (MutableLiveData) data;
                            if (changeType == 0) {
                                synchronized (this) {
                                    this.dirtyFlags |= 16L;
                                }
                            } else
                                isFieldChange = false;
                        }
                    } else {
                        MutableLiveData ButtonBackground = (MutableLiveData) data;
                        if (changeType == 0) {
                            synchronized (this) {
                                this.dirtyFlags |= 8L;
                            }
                        } else
                            isFieldChange = false;
                    }
                } else {
                    MutableLiveData SubtitleText = (MutableLiveData) data;
                    if (changeType == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 4L;
                        }
                    } else
                        isFieldChange = false;
                }
            } else {
                MutableLiveData TitleText = (MutableLiveData) data;
                if (changeType == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                } else
                    isFieldChange = false;
            }
        } else {
            MutableLiveData SecondaryText = (MutableLiveData) data;
            if (changeType == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
            } else
                isFieldChange = false;
        }

        return isFieldChange;
    }

    /**
     * Hands the header, both buttons, the recycler view and the footer to
     * SettingsSelectionBinding, whose fields executeBindings writes to.
     */
    public InsulinSelectionBinding(Object component, View viewRoot,
            TextView headerText, Button primaryButton, Button secondaryButton,
            RecyclerView recyclerView, TextView footerText) {
        super(component, viewRoot, headerText, primaryButton, secondaryButton, recyclerView, footerText);
    }
}
