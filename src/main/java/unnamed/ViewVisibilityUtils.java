/*
 * Static helpers for Android views and strings. computeViewState and visibilityToState turn a
 * view's visibility and alpha into an int state code. applyStateToView acts on a view by the
 * ordinal StringUtils3 gives for a state. The other helpers stand alone: a linear map, int mixing,
 * message builders, a resource lookup and names for small int codes.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public abstract class ViewVisibilityUtils {

    /**
     * Acts only on ordinals 0 to 3. Ordinal 0 detaches the view from its parent if it has one, and
     * 1, 2 and 3 set VISIBLE, GONE and INVISIBLE. Any other ordinal leaves the view unchanged.
     */
    public static final void applyStateToView(int state, View view) {
        ViewGroup parent;
        switch(StringUtils3.ordinalOf(state)) {
            case 0:
                parent = (ViewGroup)view.getParent();
                if (parent != null) {
                    if (Log.isLoggable("FragmentManager", 2)) {
                        view.toString();
                        parent.toString();
                    }

                    parent.removeView(view);
                }
                break;
            case 1:
                if (Log.isLoggable("FragmentManager", 2)) {
                    Objects.toString(view);
                }

                view.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (Log.isLoggable("FragmentManager", 2)) {
                    Objects.toString(view);
                }

                view.setVisibility(View.GONE);
                break;
            case 3:
                if (Log.isLoggable("FragmentManager", 2)) {
                    Objects.toString(view);
                }

                view.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * A VISIBLE view with zero alpha gets state 4, the same code an INVISIBLE view gets, so the
     * two are not told apart.
     */
    public static int computeViewState(View view) {
        return view.getAlpha() == 0.0F && view.getVisibility() == 0 ? 4 : visibilityToState(view.getVisibility());
    }

    /**
     * Maps VISIBLE (0) to 2, INVISIBLE (4) to 4 and GONE (8) to 3. Any other int throws
     * IllegalArgumentException; 5, for example, gives "Unknown visibility 5".
     */
    public static int visibilityToState(int visibility) {
        if (visibility != 0) {
            if (visibility != 4) {
                if (visibility == 8) {
                    return 3;
                } else {
                    throw new IllegalArgumentException(buildMessageWithInt(visibility, "Unknown visibility "));
                }
            } else {
                return 4;
            }
        } else {
            return 2;
        }
    }

    /**
     * Linear rescale: (5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
     */
    public static float mapValue(float value, float start, float factor, float offset) {
        return (value - start) * factor + offset;
    }

    /**
     * Integer.hashCode returns its argument, so this is the plain sum, wrapping on overflow: (1,
     * 2, 3, 4) gives 10.
     */
    public static int combineFourInts(int first, int second, int third, int fourth) {
        return Integer.hashCode(first) + second + third + fourth;
    }

    /**
     * For "a" (hash 97), seed 3 and multiplier 31 this gives (97 + 3) * 31 = 3100; int overflow
     * wraps.
     */
    public static int hashStringWithSeed(int seed, int multiplier, String text) {
        return (text.hashCode() + seed) * multiplier;
    }

    public static String buildMessageWithInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Kotlin's checkNotNull throws with the given message if the lookup yields null, so callers
     * get a non-null string or an exception.
     */
    public static String getResourceString(Context context, int resId, String message) {
        String string = context.getResources().getString(resId);
        Intrinsics.checkNotNull(string, message);
        return string;
    }

    public static String appendUri(Uri uri, String messagePrefix) {
        return new StringBuilder(messagePrefix)
                .append(uri)
                .toString();
    }
    /**
     * Appends Class.toString, so the result carries a "class " or "interface " prefix, unlike
     * appendClassNameTo, which uses getName.
     */
    public static String appendClassName(Class<?> clazz, String prefix) {
        return new StringBuilder(prefix)
                .append(clazz)
                .toString();
    }

    /**
     * Order is prefix, index, separator, length: ("Index ", " of ", 2, 5) gives "Index 2 of 5".
     */
    public static String formatIndexedPair(String prefix, String separator, int index, int length) {
        return new StringBuilder(prefix)
                .append(index)
                .append(separator)
                .append(length)
                .toString();
    }

    /**
     * Appends to the caller's builder, so the returned string includes whatever it held before,
     * and the builder keeps the additions.
     */
    public static String appendTwoAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder startBuilder(String prefix) {
        return new StringBuilder()
                .append(prefix);
    }

    /**
     * Zero is the failing case and throws NullPointerException with the message; any nonzero value
     * returns normally.
     */
    public static void requireNonNull(int value, String message) {
        if (value == 0) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Returns normally only for null; any non-null argument throws ClassCastException.
     */
    public static void failIfNotNull(final com.github.mikephil.charting.data.ChartData dataSets) {
        if (dataSets != null) {
            throw new ClassCastException();
        }
    }

    public static StringBuilder startBuilderWithTwo(String first, String second) {
        return new StringBuilder()
                .append(first)
                .append(second);
    }

    public static void appendClassNameTo(Class<?> clazz, StringBuilder builder, String suffix) {
        builder.append(clazz.getName());
        builder.append(suffix);
    }

    public static StringBuilder startBuilderWithFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first)
                .append(second)
                .append(third)
                .append(fourth)
                .append(fifth);
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * 1 gives "TLS" and 2 gives "PLAINTEXT". Any other value gives the four-letter string "null",
     * not a null reference, as do the two methods below.
     */
    public static String getTlsModeName(int mode) {
        return mode != 1 ? (mode != 2 ? "null" : "PLAINTEXT") : "TLS";
    }

    public static String getDirectionName(int direction) {
        return direction != 1 ? (direction != 2 ? "null" : "OUTBOUND") : "INBOUND";
    }

    public static String getDeviceStatusName(int status) {
        if (status != 1) {
            return status != 2 ? (status != 3 ? "null" : "DEVICE_DOESNT_EXIST") : "DEVICE_ALREADY_ADDED";
        } else {
            return "OTHER";
        }
    }
}
