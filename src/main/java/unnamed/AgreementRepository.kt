/*
 * Finds agreement files through AgreementFileLocator and returns each answer as an Observable. The
 * Observable's callable runs on subscription, so any thrown error reaches the subscriber through
 * onError.
 */
package unnamed

import android.content.Context
import com.torvodor.app.network.AgreementType
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.io.FileNotFoundException

/**
 * The agreement files stored on the device (files/LLAgreements/<name><version>/<locale>), kept under the locale's
 * language tag (en-US) whether it is asked for in that form or the app's (en_US).
 */
class AgreementRepository(val context: Context) {
    private val locator = AgreementFileLocator(context, AgreementLogger())

    /** The highest version stored for the type in the locale; 1 when none is. */
    fun latestVersion(locale: String?, type: AgreementType?): Observable<Int> = Observable.fromCallable {
        // A null type gives version 1 without reading the disk.
        val name = type?.getIdentifier()?.lowercase() ?: return@fromCallable 1
        // A missing LLAgreements folder lists as null and counts as no versions.
        val dirs = File(context.filesDir, "LLAgreements").list() ?: emptyArray()
        // For example, name "abc" with folders abc3, abc12 and abcX gives versions 3 and 12,
        // because abcX fails toIntOrNull. The filter keeps only versions the locator finds for the
        // hyphenated locale, and a null locale keeps none. If nothing is left, the result is 1.
        dirs.mapNotNull { dir -> if (dir.startsWith(name)) dir.removePrefix(name).toIntOrNull() else null }
            .filter { locale != null && locator.hasAgreement(name, it, locale.replace('_', '-')) }
            .maxOrNull() ?: 1
    }

    fun htmlFilePath(type: AgreementType?, locale: String?, version: Int): Observable<String> = Observable.fromCallable {
        // A null type or locale throws inside the callable. If no file is found, the callable
        // throws FileNotFoundException naming the identifier, the version and the locale as
        // passed.
        locator.findAgreementFile(type!!.getIdentifier(), version, locale!!.replace('_', '-'))
            ?: throw FileNotFoundException("${type.getIdentifier()} $version $locale")
    }
}
