/*
 * Provides one Comparator class whose int variant, fixed at construction, picks which of many
 * orderings compare applies. Each variant casts both arguments to a single expected type and
 * compares one key, ascending unless the arguments are swapped. Callers must only sort objects of
 * the type their variant expects, or the cast throws ClassCastException. Variant 0, exposed as
 * DECLARATION_ORDER, ranks declaration descriptors with the static priority method and then by
 * name. Every value without its own case falls to the PenDose branch.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrorix.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import com.jaldalin.penabstractionservice.nfc.results.PenData;
import com.jaldalin.penabstractionservice.nfc.results.PenDose;
import com.torvodor.app.agreements.models.AgreementModel;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.pas.PenDoseEntity;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.WeakHashMap;

import org.joda.time.DateTime;
import kotlin.comparisons.ComparisonsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ItemComparator
implements Comparator {
    /**
     * Variant 0 orders declaration descriptors by priority, highest first, then by name.
     */
    public static final ItemComparator DECLARATION_ORDER = new ItemComparator(0);
    /**
     * Read on every compare call. Cases exist for 0 through 28, and any other value reaches the
     * default branch.
     */
    public final int variant;

    public ItemComparator(int variant) {
        this.variant = variant;
    }

    // Higher values sort first in the declaration order.
    public static int priority(DeclarationDescriptor descriptor) {
        // Checks run in this order, so an enum entry gets 8 even if it is also one of the
        // later types.
        if (DescriptorUtils.isEnumEntry(descriptor)) {
            return 8;
        }
        if (descriptor instanceof ConstructorDescriptor) {
            return 7;
        }
        if (descriptor instanceof PropertyDescriptor) {
            // Without a receiver a PropertyDescriptor ranks 6, above one with a receiver at 5.
            if (((PropertyDescriptor)descriptor).getExtensionReceiverParameter() == null) {
                return 6;
            }
            return 5;
        }
        if (descriptor instanceof FunctionDescriptor) {
            if (((FunctionDescriptor)descriptor).getExtensionReceiverParameter() == null) {
                return 4;
            }
            return 3;
        }
        if (descriptor instanceof ClassDescriptor) {
            return 2;
        }
        if (descriptor instanceof TypeAliasDescriptor) {
            return 1;
        }
        return 0;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.variant) {
            default: {
                // Reached by any variant with no case of its own, such as a negative value or one
                // above 28. It orders PenDose objects by dose id, ascending.
                return ComparisonsKt.compareValues(((PenDose)object).getDoseId(), ((PenDose)object2).getDoseId());
            }
            case 28: {
                // The arguments are swapped here, so the larger ID sorts first.
                return ComparisonsKt.compareValues(((PenDoseEntity)object2).getID(), ((PenDoseEntity)object).getID());
            }
            case 27: {
                return ComparisonsKt.compareValues(((PenDoseEntity)object).getRelativeTimeStamp(), ((PenDoseEntity)object2).getRelativeTimeStamp());
            }
            case 26: {
                PositionedItem item = (PositionedItem)object;
                PositionedItem item2 = (PositionedItem)object2;
                // Positions 3 and 5 give 3 - 5 = -2, so the lower position sorts first.
                return item.getPosition() - item2.getPosition();
            }
            case 25: {
                // Same ordering as variant 13, just as 24 matches 12 and 23 matches 4.
                return ComparisonsKt.compareValues(((RealTimeGlucose)object).getRecordNumber(), ((RealTimeGlucose)object2).getRecordNumber());
            }
            case 24: {
                return ComparisonsKt.compareValues(((HistoricGlucose)object).getRecordNumber(), ((HistoricGlucose)object2).getRecordNumber());
            }
            case 23: {
                return ComparisonsKt.compareValues(DescriptorUtilsKt.getFqNameSafe((ClassDescriptor)object).asString(), DescriptorUtilsKt.getFqNameSafe((ClassDescriptor)object2).asString());
            }
            case 22: {
                StringUtils3.check(object);
                StringUtils3.check(object2);
                throw null;
            }
            case 21: {
                Integer result = DescriptorVisibilities.compare((DescriptorVisibility)object, (DescriptorVisibility)object2);
                // A null result from DescriptorVisibilities.compare makes the two levels compare equal.
                if (result != null) {
                    return result;
                }
                return 0;
            }
            case 20: {
                return ComparisonsKt.compareValues(((NamedMember)object).getName(), ((NamedMember)object2).getName());
            }
            case 19: {
                return ComparisonsKt.compareValues(((Method)object).getName(), ((Method)object2).getName());
            }
            case 18: {
                // Swapped arguments put the latest relative timestamp first.
                return ComparisonsKt.compareValues(((PenDose)object2).getRelativeTimestamp(), ((PenDose)object).getRelativeTimestamp());
            }
            case 17: {
                // Swapped arguments sort UIDs in descending order.
                return ComparisonsKt.compareValues(((PenData)object2).getUid(), ((PenData)object).getUid());
            }
            case 16: {
                return ComparisonsKt.compareValues(((GraphElementModel)object).y, ((GraphElementModel)object2).y);
            }
            case 15: {
                // Both readings are turned into DateTime values by GraphModelBuilder.glucoseTime
                // with false as the flag, and the earlier millisecond time sorts first.
                return ComparisonsKt.compareValues(GraphModelBuilder.glucoseTime((SensorGlucose)object, false).getMillis(), GraphModelBuilder.glucoseTime((SensorGlucose)object2, false).getMillis());
            }
            case 14: {
                return ComparisonsKt.compareValues(((TimeChangeMarker)object).timestamp, ((TimeChangeMarker)object2).timestamp);
            }
            case 13: {
                return ComparisonsKt.compareValues(((RealTimeGlucose)object).getRecordNumber(), ((RealTimeGlucose)object2).getRecordNumber());
            }
            case 12: {
                return ComparisonsKt.compareValues(((HistoricGlucose)object).getRecordNumber(), ((HistoricGlucose)object2).getRecordNumber());
            }
            case 11: {
                return ComparisonsKt.compareValues((DateTime)((RealTimeGlucose)object).getTimestampUTC(), (DateTime)((RealTimeGlucose)object2).getTimestampUTC());
            }
            case 10: {
                return ComparisonsKt.compareValues((DateTime)((HistoricGlucose)object).getTimestampUTC(), (DateTime)((HistoricGlucose)object2).getTimestampUTC());
            }
            case 9: {
                return ComparisonsKt.compareValues(((NoteEntity)object).timestampUTC, ((NoteEntity)object2).timestampUTC);
            }
            case 8: {
                RecyclerTask task = (RecyclerTask)object;
                RecyclerTask task2 = (RecyclerTask)object2;
                // Tests run in this order: a task with a recyclerView sorts before one without,
                // then an urgent task before a non-urgent one, then higher weight first, then
                // smaller distance first.
                RecyclerView recyclerView = task.recyclerView;
                if ((recyclerView == null) != (task2.recyclerView == null)) {
                    return recyclerView == null ? 1 : -1;
                }
                boolean urgent = task.urgent;
                if (urgent == task2.urgent) {
                    // Second weight minus first puts heavier tasks first. Weights 2 and 5 give 5 -
                    // 2 = 3, so the second task sorts ahead.
                    int weightDiff = task2.weight - task.weight;
                    if (weightDiff != 0) {
                        return weightDiff;
                    }
                    return task.distance - task2.distance;
                }
                return urgent ? -1 : 1;
            }
            case 7: {
                // Swapped arguments give reverse natural string order, so "b" sorts before "a".
                return ((String)object2).compareTo((String)object);
            }
            case 6: {
                IndexedEntry entry = (IndexedEntry)object;
                IndexedEntry entry2 = (IndexedEntry)object2;
                return entry.index - entry2.index;
            }
            case 5: {
                View view = (View)object;
                View view2 = (View)object2;
                WeakHashMap views = ViewRegistry.views;
                // Higher Z sorts first. If either value is NaN, both tests fail and the views
                // compare equal.
                float depth = ViewCompat.getZ(view);
                float depth2 = ViewCompat.getZ(view2);
                if (depth > depth2) {
                    return -1;
                } else if (depth < depth2) {
                    return 1;
                }
                return 0;
            }
            case 4: {
                return ComparisonsKt.compareValues(DescriptorUtilsKt.getFqNameSafe((ClassDescriptor)object).asString(), DescriptorUtilsKt.getFqNameSafe((ClassDescriptor)object2).asString());
            }
            case 3: {
                String first = (String)object;
                String second = (String)object2;
                // A null string throws here, naming the parameter a or b.
                Intrinsics.checkNotNullParameter(first, "a");
                Intrinsics.checkNotNullParameter(second, "b");
                // For "abcdXY" and "wxyzXZ" the loop starts at index 4 and finds X equal. At index
                // 5 it finds Y before Z and returns -1.
                int n = Math.min(first.length(), second.length());
                // Comparison skips the first four characters.
                for (int i = 4; i < n; ++i) {
                    char charA = first.charAt(i);
                    char charB = second.charAt(i);
                    if (charA == charB) continue;
                    return Intrinsics.compare(charA, charB) < 0 ? -1 : 1;
                }
                // Reached when no compared character differs, and the shorter string then sorts
                // first. If the shorter string has four or fewer characters the loop never runs,
                // so only length decides.
                int length = first.length();
                int length2 = second.length();
                if (length == length2) {
                    return 0;
                }
                return length < length2 ? -1 : 1;
            }
            case 2: {
                int[] array = (int[])object;
                int[] array2 = (int[])object2;
                // Only element 0 is compared, and an empty array throws
                // ArrayIndexOutOfBoundsException.
                return array[0] - array2[0];
            }
            case 1: {
                // Ascending by agreement code.
                return ComparisonsKt.compareValues(((AgreementModel)object).agreement.code, ((AgreementModel)object2).agreement.code);
            }
            case 0: 
        }
        // Variant 0 falls out of the switch to here.
        DeclarationDescriptor descriptor = (DeclarationDescriptor)object;
        DeclarationDescriptor descriptor2 = (DeclarationDescriptor)object2;
        Integer result = null;
        // The second priority minus the first puts higher priority first. An enum entry (8) against a
        // constructor (7) gives 7 - 8 = -1.
        int diff = ItemComparator.priority(descriptor2) - ItemComparator.priority(descriptor);
        if (diff != 0) {
            result = diff;
        } else if (DescriptorUtils.isEnumEntry(descriptor) && DescriptorUtils.isEnumEntry(descriptor2)) {
            result = 0;
        } else {
            // Names are compared only when priorities match and the two are not both enum entries.
            int compareTo = descriptor.getName().compareTo(descriptor2.getName());
            if (compareTo != 0) {
                result = compareTo;
            }
        }
        // result stays null only when the names are equal, which yields 0.
        return result != null ? result : 0;
    }
}
