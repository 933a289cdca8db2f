/*
 * Builds the rows of the pen-scan bottom sheet and attaches them to the fragment's RecyclerView.
 * One pass of invokeSuspend, which never suspends, reads the captured error codes, optional fatal
 * error and warnings, plus the dose count and insulin name from the fragment's args. From these it
 * builds an optional error row, a logbook row and an insulin row. The rows go to a
 * MultiTypeAdapter that reports clicks to the fragment's onClickItem, and the close button gets
 * its own listener. The fragment's binding must already be set, or the run throws.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.res.Resources;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldalin.app.cn.R;
import com.jaldalin.penabstractionservice.constants.PenDoseErrors;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class BottomSheetItemsCoroutine extends SuspendLambda implements TwoArgInvoker {
    public final ScanBottomSheetFragment fragment;
    /**
     * When null, no error row is built even if error codes are present.
     */
    public final PenDoseErrorDialog $fatalError;
    /**
     * Passed unchanged to the dialog listener of the error row.
     */
    public final List $warnings;
    public final List $errorCodes;
    /**
     * Invoked when the pen dialog opened from the error row is dismissed.
     */
    public final Provider $onDismiss;

    public BottomSheetItemsCoroutine(ScanBottomSheetFragment fragment, PenDoseErrorDialog fatalError, List warnings, List errorCodes, Provider onDismiss, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.$fatalError = fatalError;
        this.$warnings = warnings;
        this.$errorCodes = errorCodes;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies every captured value into a fresh instance bound to the new continuation; the
        // incoming value is ignored.
        return new BottomSheetItemsCoroutine(this.fragment, this.$fatalError, this.$warnings, this.$errorCodes, this.$onDismiss, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BottomSheetItemsCoroutine coroutine = (BottomSheetItemsCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs straight through once and never suspends, so invoke always returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String errorTitle;
        BottomSheetItem errorItem;
        String doseSummary;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        NotificationUtils2.rethrowFailure(result);
        // With two or more codes, the row gets the generic "errors found" title and the dialog
        // listener is told there are several errors.
        boolean multipleErrors = this.$errorCodes.size() > 1;
        ScanBottomSheetFragment fragment = this.fragment;
        if (fragment == null) {
            throw null;
        }
        // An empty code list gives no error row, whatever the fatal error holds.
        if (this.$errorCodes.size() == 0) {
            errorItem = null;
        } else {
            if (multipleErrors) {
                errorTitle = fragment.getString(R.string.novo_insulinPenScan_bottomSheet_errors_found);
                Intrinsics.checkNotNullExpressionValue(errorTitle, "{\n            getString(\u2026t_errors_found)\n        }");
            } else {
                // For a single code the title depends on it: ST_WARNING_EOL gives the replace-soon
                // title, ST_RECOVERABLE_ERR and ST_CRC_CORRUPTED both give the dose-memory
                // technical title, and any other code gives the generic title.
                errorTitle = this.$errorCodes.isEmpty() ? "" : this.$errorCodes.size() > 2 ? fragment.getString(R.string.novo_insulinPenScan_bottomSheet_errors_found) : CollectionsKt.last(this.$errorCodes) == PenDoseErrors.ST_WARNING_EOL ? fragment.getString(R.string.novo_error_replaceSoon_title) : CollectionsKt.last(this.$errorCodes) == PenDoseErrors.ST_RECOVERABLE_ERR ? fragment.getString(R.string.novo_error_doseMemoryTechnical_title) : CollectionsKt.last(this.$errorCodes) == PenDoseErrors.ST_CRC_CORRUPTED ? fragment.getString(R.string.novo_error_doseMemoryTechnical_title) : fragment.getString(R.string.novo_insulinPenScan_bottomSheet_errors_found);
            }
            // True only when a code-specific title was chosen; this is found by comparing the text
            // with the generic string.
            boolean specificError = !errorTitle.equals(fragment.getString(R.string.novo_insulinPenScan_bottomSheet_errors_found));
            if (this.$fatalError != null) {
                // The click listener receives the multiple-error flag, the warnings, the fatal
                // error and a callback that invokes onDismiss.
                errorItem = new BottomSheetItem(DialogUtils.getDrawable(fragment.getContext(), R.drawable.ic_modal_caution), fragment.getString(R.string.novo_dose_error), errorTitle, true, specificError, new ShowPenDialogListener(multipleErrors, fragment, this.$warnings, this.$fatalError, () -> { this.$onDismiss.invoke(); return kotlin.Unit.INSTANCE; }));
            } else {
                errorItem = null;
            }
        }
        // Zero new doses uses the fixed "no doses" text. Otherwise the plural resource is used: a
        // count of 3 selects the plural form for 3 and formats 3 into it.
        if (fragment.getArgs().newDoseCount == 0) {
            doseSummary = fragment.getString(R.string.novo_insulinPenScan_bottomSheet_noDoses);
        } else {
            Resources resources = fragment.getResources();
            int doseCount = fragment.getArgs().newDoseCount;
            doseSummary = resources.getQuantityString(R.plurals.novo_insulinPenScan_bottomSheet_doses, doseCount, Integer.valueOf(doseCount));
        }
        Intrinsics.checkNotNullExpressionValue(doseSummary, "if (args.newDoseCount ==\u2026s.newDoseCount)\n        }");
        // The logbook row uses ClickAction kind 1 and the insulin row uses kind 0, so the two rows
        // act differently on click.
        BottomSheetItem logbookItem = new BottomSheetItem(DialogUtils.getDrawable(fragment.getContext(), R.drawable.insulin_pen_scan_successful), fragment.getString(R.string.logbook), doseSummary, false, true, new ClickAction(fragment, 1));
        String insulinName = fragment.getArgs().insulinName;
        BottomSheetItem insulinItem = new BottomSheetItem(DialogUtils.getDrawable(fragment.getContext(), R.drawable.ic_insulin), fragment.getString(R.string.novo_insulinPenList_insulin), insulinName, false, true, new ClickAction(fragment, 0));
        // The error row, when present, comes first, followed by the logbook row and then the
        // insulin row.
        ArrayList items = errorItem != null
                ? CollectionsKt.arrayListOf(new BottomSheetItem[]{errorItem, logbookItem, insulinItem})
                : CollectionsKt.arrayListOf(new BottomSheetItem[]{logbookItem, insulinItem});
        BottomSheetBinding binding = fragment.binding;
        // A binding that is not yet set throws the uninitialized-property exception.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = binding.recyclerViewBottomSheetItems;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "castBinding().recyclerViewBottomSheetItems");
        fragment.getContext();
        // Orientation 1 is vertical, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext(), 1, false));
        // The click callback is a reference to the fragment's onClickItem, which takes the clicked
        // item and its position.
        MultiTypeAdapter adapter = new MultiTypeAdapter(new FunctionReferenceAdapter(2, this.fragment, ScanBottomSheetFragment.class, "onClickItem", "onClickItem(Lcom/torvodor/app/ui/insulinpens/notifications/bottomsheet/IPBottomSheetItem;I)V", 0, 1), (byte) 0);
        BottomSheetBinding closeBinding = fragment.binding;
        if (closeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        closeBinding.closeButton.setOnClickListener(new DispatchingClickListener2(11, fragment));
        // The adapter is attached before the list is submitted, so the rows fill the view that is
        // already showing.
        recyclerView.setAdapter(adapter);
        adapter.submitList(items);
        return Unit.INSTANCE;
    }
}
