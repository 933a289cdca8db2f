/*
 * Backs a place-of-birth field with a fixed list of 249 country entries and, for a second kind of
 * instance, assembles a dh from fields that callers fill in. The Context constructor fills
 * countries through parseCountries, wires the country EditText to listeners that receive this
 * instance, and reads the comma-separated zip-code setting into zipCodeCountries.
 * showPlaceOfBirthPicker opens a dialog listing the sorted countries with the configured country
 * preselected, and shouldShowZipCode checks the code of selectedCountry against the zip-code list.
 * The Gg constructor sets only context and an empty countries list; callers set the other public
 * fields and then call buildAccessor, which reads them under different types. Because most fields
 * are public and typed Object, what each holds depends on which constructor created the instance.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.jaldalin.app.cn.R;
import com.google.android.material.textfield.TextInputLayout;
import com.torvodor.app.core.App;

import java.lang.reflect.Member;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Searchable place-of-birth country picker. Instances created from a bean description
 * instead collect properties and build a serializer from them.
 */
public final class CountryPickerField {
    /**
     * A shared zero-length array that buildAccessor uses as the property array when countries is
     * empty but countryLayout or zipCodeCountries is set. It has no elements, so every dh can
     * receive the same instance and no call's contents can reach another.
     */
    public static final ch[] emptyProperties = new ch[0];
    /**
     * In the picker path this is the country EditText, which may be null. buildAccessor casts it
     * to rL0 and queries it with xi0 flags. It must therefore hold an rL0 before that call
     * whenever countries is non-empty, countryLayout is set, or selectedCountry is set.
     */
    public Object countryInput;
    /**
     * The Context path stores this and never reads it again. buildAccessor reads it as the
     * filtered-properties array, which may be null; when present it must have exactly
     * countries.size() elements.
     */
    public Object placeOfBirthInput;
    /**
     * A Context in the picker path, used for resources and for the dialog. A Gg in the other path,
     * whose a field becomes the first dh constructor argument. It is the only final instance
     * field, so an instance never switches roles for it.
     */
    public final Object context;
    /**
     * In the picker path this is the TextInputLayout, which no method here reads back.
     * buildAccessor treats it as a YU0 and passes its member to up.c. A non-null value also keeps
     * buildAccessor from returning null when countries is empty.
     */
    public Object countryLayout;
    /**
     * Holds the CountryEntry list after parseCountries. In the Gg path it holds the entries that
     * buildAccessor copies into its ch array.
     */
    public List countries;
    /**
     * shouldShowZipCode reads this as a CountryEntry and throws if it is still null. buildAccessor
     * casts it to z8 and passes its member to up.c only when CAN_OVERRIDE_ACCESS_MODIFIERS holds.
     */
    public Object selectedCountry;
    /**
     * Null until the first showPlaceOfBirthPicker call; each call replaces it with a newly created
     * Dialog.
     */
    public Object placeOfBirthDialog;
    /**
     * In the picker path, an ArrayList of code strings filled once in the constructor.
     * buildAccessor only tests it for null, as a C, to choose between returning null and returning
     * a dh with no properties.
     */
    public Object zipCodeCountries;

    /**
     * Builds the picker in order: check context, store the views, fill countries, wire the country
     * field, then load the zip-code codes. Any of the three views may be null. parseCountries and
     * the zip-code loading run in every case.
     */
    public CountryPickerField(Context context, EditText countryInput, EditText placeOfBirthInput, TextInputLayout countryLayout) {
        // Fails with an exception naming "context" when context is null, before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.countryInput = countryInput;
        this.placeOfBirthInput = placeOfBirthInput;
        this.countryLayout = countryLayout;
        this.zipCodeCountries = new ArrayList<>();
        AppLog.d("Begin Parsing countries from Strings.xml at " + DateFormat.getDateTimeInstance().format(new Date()) + " ");
        // The elapsed time is the difference of two wall-clock readings taken around
        // parseCountries. For example, readings of 1000120 and 1000165 give 45 ms. The date
        // strings logged before and after use the default locale's date-time format and play no
        // part in that arithmetic.
        long currentTimeMillis = System.currentTimeMillis();
        // Must run before the picker or its listeners use countries. It does one resource lookup
        // per entry, 249 in all, and the surrounding log lines time those lookups.
        parseCountries();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        AppLog.d("End Parsing countries from Strings.xml at " + DateFormat.getDateTimeInstance().format(new Date()));
        AppLog.d("Execution time: " + elapsed + " ms");
        // Each wiring step tests countryInput on its own. With a null field none of them runs, but
        // the instance still gets its countries and zip-code list.
        if (countryInput != null) {
            // The focus listener and the click listener both receive this instance, so they can
            // reach its fields and methods. Their integer first arguments are passed unchanged.
            countryInput.setOnFocusChangeListener(new DispatchingFocusListener(3, this));
        }
        if (countryInput != null) {
            countryInput.setOnClickListener(new DispatchingClickListener2(27, this));
        }
        if (countryInput != null) {
            // Forces the field visible whatever visibility it had in its layout.
            countryInput.setVisibility(View.VISIBLE);
        }
        if (countryInput != null) {
            // With no key listener the field takes no keyboard input, so its text can change only
            // from code. Interaction goes through the click and focus listeners set above.
            countryInput.setKeyListener(null);
        }
        // The configured value is split with "," as the only delimiter. Each resulting
        // piece is stored unchanged, so whatever text it holds is what shouldShowZipCode compares
        // against CountryEntry.code. Repeated entries are kept, which does not change the result
        // of contains.
        for (String str : (String[]) ((Collection) StringsKt.split(App.countryConfig.getValue(AppSetting.zipCodeCountries), new String[]{","}, false, 0))
                .toArray(new String[0])) {
            ((ArrayList) zipCodeCountries).add(str);
            // For example, a setting of "US,CA" yields "US" and "CA", while "US, CA" yields "US"
            // and " CA" with the leading space kept. Each piece is logged as it is added.
            AppLog.d("Added country " + str);
        }
    }

    /**
     * Creates the other kind of instance. No views, listeners, countries or zip codes are set up,
     * and the caller must fill the remaining public fields before calling buildAccessor.
     */
    public CountryPickerField(Gg description) {
        // Starts empty rather than null, so the isEmpty and size checks in buildAccessor have a
        // list to read even when no entry is ever added.
        this.countries = Collections.emptyList();
        this.context = description;
    }

    /**
     * Builds a dh in three steps. It picks the property array, checks the filtered array against
     * it, then passes each available member to up.c with the force flag read from the rL0 in
     * countryInput. It returns null only when there are no properties and both countryLayout and
     * zipCodeCountries are null.
     */
    public dh buildAccessor() {
        ch[] properties;
        List list = this.countries;
        // A null list and an empty list both take the else branch, so the two are treated alike.
        if (list != null && !list.isEmpty()) {
            List list2 = this.countries;
            // Copies into an array of exactly countries.size() elements, so later changes to the
            // list do not alter the array handed to dh.
            properties = (ch[]) list2.toArray(new ch[list2.size()]);
            // Members are passed to up.c only when the config allows overriding access modifiers.
            // Otherwise the properties go to dh with no up.c call at all.
            if (((rL0) this.countryInput).i(xi0.CAN_OVERRIDE_ACCESS_MODIFIERS)) {
                for (ch property : properties) {
                    vi0 config = (rL0) this.countryInput;
                    // Read once per property from the same rL0, and passed to up.c with each
                    // member.
                    boolean forceAccess = config.i(xi0.OVERRIDE_PUBLIC_ACCESS_MODIFIERS);
                    Member member = property.h.i();
                    // A property whose h.i() gives no member is skipped rather than failing the
                    // build.
                    if (member != null) {
                        up.c(member, forceAccess);
                    }
                }
            }
        } else {
            // With no properties, a dh is still built when either countryLayout or
            // zipCodeCountries is set. Only when both are null is there nothing to return.
            if (((YU0) this.countryLayout) == null && ((C) this.zipCodeCountries) == null) {
                return null;
            }
            // Reuses the shared empty array instead of allocating one per call.
            properties = emptyProperties;
        }
        // May be null. A null value passes the size check below and reaches dh as null.
        ch[] filteredProperties = (ch[]) this.placeOfBirthInput;
        // Example: three entries in countries with a filtered array of length 2 fail here, while
        // length 3 or a null array passes. In the empty branch with an empty list, a non-null
        // filtered array must also be empty.
        if (filteredProperties != null && filteredProperties.length != this.countries.size()) {
            throw new IllegalStateException(String.format("Mismatch between `properties` size (%d), `filteredProperties` (%s): should have as many (or `null` for latter)",
                    Integer.valueOf(this.countries.size()), Integer.valueOf(((ch[]) this.placeOfBirthInput).length)));
        }
        // Unlike the property loop, this step does not check CAN_OVERRIDE_ACCESS_MODIFIERS. Any
        // non-null countryLayout has its member passed to up.c, with the force flag still read
        // from the rL0.
        YU0 anyGetter = (YU0) this.countryLayout;
        if (anyGetter != null) {
            boolean forceAccess2 = ((rL0) this.countryInput).i(xi0.OVERRIDE_PUBLIC_ACCESS_MODIFIERS);
            // The member comes from the c field of the YU0, cast to z8. A null member is skipped.
            Member member2 = ((z8) anyGetter.c).i();
            if (member2 != null) {
                up.c(member2, forceAccess2);
            }
        }
        // Both conditions must hold. The null test comes first, so countryInput is not consulted
        // when selectedCountry is null.
        if (((z8) this.selectedCountry) != null && ((rL0) this.countryInput).i(xi0.CAN_OVERRIDE_ACCESS_MODIFIERS)) {
            z8 typeId = (z8) this.selectedCountry;
            boolean forceAccess3 = ((rL0) this.countryInput).i(xi0.OVERRIDE_PUBLIC_ACCESS_MODIFIERS);
            Member member3 = typeId.i();
            if (member3 != null) {
                up.c(member3, forceAccess3);
            }
        }
        // dh receives Gg's a, a reference to this instance itself rather than a copy of its
        // fields, the chosen property array and the filtered array.
        return new dh(((Gg) this.context).a, this, properties, (ch[]) this.placeOfBirthInput);
    }

    /**
     * Replaces countries with 249 entries. Each pairs a two-letter code with the name that
     * ResourceStrings.getString returns for that code's R.string id. The entries are written in
     * code order, and the display order is set later by the picker's sort. context is cast to
     * Context, so calling this on a Gg instance throws ClassCastException.
     */
    public void parseCountries() {
        Context context = (Context) this.context;
        // Each call builds new CountryEntry objects and reads every name again, so a second call
        // gives a fresh list rather than the same objects.
        countries = CollectionsKt.listOf(new CountryEntry[]{
                new CountryEntry("AD", ResourceStrings.getString(context, R.string.countryName_AD, "context.resources.getStr\u2026(R.string.countryName_AD)")),
                new CountryEntry("AE", ResourceStrings.getString(context, R.string.countryName_AE, "context.resources.getStr\u2026(R.string.countryName_AE)")),
                new CountryEntry("AF", ResourceStrings.getString(context, R.string.countryName_AF, "context.resources.getStr\u2026(R.string.countryName_AF)")),
                new CountryEntry("AG", ResourceStrings.getString(context, R.string.countryName_AG, "context.resources.getStr\u2026(R.string.countryName_AG)")),
                new CountryEntry("AI", ResourceStrings.getString(context, R.string.countryName_AI, "context.resources.getStr\u2026(R.string.countryName_AI)")),
                new CountryEntry("AL", ResourceStrings.getString(context, R.string.countryName_AL, "context.resources.getStr\u2026(R.string.countryName_AL)")),
                new CountryEntry("AM", ResourceStrings.getString(context, R.string.countryName_AM, "context.resources.getStr\u2026(R.string.countryName_AM)")),
                new CountryEntry("AO", ResourceStrings.getString(context, R.string.countryName_AO, "context.resources.getStr\u2026(R.string.countryName_AO)")),
                new CountryEntry("AQ", ResourceStrings.getString(context, R.string.countryName_AQ, "context.resources.getStr\u2026(R.string.countryName_AQ)")),
                new CountryEntry("AR", ResourceStrings.getString(context, R.string.countryName_AR, "context.resources.getStr\u2026(R.string.countryName_AR)")),
                new CountryEntry("AS", ResourceStrings.getString(context, R.string.countryName_AS, "context.resources.getStr\u2026(R.string.countryName_AS)")),
                new CountryEntry("AT", ResourceStrings.getString(context, R.string.countryName_AT, "context.resources.getStr\u2026(R.string.countryName_AT)")),
                new CountryEntry("AU", ResourceStrings.getString(context, R.string.countryName_AU, "context.resources.getStr\u2026(R.string.countryName_AU)")),
                new CountryEntry("AW", ResourceStrings.getString(context, R.string.countryName_AW, "context.resources.getStr\u2026(R.string.countryName_AW)")),
                new CountryEntry("AX", ResourceStrings.getString(context, R.string.countryName_AX, "context.resources.getStr\u2026(R.string.countryName_AX)")),
                new CountryEntry("AZ", ResourceStrings.getString(context, R.string.countryName_AZ, "context.resources.getStr\u2026(R.string.countryName_AZ)")),
                new CountryEntry("BA", ResourceStrings.getString(context, R.string.countryName_BA, "context.resources.getStr\u2026(R.string.countryName_BA)")),
                new CountryEntry("BB", ResourceStrings.getString(context, R.string.countryName_BB, "context.resources.getStr\u2026(R.string.countryName_BB)")),
                new CountryEntry("BD", ResourceStrings.getString(context, R.string.countryName_BD, "context.resources.getStr\u2026(R.string.countryName_BD)")),
                new CountryEntry("BE", ResourceStrings.getString(context, R.string.countryName_BE, "context.resources.getStr\u2026(R.string.countryName_BE)")),
                new CountryEntry("BF", ResourceStrings.getString(context, R.string.countryName_BF, "context.resources.getStr\u2026(R.string.countryName_BF)")),
                new CountryEntry("BG", ResourceStrings.getString(context, R.string.countryName_BG, "context.resources.getStr\u2026(R.string.countryName_BG)")),
                new CountryEntry("BH", ResourceStrings.getString(context, R.string.countryName_BH, "context.resources.getStr\u2026(R.string.countryName_BH)")),
                new CountryEntry("BI", ResourceStrings.getString(context, R.string.countryName_BI, "context.resources.getStr\u2026(R.string.countryName_BI)")),
                new CountryEntry("BJ", ResourceStrings.getString(context, R.string.countryName_BJ, "context.resources.getStr\u2026(R.string.countryName_BJ)")),
                new CountryEntry("BL", ResourceStrings.getString(context, R.string.countryName_BL, "context.resources.getStr\u2026(R.string.countryName_BL)")),
                new CountryEntry("BM", ResourceStrings.getString(context, R.string.countryName_BM, "context.resources.getStr\u2026(R.string.countryName_BM)")),
                new CountryEntry("BN", ResourceStrings.getString(context, R.string.countryName_BN, "context.resources.getStr\u2026(R.string.countryName_BN)")),
                new CountryEntry("BO", ResourceStrings.getString(context, R.string.countryName_BO, "context.resources.getStr\u2026(R.string.countryName_BO)")),
                new CountryEntry("BQ", ResourceStrings.getString(context, R.string.countryName_BQ, "context.resources.getStr\u2026(R.string.countryName_BQ)")),
                new CountryEntry("BR", ResourceStrings.getString(context, R.string.countryName_BR, "context.resources.getStr\u2026(R.string.countryName_BR)")),
                new CountryEntry("BS", ResourceStrings.getString(context, R.string.countryName_BS, "context.resources.getStr\u2026(R.string.countryName_BS)")),
                new CountryEntry("BT", ResourceStrings.getString(context, R.string.countryName_BT, "context.resources.getStr\u2026(R.string.countryName_BT)")),
                new CountryEntry("BV", ResourceStrings.getString(context, R.string.countryName_BV, "context.resources.getStr\u2026(R.string.countryName_BV)")),
                new CountryEntry("BW", ResourceStrings.getString(context, R.string.countryName_BW, "context.resources.getStr\u2026(R.string.countryName_BW)")),
                new CountryEntry("BY", ResourceStrings.getString(context, R.string.countryName_BY, "context.resources.getStr\u2026(R.string.countryName_BY)")),
                new CountryEntry("BZ", ResourceStrings.getString(context, R.string.countryName_BZ, "context.resources.getStr\u2026(R.string.countryName_BZ)")),
                new CountryEntry("CA", ResourceStrings.getString(context, R.string.countryName_CA, "context.resources.getStr\u2026(R.string.countryName_CA)")),
                new CountryEntry("CC", ResourceStrings.getString(context, R.string.countryName_CC, "context.resources.getStr\u2026(R.string.countryName_CC)")),
                new CountryEntry("CD", ResourceStrings.getString(context, R.string.countryName_CD, "context.resources.getStr\u2026(R.string.countryName_CD)")),
                new CountryEntry("CF", ResourceStrings.getString(context, R.string.countryName_CF, "context.resources.getStr\u2026(R.string.countryName_CF)")),
                new CountryEntry("CG", ResourceStrings.getString(context, R.string.countryName_CG, "context.resources.getStr\u2026(R.string.countryName_CG)")),
                new CountryEntry("CH", ResourceStrings.getString(context, R.string.countryName_CH, "context.resources.getStr\u2026(R.string.countryName_CH)")),
                new CountryEntry("CI", ResourceStrings.getString(context, R.string.countryName_CI, "context.resources.getStr\u2026(R.string.countryName_CI)")),
                new CountryEntry("CK", ResourceStrings.getString(context, R.string.countryName_CK, "context.resources.getStr\u2026(R.string.countryName_CK)")),
                new CountryEntry("CL", ResourceStrings.getString(context, R.string.countryName_CL, "context.resources.getStr\u2026(R.string.countryName_CL)")),
                new CountryEntry("CM", ResourceStrings.getString(context, R.string.countryName_CM, "context.resources.getStr\u2026(R.string.countryName_CM)")),
                new CountryEntry("CN", ResourceStrings.getString(context, R.string.countryName_CN, "context.resources.getStr\u2026(R.string.countryName_CN)")),
                new CountryEntry("CO", ResourceStrings.getString(context, R.string.countryName_CO, "context.resources.getStr\u2026(R.string.countryName_CO)")),
                new CountryEntry("CR", ResourceStrings.getString(context, R.string.countryName_CR, "context.resources.getStr\u2026(R.string.countryName_CR)")),
                new CountryEntry("CU", ResourceStrings.getString(context, R.string.countryName_CU, "context.resources.getStr\u2026(R.string.countryName_CU)")),
                new CountryEntry("CV", ResourceStrings.getString(context, R.string.countryName_CV, "context.resources.getStr\u2026(R.string.countryName_CV)")),
                new CountryEntry("CW", ResourceStrings.getString(context, R.string.countryName_CW, "context.resources.getStr\u2026(R.string.countryName_CW)")),
                new CountryEntry("CX", ResourceStrings.getString(context, R.string.countryName_CX, "context.resources.getStr\u2026(R.string.countryName_CX)")),
                new CountryEntry("CY", ResourceStrings.getString(context, R.string.countryName_CY, "context.resources.getStr\u2026(R.string.countryName_CY)")),
                new CountryEntry("CZ", ResourceStrings.getString(context, R.string.countryName_CZ, "context.resources.getStr\u2026(R.string.countryName_CZ)")),
                new CountryEntry("DE", ResourceStrings.getString(context, R.string.countryName_DE, "context.resources.getStr\u2026(R.string.countryName_DE)")),
                new CountryEntry("DJ", ResourceStrings.getString(context, R.string.countryName_DJ, "context.resources.getStr\u2026(R.string.countryName_DJ)")),
                new CountryEntry("DK", ResourceStrings.getString(context, R.string.countryName_DK, "context.resources.getStr\u2026(R.string.countryName_DK)")),
                new CountryEntry("DM", ResourceStrings.getString(context, R.string.countryName_DM, "context.resources.getStr\u2026(R.string.countryName_DM)")),
                new CountryEntry("DO", ResourceStrings.getString(context, R.string.countryName_DO, "context.resources.getStr\u2026(R.string.countryName_DO)")),
                new CountryEntry("DZ", ResourceStrings.getString(context, R.string.countryName_DZ, "context.resources.getStr\u2026(R.string.countryName_DZ)")),
                new CountryEntry("EC", ResourceStrings.getString(context, R.string.countryName_EC, "context.resources.getStr\u2026(R.string.countryName_EC)")),
                new CountryEntry("EE", ResourceStrings.getString(context, R.string.countryName_EE, "context.resources.getStr\u2026(R.string.countryName_EE)")),
                new CountryEntry("EG", ResourceStrings.getString(context, R.string.countryName_EG, "context.resources.getStr\u2026(R.string.countryName_EG)")),
                new CountryEntry("EH", ResourceStrings.getString(context, R.string.countryName_EH, "context.resources.getStr\u2026(R.string.countryName_EH)")),
                new CountryEntry("ER", ResourceStrings.getString(context, R.string.countryName_ER, "context.resources.getStr\u2026(R.string.countryName_ER)")),
                new CountryEntry("ES", ResourceStrings.getString(context, R.string.countryName_ES, "context.resources.getStr\u2026(R.string.countryName_ES)")),
                new CountryEntry("ET", ResourceStrings.getString(context, R.string.countryName_ET, "context.resources.getStr\u2026(R.string.countryName_ET)")),
                new CountryEntry("FI", ResourceStrings.getString(context, R.string.countryName_FI, "context.resources.getStr\u2026(R.string.countryName_FI)")),
                new CountryEntry("FJ", ResourceStrings.getString(context, R.string.countryName_FJ, "context.resources.getStr\u2026(R.string.countryName_FJ)")),
                new CountryEntry("FK", ResourceStrings.getString(context, R.string.countryName_FK, "context.resources.getStr\u2026(R.string.countryName_FK)")),
                new CountryEntry("FM", ResourceStrings.getString(context, R.string.countryName_FM, "context.resources.getStr\u2026(R.string.countryName_FM)")),
                new CountryEntry("FO", ResourceStrings.getString(context, R.string.countryName_FO, "context.resources.getStr\u2026(R.string.countryName_FO)")),
                new CountryEntry("FR", ResourceStrings.getString(context, R.string.countryName_FR, "context.resources.getStr\u2026(R.string.countryName_FR)")),
                new CountryEntry("GA", ResourceStrings.getString(context, R.string.countryName_GA, "context.resources.getStr\u2026(R.string.countryName_GA)")),
                new CountryEntry("GB", ResourceStrings.getString(context, R.string.countryName_GB, "context.resources.getStr\u2026(R.string.countryName_GB)")),
                new CountryEntry("GD", ResourceStrings.getString(context, R.string.countryName_GD, "context.resources.getStr\u2026(R.string.countryName_GD)")),
                new CountryEntry("GE", ResourceStrings.getString(context, R.string.countryName_GE, "context.resources.getStr\u2026(R.string.countryName_GE)")),
                new CountryEntry("GF", ResourceStrings.getString(context, R.string.countryName_GF, "context.resources.getStr\u2026(R.string.countryName_GF)")),
                new CountryEntry("GG", ResourceStrings.getString(context, R.string.countryName_GG, "context.resources.getStr\u2026(R.string.countryName_GG)")),
                new CountryEntry("GH", ResourceStrings.getString(context, R.string.countryName_GH, "context.resources.getStr\u2026(R.string.countryName_GH)")),
                new CountryEntry("GI", ResourceStrings.getString(context, R.string.countryName_GI, "context.resources.getStr\u2026(R.string.countryName_GI)")),
                new CountryEntry("GL", ResourceStrings.getString(context, R.string.countryName_GL, "context.resources.getStr\u2026(R.string.countryName_GL)")),
                new CountryEntry("GM", ResourceStrings.getString(context, R.string.countryName_GM, "context.resources.getStr\u2026(R.string.countryName_GM)")),
                new CountryEntry("GN", ResourceStrings.getString(context, R.string.countryName_GN, "context.resources.getStr\u2026(R.string.countryName_GN)")),
                new CountryEntry("GP", ResourceStrings.getString(context, R.string.countryName_GP, "context.resources.getStr\u2026(R.string.countryName_GP)")),
                new CountryEntry("GQ", ResourceStrings.getString(context, R.string.countryName_GQ, "context.resources.getStr\u2026(R.string.countryName_GQ)")),
                new CountryEntry("GR", ResourceStrings.getString(context, R.string.countryName_GR, "context.resources.getStr\u2026(R.string.countryName_GR)")),
                new CountryEntry("GS", ResourceStrings.getString(context, R.string.countryName_GS, "context.resources.getStr\u2026(R.string.countryName_GS)")),
                new CountryEntry("GT", ResourceStrings.getString(context, R.string.countryName_GT, "context.resources.getStr\u2026(R.string.countryName_GT)")),
                new CountryEntry("GU", ResourceStrings.getString(context, R.string.countryName_GU, "context.resources.getStr\u2026(R.string.countryName_GU)")),
                new CountryEntry("GW", ResourceStrings.getString(context, R.string.countryName_GW, "context.resources.getStr\u2026(R.string.countryName_GW)")),
                new CountryEntry("GY", ResourceStrings.getString(context, R.string.countryName_GY, "context.resources.getStr\u2026(R.string.countryName_GY)")),
                new CountryEntry("HK", ResourceStrings.getString(context, R.string.countryName_HK, "context.resources.getStr\u2026(R.string.countryName_HK)")),
                new CountryEntry("HM", ResourceStrings.getString(context, R.string.countryName_HM, "context.resources.getStr\u2026(R.string.countryName_HM)")),
                new CountryEntry("HN", ResourceStrings.getString(context, R.string.countryName_HN, "context.resources.getStr\u2026(R.string.countryName_HN)")),
                new CountryEntry("HR", ResourceStrings.getString(context, R.string.countryName_HR, "context.resources.getStr\u2026(R.string.countryName_HR)")),
                new CountryEntry("HT", ResourceStrings.getString(context, R.string.countryName_HT, "context.resources.getStr\u2026(R.string.countryName_HT)")),
                new CountryEntry("HU", ResourceStrings.getString(context, R.string.countryName_HU, "context.resources.getStr\u2026(R.string.countryName_HU)")),
                new CountryEntry("ID", ResourceStrings.getString(context, R.string.countryName_ID, "context.resources.getStr\u2026(R.string.countryName_ID)")),
                new CountryEntry("IE", ResourceStrings.getString(context, R.string.countryName_IE, "context.resources.getStr\u2026(R.string.countryName_IE)")),
                new CountryEntry("IL", ResourceStrings.getString(context, R.string.countryName_IL, "context.resources.getStr\u2026(R.string.countryName_IL)")),
                new CountryEntry("IM", ResourceStrings.getString(context, R.string.countryName_IM, "context.resources.getStr\u2026(R.string.countryName_IM)")),
                new CountryEntry("IN", ResourceStrings.getString(context, R.string.countryName_IN, "context.resources.getStr\u2026(R.string.countryName_IN)")),
                new CountryEntry("IO", ResourceStrings.getString(context, R.string.countryName_IO, "context.resources.getStr\u2026(R.string.countryName_IO)")),
                new CountryEntry("IQ", ResourceStrings.getString(context, R.string.countryName_IQ, "context.resources.getStr\u2026(R.string.countryName_IQ)")),
                new CountryEntry("IR", ResourceStrings.getString(context, R.string.countryName_IR, "context.resources.getStr\u2026(R.string.countryName_IR)")),
                new CountryEntry("IS", ResourceStrings.getString(context, R.string.countryName_IS, "context.resources.getStr\u2026(R.string.countryName_IS)")),
                new CountryEntry("IT", ResourceStrings.getString(context, R.string.countryName_IT, "context.resources.getStr\u2026(R.string.countryName_IT)")),
                new CountryEntry("JE", ResourceStrings.getString(context, R.string.countryName_JE, "context.resources.getStr\u2026(R.string.countryName_JE)")),
                new CountryEntry("JM", ResourceStrings.getString(context, R.string.countryName_JM, "context.resources.getStr\u2026(R.string.countryName_JM)")),
                new CountryEntry("JO", ResourceStrings.getString(context, R.string.countryName_JO, "context.resources.getStr\u2026(R.string.countryName_JO)")),
                new CountryEntry("JP", ResourceStrings.getString(context, R.string.countryName_JP, "context.resources.getStr\u2026(R.string.countryName_JP)")),
                new CountryEntry("KE", ResourceStrings.getString(context, R.string.countryName_KE, "context.resources.getStr\u2026(R.string.countryName_KE)")),
                new CountryEntry("KG", ResourceStrings.getString(context, R.string.countryName_KG, "context.resources.getStr\u2026(R.string.countryName_KG)")),
                new CountryEntry("KH", ResourceStrings.getString(context, R.string.countryName_KH, "context.resources.getStr\u2026(R.string.countryName_KH)")),
                new CountryEntry("KI", ResourceStrings.getString(context, R.string.countryName_KI, "context.resources.getStr\u2026(R.string.countryName_KI)")),
                new CountryEntry("KM", ResourceStrings.getString(context, R.string.countryName_KM, "context.resources.getStr\u2026(R.string.countryName_KM)")),
                new CountryEntry("KN", ResourceStrings.getString(context, R.string.countryName_KN, "context.resources.getStr\u2026(R.string.countryName_KN)")),
                new CountryEntry("KP", ResourceStrings.getString(context, R.string.countryName_KP, "context.resources.getStr\u2026(R.string.countryName_KP)")),
                new CountryEntry("KR", ResourceStrings.getString(context, R.string.countryName_KR, "context.resources.getStr\u2026(R.string.countryName_KR)")),
                new CountryEntry("KW", ResourceStrings.getString(context, R.string.countryName_KW, "context.resources.getStr\u2026(R.string.countryName_KW)")),
                new CountryEntry("KY", ResourceStrings.getString(context, R.string.countryName_KY, "context.resources.getStr\u2026(R.string.countryName_KY)")),
                new CountryEntry("KZ", ResourceStrings.getString(context, R.string.countryName_KZ, "context.resources.getStr\u2026(R.string.countryName_KZ)")),
                new CountryEntry("LA", ResourceStrings.getString(context, R.string.countryName_LA, "context.resources.getStr\u2026(R.string.countryName_LA)")),
                new CountryEntry("LB", ResourceStrings.getString(context, R.string.countryName_LB, "context.resources.getStr\u2026(R.string.countryName_LB)")),
                new CountryEntry("LC", ResourceStrings.getString(context, R.string.countryName_LC, "context.resources.getStr\u2026(R.string.countryName_LC)")),
                new CountryEntry("LI", ResourceStrings.getString(context, R.string.countryName_LI, "context.resources.getStr\u2026(R.string.countryName_LI)")),
                new CountryEntry("LK", ResourceStrings.getString(context, R.string.countryName_LK, "context.resources.getStr\u2026(R.string.countryName_LK)")),
                new CountryEntry("LR", ResourceStrings.getString(context, R.string.countryName_LR, "context.resources.getStr\u2026(R.string.countryName_LR)")),
                new CountryEntry("LS", ResourceStrings.getString(context, R.string.countryName_LS, "context.resources.getStr\u2026(R.string.countryName_LS)")),
                new CountryEntry("LT", ResourceStrings.getString(context, R.string.countryName_LT, "context.resources.getStr\u2026(R.string.countryName_LT)")),
                new CountryEntry("LU", ResourceStrings.getString(context, R.string.countryName_LU, "context.resources.getStr\u2026(R.string.countryName_LU)")),
                new CountryEntry("LV", ResourceStrings.getString(context, R.string.countryName_LV, "context.resources.getStr\u2026(R.string.countryName_LV)")),
                new CountryEntry("LY", ResourceStrings.getString(context, R.string.countryName_LY, "context.resources.getStr\u2026(R.string.countryName_LY)")),
                new CountryEntry("MA", ResourceStrings.getString(context, R.string.countryName_MA, "context.resources.getStr\u2026(R.string.countryName_MA)")),
                new CountryEntry("MC", ResourceStrings.getString(context, R.string.countryName_MC, "context.resources.getStr\u2026(R.string.countryName_MC)")),
                new CountryEntry("MD", ResourceStrings.getString(context, R.string.countryName_MD, "context.resources.getStr\u2026(R.string.countryName_MD)")),
                new CountryEntry("ME", ResourceStrings.getString(context, R.string.countryName_ME, "context.resources.getStr\u2026(R.string.countryName_ME)")),
                new CountryEntry("MF", ResourceStrings.getString(context, R.string.countryName_MF, "context.resources.getStr\u2026(R.string.countryName_MF)")),
                new CountryEntry("MG", ResourceStrings.getString(context, R.string.countryName_MG, "context.resources.getStr\u2026(R.string.countryName_MG)")),
                new CountryEntry("MH", ResourceStrings.getString(context, R.string.countryName_MH, "context.resources.getStr\u2026(R.string.countryName_MH)")),
                new CountryEntry("MK", ResourceStrings.getString(context, R.string.countryName_MK, "context.resources.getStr\u2026(R.string.countryName_MK)")),
                new CountryEntry("ML", ResourceStrings.getString(context, R.string.countryName_ML, "context.resources.getStr\u2026(R.string.countryName_ML)")),
                new CountryEntry("MM", ResourceStrings.getString(context, R.string.countryName_MM, "context.resources.getStr\u2026(R.string.countryName_MM)")),
                new CountryEntry("MN", ResourceStrings.getString(context, R.string.countryName_MN, "context.resources.getStr\u2026(R.string.countryName_MN)")),
                new CountryEntry("MO", ResourceStrings.getString(context, R.string.countryName_MO, "context.resources.getStr\u2026(R.string.countryName_MO)")),
                new CountryEntry("MP", ResourceStrings.getString(context, R.string.countryName_MP, "context.resources.getStr\u2026(R.string.countryName_MP)")),
                new CountryEntry("MQ", ResourceStrings.getString(context, R.string.countryName_MQ, "context.resources.getStr\u2026(R.string.countryName_MQ)")),
                new CountryEntry("MR", ResourceStrings.getString(context, R.string.countryName_MR, "context.resources.getStr\u2026(R.string.countryName_MR)")),
                new CountryEntry("MS", ResourceStrings.getString(context, R.string.countryName_MS, "context.resources.getStr\u2026(R.string.countryName_MS)")),
                new CountryEntry("MT", ResourceStrings.getString(context, R.string.countryName_MT, "context.resources.getStr\u2026(R.string.countryName_MT)")),
                new CountryEntry("MU", ResourceStrings.getString(context, R.string.countryName_MU, "context.resources.getStr\u2026(R.string.countryName_MU)")),
                new CountryEntry("MV", ResourceStrings.getString(context, R.string.countryName_MV, "context.resources.getStr\u2026(R.string.countryName_MV)")),
                new CountryEntry("MW", ResourceStrings.getString(context, R.string.countryName_MW, "context.resources.getStr\u2026(R.string.countryName_MW)")),
                new CountryEntry("MX", ResourceStrings.getString(context, R.string.countryName_MX, "context.resources.getStr\u2026(R.string.countryName_MX)")),
                new CountryEntry("MY", ResourceStrings.getString(context, R.string.countryName_MY, "context.resources.getStr\u2026(R.string.countryName_MY)")),
                new CountryEntry("MZ", ResourceStrings.getString(context, R.string.countryName_MZ, "context.resources.getStr\u2026(R.string.countryName_MZ)")),
                new CountryEntry("NA", ResourceStrings.getString(context, R.string.countryName_NA, "context.resources.getStr\u2026(R.string.countryName_NA)")),
                new CountryEntry("NC", ResourceStrings.getString(context, R.string.countryName_NC, "context.resources.getStr\u2026(R.string.countryName_NC)")),
                new CountryEntry("NE", ResourceStrings.getString(context, R.string.countryName_NE, "context.resources.getStr\u2026(R.string.countryName_NE)")),
                new CountryEntry("NF", ResourceStrings.getString(context, R.string.countryName_NF, "context.resources.getStr\u2026(R.string.countryName_NF)")),
                new CountryEntry("NG", ResourceStrings.getString(context, R.string.countryName_NG, "context.resources.getStr\u2026(R.string.countryName_NG)")),
                new CountryEntry("NI", ResourceStrings.getString(context, R.string.countryName_NI, "context.resources.getStr\u2026(R.string.countryName_NI)")),
                new CountryEntry("NL", ResourceStrings.getString(context, R.string.countryName_NL, "context.resources.getStr\u2026(R.string.countryName_NL)")),
                new CountryEntry("NO", ResourceStrings.getString(context, R.string.countryName_NO, "context.resources.getStr\u2026(R.string.countryName_NO)")),
                new CountryEntry("NP", ResourceStrings.getString(context, R.string.countryName_NP, "context.resources.getStr\u2026(R.string.countryName_NP)")),
                new CountryEntry("NR", ResourceStrings.getString(context, R.string.countryName_NR, "context.resources.getStr\u2026(R.string.countryName_NR)")),
                new CountryEntry("NU", ResourceStrings.getString(context, R.string.countryName_NU, "context.resources.getStr\u2026(R.string.countryName_NU)")),
                new CountryEntry("NZ", ResourceStrings.getString(context, R.string.countryName_NZ, "context.resources.getStr\u2026(R.string.countryName_NZ)")),
                new CountryEntry("OM", ResourceStrings.getString(context, R.string.countryName_OM, "context.resources.getStr\u2026(R.string.countryName_OM)")),
                new CountryEntry("PA", ResourceStrings.getString(context, R.string.countryName_PA, "context.resources.getStr\u2026(R.string.countryName_PA)")),
                new CountryEntry("PE", ResourceStrings.getString(context, R.string.countryName_PE, "context.resources.getStr\u2026(R.string.countryName_PE)")),
                new CountryEntry("PF", ResourceStrings.getString(context, R.string.countryName_PF, "context.resources.getStr\u2026(R.string.countryName_PF)")),
                new CountryEntry("PG", ResourceStrings.getString(context, R.string.countryName_PG, "context.resources.getStr\u2026(R.string.countryName_PG)")),
                new CountryEntry("PH", ResourceStrings.getString(context, R.string.countryName_PH, "context.resources.getStr\u2026(R.string.countryName_PH)")),
                new CountryEntry("PK", ResourceStrings.getString(context, R.string.countryName_PK, "context.resources.getStr\u2026(R.string.countryName_PK)")),
                new CountryEntry("PL", ResourceStrings.getString(context, R.string.countryName_PL, "context.resources.getStr\u2026(R.string.countryName_PL)")),
                new CountryEntry("PM", ResourceStrings.getString(context, R.string.countryName_PM, "context.resources.getStr\u2026(R.string.countryName_PM)")),
                new CountryEntry("PN", ResourceStrings.getString(context, R.string.countryName_PN, "context.resources.getStr\u2026(R.string.countryName_PN)")),
                new CountryEntry("PR", ResourceStrings.getString(context, R.string.countryName_PR, "context.resources.getStr\u2026(R.string.countryName_PR)")),
                new CountryEntry("PS", ResourceStrings.getString(context, R.string.countryName_PS, "context.resources.getStr\u2026(R.string.countryName_PS)")),
                new CountryEntry("PT", ResourceStrings.getString(context, R.string.countryName_PT, "context.resources.getStr\u2026(R.string.countryName_PT)")),
                new CountryEntry("PW", ResourceStrings.getString(context, R.string.countryName_PW, "context.resources.getStr\u2026(R.string.countryName_PW)")),
                new CountryEntry("PY", ResourceStrings.getString(context, R.string.countryName_PY, "context.resources.getStr\u2026(R.string.countryName_PY)")),
                new CountryEntry("QA", ResourceStrings.getString(context, R.string.countryName_QA, "context.resources.getStr\u2026(R.string.countryName_QA)")),
                new CountryEntry("RE", ResourceStrings.getString(context, R.string.countryName_RE, "context.resources.getStr\u2026(R.string.countryName_RE)")),
                new CountryEntry("RO", ResourceStrings.getString(context, R.string.countryName_RO, "context.resources.getStr\u2026(R.string.countryName_RO)")),
                new CountryEntry("RS", ResourceStrings.getString(context, R.string.countryName_RS, "context.resources.getStr\u2026(R.string.countryName_RS)")),
                new CountryEntry("RU", ResourceStrings.getString(context, R.string.countryName_RU, "context.resources.getStr\u2026(R.string.countryName_RU)")),
                new CountryEntry("RW", ResourceStrings.getString(context, R.string.countryName_RW, "context.resources.getStr\u2026(R.string.countryName_RW)")),
                new CountryEntry("SA", ResourceStrings.getString(context, R.string.countryName_SA, "context.resources.getStr\u2026(R.string.countryName_SA)")),
                new CountryEntry("SB", ResourceStrings.getString(context, R.string.countryName_SB, "context.resources.getStr\u2026(R.string.countryName_SB)")),
                new CountryEntry("SC", ResourceStrings.getString(context, R.string.countryName_SC, "context.resources.getStr\u2026(R.string.countryName_SC)")),
                new CountryEntry("SD", ResourceStrings.getString(context, R.string.countryName_SD, "context.resources.getStr\u2026(R.string.countryName_SD)")),
                new CountryEntry("SE", ResourceStrings.getString(context, R.string.countryName_SE, "context.resources.getStr\u2026(R.string.countryName_SE)")),
                new CountryEntry("SG", ResourceStrings.getString(context, R.string.countryName_SG, "context.resources.getStr\u2026(R.string.countryName_SG)")),
                new CountryEntry("SH", ResourceStrings.getString(context, R.string.countryName_SH, "context.resources.getStr\u2026(R.string.countryName_SH)")),
                new CountryEntry("SI", ResourceStrings.getString(context, R.string.countryName_SI, "context.resources.getStr\u2026(R.string.countryName_SI)")),
                new CountryEntry("SJ", ResourceStrings.getString(context, R.string.countryName_SJ, "context.resources.getStr\u2026(R.string.countryName_SJ)")),
                new CountryEntry("SK", ResourceStrings.getString(context, R.string.countryName_SK, "context.resources.getStr\u2026(R.string.countryName_SK)")),
                new CountryEntry("SL", ResourceStrings.getString(context, R.string.countryName_SL, "context.resources.getStr\u2026(R.string.countryName_SL)")),
                new CountryEntry("SM", ResourceStrings.getString(context, R.string.countryName_SM, "context.resources.getStr\u2026(R.string.countryName_SM)")),
                new CountryEntry("SN", ResourceStrings.getString(context, R.string.countryName_SN, "context.resources.getStr\u2026(R.string.countryName_SN)")),
                new CountryEntry("SO", ResourceStrings.getString(context, R.string.countryName_SO, "context.resources.getStr\u2026(R.string.countryName_SO)")),
                new CountryEntry("SR", ResourceStrings.getString(context, R.string.countryName_SR, "context.resources.getStr\u2026(R.string.countryName_SR)")),
                new CountryEntry("SS", ResourceStrings.getString(context, R.string.countryName_SS, "context.resources.getStr\u2026(R.string.countryName_SS)")),
                new CountryEntry("ST", ResourceStrings.getString(context, R.string.countryName_ST, "context.resources.getStr\u2026(R.string.countryName_ST)")),
                new CountryEntry("SV", ResourceStrings.getString(context, R.string.countryName_SV, "context.resources.getStr\u2026(R.string.countryName_SV)")),
                new CountryEntry("SX", ResourceStrings.getString(context, R.string.countryName_SX, "context.resources.getStr\u2026(R.string.countryName_SX)")),
                new CountryEntry("SY", ResourceStrings.getString(context, R.string.countryName_SY, "context.resources.getStr\u2026(R.string.countryName_SY)")),
                new CountryEntry("SZ", ResourceStrings.getString(context, R.string.countryName_SZ, "context.resources.getStr\u2026(R.string.countryName_SZ)")),
                new CountryEntry("TC", ResourceStrings.getString(context, R.string.countryName_TC, "context.resources.getStr\u2026(R.string.countryName_TC)")),
                new CountryEntry("TD", ResourceStrings.getString(context, R.string.countryName_TD, "context.resources.getStr\u2026(R.string.countryName_TD)")),
                new CountryEntry("TF", ResourceStrings.getString(context, R.string.countryName_TF, "context.resources.getStr\u2026(R.string.countryName_TF)")),
                new CountryEntry("TG", ResourceStrings.getString(context, R.string.countryName_TG, "context.resources.getStr\u2026(R.string.countryName_TG)")),
                new CountryEntry("TH", ResourceStrings.getString(context, R.string.countryName_TH, "context.resources.getStr\u2026(R.string.countryName_TH)")),
                new CountryEntry("TJ", ResourceStrings.getString(context, R.string.countryName_TJ, "context.resources.getStr\u2026(R.string.countryName_TJ)")),
                new CountryEntry("TK", ResourceStrings.getString(context, R.string.countryName_TK, "context.resources.getStr\u2026(R.string.countryName_TK)")),
                new CountryEntry("TL", ResourceStrings.getString(context, R.string.countryName_TL, "context.resources.getStr\u2026(R.string.countryName_TL)")),
                new CountryEntry("TM", ResourceStrings.getString(context, R.string.countryName_TM, "context.resources.getStr\u2026(R.string.countryName_TM)")),
                new CountryEntry("TN", ResourceStrings.getString(context, R.string.countryName_TN, "context.resources.getStr\u2026(R.string.countryName_TN)")),
                new CountryEntry("TO", ResourceStrings.getString(context, R.string.countryName_TO, "context.resources.getStr\u2026(R.string.countryName_TO)")),
                new CountryEntry("TR", ResourceStrings.getString(context, R.string.countryName_TR, "context.resources.getStr\u2026(R.string.countryName_TR)")),
                new CountryEntry("TT", ResourceStrings.getString(context, R.string.countryName_TT, "context.resources.getStr\u2026(R.string.countryName_TT)")),
                new CountryEntry("TV", ResourceStrings.getString(context, R.string.countryName_TV, "context.resources.getStr\u2026(R.string.countryName_TV)")),
                new CountryEntry("TW", ResourceStrings.getString(context, R.string.countryName_TW, "context.resources.getStr\u2026(R.string.countryName_TW)")),
                new CountryEntry("TZ", ResourceStrings.getString(context, R.string.countryName_TZ, "context.resources.getStr\u2026(R.string.countryName_TZ)")),
                new CountryEntry("UA", ResourceStrings.getString(context, R.string.countryName_UA, "context.resources.getStr\u2026(R.string.countryName_UA)")),
                new CountryEntry("UG", ResourceStrings.getString(context, R.string.countryName_UG, "context.resources.getStr\u2026(R.string.countryName_UG)")),
                new CountryEntry("UM", ResourceStrings.getString(context, R.string.countryName_UM, "context.resources.getStr\u2026(R.string.countryName_UM)")),
                new CountryEntry("US", ResourceStrings.getString(context, R.string.countryName_US, "context.resources.getStr\u2026(R.string.countryName_US)")),
                new CountryEntry("UY", ResourceStrings.getString(context, R.string.countryName_UY, "context.resources.getStr\u2026(R.string.countryName_UY)")),
                new CountryEntry("UZ", ResourceStrings.getString(context, R.string.countryName_UZ, "context.resources.getStr\u2026(R.string.countryName_UZ)")),
                new CountryEntry("VA", ResourceStrings.getString(context, R.string.countryName_VA, "context.resources.getStr\u2026(R.string.countryName_VA)")),
                new CountryEntry("VC", ResourceStrings.getString(context, R.string.countryName_VC, "context.resources.getStr\u2026(R.string.countryName_VC)")),
                new CountryEntry("VE", ResourceStrings.getString(context, R.string.countryName_VE, "context.resources.getStr\u2026(R.string.countryName_VE)")),
                new CountryEntry("VG", ResourceStrings.getString(context, R.string.countryName_VG, "context.resources.getStr\u2026(R.string.countryName_VG)")),
                new CountryEntry("VI", ResourceStrings.getString(context, R.string.countryName_VI, "context.resources.getStr\u2026(R.string.countryName_VI)")),
                new CountryEntry("VN", ResourceStrings.getString(context, R.string.countryName_VN, "context.resources.getStr\u2026(R.string.countryName_VN)")),
                new CountryEntry("VU", ResourceStrings.getString(context, R.string.countryName_VU, "context.resources.getStr\u2026(R.string.countryName_VU)")),
                new CountryEntry("WF", ResourceStrings.getString(context, R.string.countryName_WF, "context.resources.getStr\u2026(R.string.countryName_WF)")),
                new CountryEntry("WS", ResourceStrings.getString(context, R.string.countryName_WS, "context.resources.getStr\u2026(R.string.countryName_WS)")),
                new CountryEntry("YE", ResourceStrings.getString(context, R.string.countryName_YE, "context.resources.getStr\u2026(R.string.countryName_YE)")),
                new CountryEntry("YT", ResourceStrings.getString(context, R.string.countryName_YT, "context.resources.getStr\u2026(R.string.countryName_YT)")),
                new CountryEntry("ZA", ResourceStrings.getString(context, R.string.countryName_ZA, "context.resources.getStr\u2026(R.string.countryName_ZA)")),
                new CountryEntry("ZM", ResourceStrings.getString(context, R.string.countryName_ZM, "context.resources.getStr\u2026(R.string.countryName_ZM)")),
                new CountryEntry("ZW", ResourceStrings.getString(context, R.string.countryName_ZW, "context.resources.getStr\u2026(R.string.countryName_ZW)"))});
        // Logs the list size, 249 for the entries written above, so a log reader can see that all
        // of them were built.
        AppLog.d("Count of country fields parsed from strings.xml: " + countries.size());
    }

    /** Shows a searchable dialog with all country names. */
    public void showPlaceOfBirthPicker() {
        // The row to preselect: the position of the configured country among the sorted entries,
        // or 0 when no entry matches.
        int i;
        AppLog.d("Place of Birth text field clicked");
        AppLog.d("Showing Place of Birth picker dialog");
        Context context = (Context) this.context;
        // A new dialog is created on every call and stored in placeOfBirthDialog, replacing the
        // reference from any earlier call.
        Dialog newDialog = new Dialog(context);
        this.placeOfBirthDialog = newDialog;
        // The layout must contain views with the ids edit_text and list_view. The not-null checks
        // below throw if either one is missing.
        newDialog.setContentView(R.layout.dialog_searchable_spinner);
        Dialog dialog2 = (Dialog) this.placeOfBirthDialog;
        // The field was assigned just above, so this check and the matching ones below pass. The
        // throw null after each call is never reached, because the call itself throws.
        if (dialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("placeOfBirthDialog");
            throw null;
        }
        // The dialog is shown before its views are looked up and the adapter attached, so the list
        // is filled while the dialog is already visible.
        dialog2.show();
        Dialog dialog3 = (Dialog) this.placeOfBirthDialog;
        if (dialog3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("placeOfBirthDialog");
            throw null;
        }
        View findViewById = dialog3.findViewById(R.id.edit_text);
        // Throws with this text as its message when the layout has no edit_text view.
        Intrinsics.checkNotNullExpressionValue(findViewById, "placeOfBirthDialog.findViewById(R.id.edit_text)");
        EditText editText = (EditText) findViewById;
        Dialog dialog4 = (Dialog) this.placeOfBirthDialog;
        if (dialog4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("placeOfBirthDialog");
            throw null;
        }
        View findViewById2 = dialog4.findViewById(R.id.list_view);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "placeOfBirthDialog.findViewById(R.id.list_view)");
        ListView listView = (ListView) findViewById2;
        // parseCountries sets this in the Context constructor, so these checks fail only if
        // countries was later set to null.
        List countryList = this.countries;
        if (countryList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countries");
            throw null;
        }
        // The adapter gets a new list from sortedWith with EntryComparator(0), so countries keeps
        // its code order. With simple_list_item_1, each row shows the entry's toString().
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, CollectionsKt.sortedWith((Iterable) countryList, new EntryComparator(0)));
        listView.setAdapter(arrayAdapter);
        List countryList2 = this.countries;
        if (countryList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countries");
            throw null;
        }
        // Sorted again with the same comparator, so the indexes found here match the adapter's
        // rows. Sorting with a different comparator would preselect a row other than the
        // configured country.
        List sortedCountries = CollectionsKt.sortedWith((Iterable) countryList2, new EntryComparator(0));
        // The configured code is read each time the dialog opens, so a changed setting takes
        // effect on the next call.
        String value = App.countryConfig.getValue(AppSetting.CountryCode);
        Iterator it = sortedCountries.iterator();
        // A linear search counting from 0. Example: if the configured code belongs to the third
        // entry in sorted order, the loop stops at position 2 and row 2 is preselected.
        int position = 0;
        while (true) {
            if (!it.hasNext()) {
                // No entry's code equals the setting, so the list falls back to the first row.
                i = 0;
                break;
            }
            int next = position + 1;
            CountryEntry countryEntry = (CountryEntry) it.next();
            // The first match ends the loop, so any later entry with the same code is never
            // examined.
            if (value.equals(countryEntry.code)) {
                AppLog.i("Found current count " + countryEntry + " (" + value + ")");
                i = position;
                break;
            }
            position = next;
        }
        // Positions the list at row i. This does not invoke the item click listener set below.
        listView.setSelection(i);
        // The watcher is bound to the adapter behind the list rather than to countries, so it
        // works on the same rows the user sees.
        editText.addTextChangedListener(new NameTextWatcher(4, arrayAdapter));
        // The listener gets both the adapter and this instance, so a clicked position can be
        // resolved through the adapter's sorted order, which differs from the order of countries.
        listView.setOnItemClickListener(new DispatchingItemClickListener(arrayAdapter, this, 1));
    }

    /**
     * Tells whether the selected country's code is among the codes loaded from the zip-code
     * setting. selectedCountry must hold a CountryEntry, or the call throws
     * UninitializedPropertyAccessException. zipCodeCountries must be the ArrayList that the
     * Context constructor creates.
     */
    public boolean shouldShowZipCode() {
        // The list was filled once in the constructor, so a setting changed later is not seen by
        // this instance.
        ArrayList codes = (ArrayList) this.zipCodeCountries;
        CountryEntry selected = (CountryEntry) this.selectedCountry;
        if (selected == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedCountry");
            throw null;
        }
        // ArrayList.contains compares with equals. Example: pieces "US" and "CA" give true for a
        // selected code "CA" and false for "DE". A piece " CA" with its space would not match
        // "CA".
        boolean contains = codes.contains(selected.code);
        // Read and checked again only for the log line; the result is already fixed in contains.
        CountryEntry selected2 = (CountryEntry) this.selectedCountry;
        if (selected2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedCountry");
            throw null;
        }
        AppLog.d("shouldShowZipCode = " + contains + " for " + selected2.code);
        // Nothing is cached. Each call recomputes the answer from the current selectedCountry.
        return contains;
    }
}
