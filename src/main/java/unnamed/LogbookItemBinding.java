/*
 * Data binding for one logbook row. Each setter stores its value, marks a dirty bit and schedules
 * a rebind. executeBindings later takes and clears the bits under the lock, derives counts and
 * visibilities from the note and flags, and pushes only the changed groups to the views. The bits
 * are note 1, glucose unit 2, editable 4, dose icon 8, glucose state 16, comment 32, and 64 for a
 * full rebind; every mask guarding a view update includes 64. Visibility ints follow View: 0
 * visible, 4 invisible, 8 gone.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.jaldalin.app.cn.R;
import com.torvodor.app.database.ManualBgEntity;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.types.GlucoseState;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.ui.widget.GlucoseStateLayout;
import com.torvodor.app.ui.widget.GlucoseTrendView;
import com.torvodor.app.ui.widget.NoteIconView;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public final class LogbookItemBinding extends AbstractLogbookItemBinding {
    /**
     * Index entries for three layout views that executeBindings never updates.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Pending-change bits; every read and write of this field happens inside synchronized(this).
     */
    public long dirtyFlags;

    static {
        idToIndex.put(R.id.logbook_item_error_icon, 11);
        idToIndex.put(R.id.logbook_item_error_text, 12);
        idToIndex.put(R.id.logbook_item_link_arrow, 13);
    }

    public LogbookItemBinding(Object obj, View view, ImageView imageView, GlucoseStateLayout glucoseStateLayout, GlucoseTrendView glucoseTrendView, ImageView imageView2, NoteIconView noteIconView, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        super(obj, view, imageView, glucoseStateLayout, glucoseTrendView, imageView2, noteIconView, textView, textView2, textView3, linearLayout, constraintLayout, constraintLayout2);
    }

    @Override
    public final void executeBindings() {
        long j;
        // Snapshotting and clearing under the lock means a setter running during binding marks a
        // fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NoteEntity noteEntity = this.note;
        GlucoseUnit glucoseUnit = this.glucoseUnit;
        boolean editable = this.editable;
        boolean showDoseIcon = this.showDoseIcon;
        GlucoseState glucoseState = this.glucoseState;
        String comment = this.comment;
        // Nonzero when the note changed or a full rebind was requested; all note-derived values
        // are computed only in that case.
        long noteDirty = j & 0x41L;
        boolean hasDoseError;
        int commentCount;
        CurrentGlucose currentGlucose;
        int noSensorGlucose;
        String timeZone;
        int foodCount;
        RealTimeGlucose sensorGlucose;
        ManualBgEntity manualBg;
        int manualBgVisibility;
        int noManualBg;
        int exerciseCount;
        int penDoseCount;
        int noteIconVisibility;
        String dateLabel;
        int insulinCount;
        if (noteDirty != 0L) {
            boolean hasNotes;
            DateTime dateTime;
            if (noteEntity != null) {
                exerciseCount = noteEntity.hasExercise() ? 1 : 0;
                PenDoseEntity penDoseEntity = noteEntity.penDoseEntity;
                // A dose error counts only when a pen dose exists and reports itself invalid.
                hasDoseError = penDoseEntity != null && penDoseEntity.getInvalid();
                dateTime = noteEntity.getTimestampLocal();
                penDoseCount = noteEntity.hasPenDose() ? 1 : 0;
                manualBg = noteEntity.manualBg;
                foodCount = noteEntity.hasFood() ? 1 : 0;
                hasNotes = noteEntity.hasNotes();
                String noteComment = noteEntity.comment;
                // 1 when the note's comment is null or only whitespace
                int blank;
                blankCheck: {
                    if (noteComment != null) {
                        int length = noteComment.length();
                        if (length != 0) {
                            for (int k = 0; k < length; k++) {
                                if (!Character.isWhitespace(noteComment.charAt(k))) {
                                    blank = 0;
                                    break blankCheck;
                                }
                            }
                        }
                    }
                    blank = 1;
                }
                // commentCount is 1 only when the comment has at least one non-whitespace
                // character. For example, "  " gives blank 1 and count 0, while "ok" gives blank 0
                // and count 1.
                commentCount = blank ^ 1;
                sensorGlucose = noteEntity.realtimeGlucose;
                int rapidInsulinCount = noteEntity.hasRapidInsulin() ? 1 : 0;
                // Slow and rapid insulin each add one, so the count is 0, 1 or 2.
                insulinCount = (noteEntity.hasSlowInsulin() ? 1 : 0) + rapidInsulinCount;
                currentGlucose = noteEntity.currentGlucose;
            } else {
                dateTime = null;
                manualBg = null;
                sensorGlucose = null;
                currentGlucose = null;
                foodCount = 0;
                commentCount = 0;
                hasDoseError = false;
                exerciseCount = 0;
                penDoseCount = 0;
                hasNotes = false;
                insulinCount = 0;
            }
            if (noteDirty != 0L) {
                // These extra bits record which branch each condition took; apart from 0x100, none
                // of them is tested later in executeBindings.
                j |= exerciseCount != 0 ? 65536L : 32768L;
            }
            if ((j & 0x41L) != 0L) {
                j |= penDoseCount != 0 ? 1048576L : 524288L;
            }
            if ((j & 0x41L) != 0L) {
                j |= foodCount != 0 ? 262144L : 131072L;
            }
            if ((j & 0x41L) != 0L) {
                j |= hasNotes ? 1073741824L : 536870912L;
            }
            if ((j & 0x41L) != 0L) {
                j |= commentCount != 0 ? 67108864L : 33554432L;
            }
            dateLabel = DateLabels.format(this.rootView.getContext(), dateTime, 1);
            // Pattern "z" prints the short time-zone name of the note's local timestamp.
            timeZone = DateTimeFormat.forPattern("z").print(dateTime);
            if (manualBg == null) {
                noManualBg = 1;
            } else {
                noManualBg = 0;
            }
            int invisible = 4;
            // Without notes the icon is set invisible rather than gone, so it still takes its
            // space in the row.
            noteIconVisibility = hasNotes ? 0 : 4;
            if (sensorGlucose == null) {
                noSensorGlucose = 1;
            } else {
                noSensorGlucose = 0;
            }
            if ((j & 0x41L) != 0L) {
                j |= noManualBg != 0 ? 1024L : 512L;
            }
            if ((j & 0x41L) != 0L) {
                if (noSensorGlucose != 0) {
                    // 0x100 marks a missing sensor reading and gates the currentGlucose check
                    // further down.
                    j |= 0x100L;
                } else {
                    j |= 0x80L;
                }
            }
            // The manual-BG icon is visible when a manual reading exists, otherwise invisible.
            manualBgVisibility = noManualBg == 0 ? 0 : invisible;
        } else {
            // When the note is not dirty these defaults go unused, because every view they feed is
            // updated only under mask 0x41.
            sensorGlucose = null;
            manualBg = null;
            currentGlucose = null;
            timeZone = null;
            dateLabel = null;
            foodCount = 0;
            manualBgVisibility = 0;
            exerciseCount = 0;
            penDoseCount = 0;
            noteIconVisibility = 0;
            commentCount = 0;
            insulinCount = 0;
            hasDoseError = false;
            noManualBg = 0;
            noSensorGlucose = 0;
        }
        long editableDirty = j & 0x44L;
        int gone = 8;
        int readOnlyVisibility;
        int editVisibility;
        if (editableDirty != 0L) {
            if (editableDirty != 0L) {
                j |= editable ? 4198400L : 2099200L;
            }
            // Editable shows editLayout and sets readOnlyLayout gone; non-editable does the
            // reverse.
            readOnlyVisibility = editable ? 8 : 0;
            if (editable) {
                editVisibility = 0;
            } else {
                editVisibility = 8;
            }
        } else {
            editVisibility = 0;
            readOnlyVisibility = 0;
        }
        long doseIconDirty = j & 0x48L;
        int doseIconVisibility;
        if (doseIconDirty != 0L) {
            if (doseIconDirty != 0L) {
                j |= showDoseIcon ? 268435456L : 134217728L;
            }
            if (!showDoseIcon) {
                doseIconVisibility = 8;
            } else {
                doseIconVisibility = 0;
            }
        } else {
            doseIconVisibility = 0;
        }
        int noGlucose;
        // noGlucose becomes 1 only when the sensor reading is missing (bit 0x100) and
        // currentGlucose is also null.
        if ((j & 0x100L) != 0L) {
            if (currentGlucose == null) {
                noGlucose = 1;
            } else {
                noGlucose = 0;
            }
        } else {
            noGlucose = 0;
        }
        long glucoseDirty = j & 0x41L;
        if (glucoseDirty != 0L) {
            if (noSensorGlucose == 0) {
                noGlucose = 0;
            }
            if (glucoseDirty != 0L) {
                j |= noGlucose != 0 ? 4294967296L : 2147483648L;
            }
        } else {
            noGlucose = 0;
        }
        long readingDirty = j & 0x41L;
        int commentVisibility;
        int trendVisibility;
        if (readingDirty != 0L) {
            // From here noManualBg means no reading of any kind: it stays 1 only if manual, sensor
            // and current glucose are all missing. Example: manual and sensor null but
            // currentGlucose present gives noGlucose 0, so noManualBg becomes 0. The trend view is
            // then visible and commentText is gone.
            if (noGlucose == 0) {
                noManualBg = 0;
            }
            if (readingDirty != 0L) {
                j |= noManualBg != 0 ? 16793600L : 8396800L;
            }
            // With no reading at all, the comment text takes the place of the trend view;
            // otherwise the trend view shows and the comment is gone.
            commentVisibility = noManualBg != 0 ? 0 : 8;
            trendVisibility = noManualBg == 0 ? 0 : gone;
        } else {
            trendVisibility = 0;
            commentVisibility = 0;
        }
        // Each block updates only the views fed by its dirty bit. Trend and note-icon data, plus
        // the date and zone texts, all depend on the note.
        if ((j & 0x41L) != 0L) {
            this.manualBgIcon.setVisibility(manualBgVisibility);
            this.trendView.setVisibility(trendVisibility);
            this.trendView.setManualBg(manualBg);
            this.trendView.setSensorGlucose(sensorGlucose);
            this.trendView.setCurrentGlucose(currentGlucose);
            this.noteIcon.setVisibility(noteIconVisibility);
            this.noteIcon.setCommentCount(commentCount);
            this.noteIcon.setExerciseCount(exerciseCount);
            this.noteIcon.setFoodCount(foodCount);
            this.noteIcon.setInsulinCount(insulinCount);
            this.noteIcon.setPenDoseCount(penDoseCount);
            this.noteIcon.setHasDoseError(hasDoseError);
            this.commentText.setVisibility(commentVisibility);
            BaseChain.setText(this.dateText, dateLabel);
            BaseChain.setText(this.timeZoneText, timeZone);
        }
        // The glucose state feeds both the state layout and the trend view.
        if ((j & 0x50L) != 0L) {
            this.glucoseStateLayout.setGlucoseState(glucoseState);
            this.trendView.setGlucoseState(glucoseState);
        }
        if ((j & 0x42L) != 0L) {
            this.trendView.setGlucoseUnit(glucoseUnit);
        }
        if ((j & 0x48L) != 0L) {
            this.doseIcon.setVisibility(doseIconVisibility);
        }
        if ((j & 0x60L) != 0L) {
            BaseChain.setText(this.commentText, comment);
        }
        if ((j & 0x44L) != 0L) {
            this.editLayout.setVisibility(editVisibility);
            this.readOnlyLayout.setVisibility(readOnlyVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // 64 alone is included in every view-update mask, so all views refresh on the next
            // pass.
            this.dirtyFlags = 64L;
        }
        scheduleRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Maps binding variable ids to setters: note 21, glucose unit 6, editable 20, show dose
        // icon 19, glucose state 5, comment 25. Any other id returns false and changes nothing.
        if (21 == i) {
            setNote((NoteEntity) obj);
        } else if (6 == i) {
            setGlucoseUnit((GlucoseUnit) obj);
        } else if (20 == i) {
            setEditable((Boolean) obj);
        } else if (19 == i) {
            setShowDoseIcon((Boolean) obj);
        } else if (5 == i) {
            setGlucoseState((GlucoseState) obj);
        } else if (25 != i) {
            return false;
        } else {
            setComment((String) obj);
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Returns false for every field, so field changes never mark anything dirty here.
        return false;
    }

    @Override
    public final void setComment(String str) {
        // Every setter follows the same order: store the value, set its dirty bit under the lock,
        // notify listeners of the variable id, then schedule the rebind that runs executeBindings.
        this.comment = str;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyChange(25);
        scheduleRebind();
    }

    @Override
    public final void setEditable(boolean z) {
        this.editable = z;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyChange(20);
        scheduleRebind();
    }

    @Override
    public final void setGlucoseState(GlucoseState glucoseState) {
        this.glucoseState = glucoseState;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyChange(5);
        scheduleRebind();
    }

    @Override
    public final void setGlucoseUnit(GlucoseUnit glucoseUnit) {
        this.glucoseUnit = glucoseUnit;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyChange(6);
        scheduleRebind();
    }

    @Override
    public final void setNote(NoteEntity noteEntity) {
        this.note = noteEntity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange(21);
        scheduleRebind();
    }

    @Override
    public final void setShowDoseIcon(boolean z) {
        this.showDoseIcon = z;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyChange(19);
        scheduleRebind();
    }
}
