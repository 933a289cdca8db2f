/*
 * An RxJava function chosen by kind. Kind 0 formats a number in the default locale and puts it
 * into the fragment's serving-size string. Every other kind throws.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.jaldalin.app.cn.R;

import io.reactivex.rxjava3.functions.Function;

import java.text.NumberFormat;

/**
 * Kind 0: a serving size in grams as the carbohydrate units page's label ("10 g per serving").
 */
public final class FragmentMapper implements Function {
    public final int kind;
    public final Fragment fragment;

    public FragmentMapper(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // The value must be a Number, or NumberFormat throws IllegalArgumentException. In
                // an English locale, 10 formats as "10" and 1234.5 as "1,234.5". Grouping and
                // decimal marks follow the device locale.
                return fragment.getString(R.string.servingSizeGramsPerServing, NumberFormat.getInstance().format(obj));
            default:
                // Kinds other than 0 fail on every call, not at construction.
                throw new IllegalArgumentException("No mapping of kind " + this.kind);
        }
    }
}
