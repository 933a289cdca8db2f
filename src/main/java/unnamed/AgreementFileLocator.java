/*
 * Finds agreement documents stored under the app's internal files directory. buildFilePath derives
 * a directory from name, version and locale. findAgreementFile and hasAgreement both start from
 * that directory: the first scans its entries for an .html file, the second only tests that the
 * path exists. All three methods throw on a null name or locale before touching the file system.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AgreementFileLocator {
    public static final AgreementCompanion Companion = new AgreementCompanion();
    public final Context context;
    public final AgreementLogger logger;

    public AgreementFileLocator(Context context, AgreementLogger agreementLogger) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.logger = agreementLogger;
    }

    /**
     * The name is lower-cased with the root locale so the path does not depend on the device
     * language, then joined directly to the version: name "Terms", version 2 and locale "en" give
     * the segment "/terms2/en" after the LLAgreements directory.
     */
    public final String buildFilePath(String name, int version, String locale) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(locale, "locale");

        String filePath = StringUtils3.concat(this.context.getFilesDir().getPath(), "/LLAgreements");
        String formattedName = name.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(formattedName, "toLowerCase(...)");
        return StringUtils3.concat(filePath, "/" + formattedName + version + "/" + locale);
    }

    public final String findAgreementFile(String name, int version, String locale) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(locale, "locale");

        String filePath = this.buildFilePath(name, version, locale);
        this.logger.log(StringUtils3.concat("Looking for agreements in ", filePath, " for ", name));

        // listFiles returns null when the path is missing or is not a directory, so both cases end
        // in null. Otherwise the first entry the listing yields whose extension is exactly "html"
        // wins; listing order is not guaranteed, and a name without a dot gives an empty extension
        // that never matches.
        File[] files = new File(filePath).listFiles();
        if (files != null) {
            for (File file : files) {
                this.logger.log("Agreements generateFilePath file name : " + file.getName());
                String baseName = file.getName();
                Intrinsics.checkNotNullExpressionValue(baseName, "getName(...)");
                if (StringsKt.substringAfterLast(baseName, '.', "").equals("html")) {
                    return StringUtils3.concat(filePath, "/", file.getName());
                }
            }
        }

        return null;
    }

    public final boolean hasAgreement(String name, int version, String locale) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(locale, "locale");

        String filePath = this.buildFilePath(name, version, locale);
        // True for any existing path, even an empty directory, so this can be true while
        // findAgreementFile returns null.
        return new File(filePath).exists();
    }
}
