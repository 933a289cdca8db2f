/*
 * Supplies either a fragment's arguments Bundle or the fragment itself on each invoke, choosing by
 * the selector fixed at construction. Selectors 0, 1, 3, 5, 6, 7, 9, 11, 13, 16, 17, 19, 21, 22,
 * 23 and 24 return the arguments. Selectors 2, 4, 8, 10, 12, 14, 15, 18, 20 and 25, and every
 * other value, return the fragment. The Bundle is read again on every call rather than kept, so a
 * caller that invokes this lazily gets whatever arguments the fragment holds at that moment.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda implements Function0 {
    /**
     * Picks the branch in invoke. The number-to-result mapping is fixed, so renumbering cases
     * changes what every creator passing a particular value receives.
     */
    public final int selector;
    public final Fragment fragment;

    public FragmentArgumentsProvider(Fragment fragment, int selector) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: {
                // This null check is repeated in each of the sixteen argument branches, so a
                // change to the failure behaviour must be made in all of them.
                Fragment f = fragment;
                Bundle args = f.getArguments();
                // A fragment created without setArguments has null arguments. Instead of returning
                // null, this throws an IllegalStateException whose message includes the fragment,
                // so a missing Bundle shows up at first use.
                if (args == null) throw new IllegalStateException(EnumSetKt.concat3("Fragment ", f, " has null arguments"));
                return args;
            }
            case 1: {
                Fragment f = fragment;
                Bundle args = f.getArguments();
                if (args == null) throw new IllegalStateException(EnumSetKt.concat3("Fragment ", f, " has null arguments"));
                return args;
            }
            // Fragment branches never read the arguments, so they cannot throw even when the
            // fragment has none.
            case 2: return fragment;
            case 3: {
                Fragment f = fragment;
                Bundle args = f.getArguments();
                if (args == null) throw new IllegalStateException(EnumSetKt.concat3("Fragment ", f, " has null arguments"));
                return args;
            }
            case 4: return fragment;
            case 5: {
                Fragment f = fragment;
                Bundle args = f.getArguments();
                if (args == null) throw new IllegalStateException(EnumSetKt.concat3("Fragment ", f, " has null arguments"));
                return args;
            }
            case 6: {
                Fragment f = fragment;
                Bundle args = f.getArguments();
                if (args == null) throw new IllegalStateException(EnumSetKt.concat3("Fragment ", f, " has null arguments"));
                return args;
            }
            case 7: {
                Fragment f = fragment;
                Bundle args = f.getArguments();
                if (args == null) throw new IllegalStateException(EnumSetKt.concat3("Fragment ", f, " has null arguments"));
                return args;
            }
            case 8: return fragment;
            case 9: {
                Fragment f = fragment;
                Bundle args = f.getArguments();
                if (args == null) throw new IllegalStateException(EnumSetKt.concat3("Fragment ", f, " has null arguments"));
                return args;
            }
            case 10: return fragment;
            case 11: {
                Fragment f = fragment;
                Bundle args = f.getArguments();
                if (args == null) throw new IllegalStateException(EnumSetKt.concat3("Fragment ", f, " has null arguments"));
                return args;
            }
            case 12: return fragment;
            case 13: {
                Fragment f = fragment;
                Bundle args = f.getArguments();
                if (args == null) throw new IllegalStateException(EnumSetKt.concat3("Fragment ", f, " has null arguments"));
                return args;
            }
            case 14: return fragment;
            case 15: return fragment;
            case 16: {
                Fragment f = fragment;
                Bundle args = f.getArguments();
                if (args == null) throw new IllegalStateException(EnumSetKt.concat3("Fragment ", f, " has null arguments"));
                return args;
            }
            case 17: {
                Fragment f = fragment;
                Bundle args = f.getArguments();
                if (args == null) throw new IllegalStateException(EnumSetKt.concat3("Fragment ", f, " has null arguments"));
                return args;
            }
            case 18: return fragment;
            case 19: {
                Fragment f = fragment;
                Bundle args = f.getArguments();
                if (args == null) throw new IllegalStateException(EnumSetKt.concat3("Fragment ", f, " has null arguments"));
                return args;
            }
            case 20: return fragment;
            case 21: {
                Fragment f = fragment;
                Bundle args = f.getArguments();
                if (args == null) throw new IllegalStateException(EnumSetKt.concat3("Fragment ", f, " has null arguments"));
                return args;
            }
            case 22: {
                Fragment f = fragment;
                Bundle args = f.getArguments();
                if (args == null) throw new IllegalStateException(EnumSetKt.concat3("Fragment ", f, " has null arguments"));
                return args;
            }
            case 23: {
                Fragment f = fragment;
                Bundle args = f.getArguments();
                if (args == null) throw new IllegalStateException(EnumSetKt.concat3("Fragment ", f, " has null arguments"));
                return args;
            }
            case 24: {
                Fragment f = fragment;
                Bundle args = f.getArguments();
                if (args == null) throw new IllegalStateException(EnumSetKt.concat3("Fragment ", f, " has null arguments"));
                return args;
            }
            case 25: return fragment;
            // Any selector outside 0 to 25, negatives included, lands here and yields the fragment
            // rather than an exception.
            default: return fragment;
        }
    }
}
