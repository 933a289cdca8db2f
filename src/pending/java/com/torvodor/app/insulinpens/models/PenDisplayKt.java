package com.torvodor.app.insulinpens.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.jaldalin.app.cn.R;
import com.jaldalin.penabstractionservice.nfc.results.PenData;

import kotlin.jvm.internal.Intrinsics;
import unnamed.TypeCheckerContext;

public abstract class PenDisplayKt {
    /**
     * Id 0 is never a valid resource id, so it returns null instead of passing 0 to
     * getResourceEntryName, which throws Resources.NotFoundException for ids it cannot resolve.
     */
    public static final String getResourceName(Context $this$resourceName, int id) {
        Intrinsics.checkNotNullParameter($this$resourceName, "<this>");
        return id == 0 ? null : $this$resourceName.getResources().getResourceEntryName(id);
    }

    public static final String getInsulinLabel(PenData $this$insulinLabel, Context context, String insulinResourceName, String brandResourceName) {
        Intrinsics.checkNotNullParameter($this$insulinLabel, "<this>");
        Intrinsics.checkNotNullParameter(insulinResourceName, "insulinType");
        Intrinsics.checkNotNullParameter(brandResourceName, "insulinBrand");
        // The non-null parameter checks above run first, so a null context still fails on a null
        // receiver or null names. Only then does it return null.
        if (context == null) {
            return null;
        }
        String string = context.getString(getStringResId(context, insulinResourceName));
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(resId)");
        return string + " \u200e (" + TypeCheckerContext.resolveInsulinBrandName(context, brandResourceName) + ")";
    }

    public static final Drawable getPenColorDrawable(PenData $this$penColorDrawable, Context context) {
        String colorLabel;
        int stringResId = context != null ? getStringResId(context, $this$penColorDrawable.colorName) : 0;
        Drawable drawable = null;
        // The id is 0 when the context is null or colorName matches no string resource. In both
        // cases the result is null and no drawable is built.
        if (stringResId != 0) {
            if (context != null) {
                colorLabel = context.getString(stringResId);
            } else {
                colorLabel = null;
            }
            String str = $this$penColorDrawable.modelName;
            drawable = PenColor.Companion.getPenDrawable(context, colorLabel, str);
        }
        return drawable;
    }

    /** Looks up a string resource by name; a null name maps to the blank string. */
    public static final int getStringResId(Context $this$stringResId, String resourceName) {
        Intrinsics.checkNotNullParameter($this$stringResId, "<this>");
        // getIdentifier returns 0 when no string resource has that name. Callers check for 0
        // before using the id.
        return resourceName == null ? R.string.blank : $this$stringResId.getResources().getIdentifier(resourceName, "string", $this$stringResId.getPackageName());
    }
}
