/*
 * Holds the in-memory tables for answering partner apps: who asked (recipients), what each known
 * partner must be signed with and where its answers go (partners), and answers waiting to be read
 * (MessageStore). All three maps are ConcurrentHashMaps, so single reads and writes from different
 * threads need no extra locking. isVerified checks a request's AppInfo against the installed app's
 * signing certificates.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** A partner app that asked for data: its package, the signing certificate it must have, and the receiver the answer goes to. */
data class AppInfo(
    val packageName: String,
    val packageSignature: String?,
    val receiverName: String?,
)

/**
 * Partner apps by package name. [partners] holds each known partner's signing certificate
 * (SHA-256, hex) and answer receiver class; that table is the maker's data, which this tree does
 * not have, so it starts empty and no partner passes [isVerified] until one is registered in it.
 */
object RecipientRegistry {
    val recipients: MutableMap<String, AppInfo> = ConcurrentHashMap()
    val partners: MutableMap<String, Pair<String, String>> = ConcurrentHashMap()
}

/** The signing certificate digest the partner app with this package name must have; null for an unknown package. */
fun String.packageSignature(): String? = RecipientRegistry.partners[this]?.first

/** The partner app's receiver that answers go to; null for an unknown package. */
fun String.receiverName(): String? = RecipientRegistry.partners[this]?.second

/** True when the app installed under [AppInfo.packageName] is signed with the expected certificate. */
fun AppInfo.isVerified(context: Context): Boolean {
    // With no registered digest the package is never verified, and PackageManager is not asked.
    val expected = packageSignature ?: return false
    return try {
        val pm = context.packageManager
        // From API 28 the signing-certificate API is used; older releases fall back to the
        // deprecated signatures field.
        val certificates = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo?.apkContentsSigners
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        }
        // digest() resets the MessageDigest after each call, so one instance serves every
        // certificate in the loop.
        val digest = MessageDigest.getInstance("SHA-256")
        // The app passes if any signer's certificate bytes hash to the expected digest. Each byte
        // becomes two lowercase hex digits (0x0A gives 0a), and the comparison ignores case. A
        // null certificate list gives false.
        certificates?.any { signature ->
            digest.digest(signature.toByteArray()).joinToString("") { "%02x".format(it) }.equals(expected, ignoreCase = true)
        } == true
    } catch (e: PackageManager.NameNotFoundException) {
        // A package that is not installed counts as unverified instead of throwing to the caller.
        false
    }
}

/** The partner an answer is being sent to, with the context that sends it. */
class RecipientTarget(val appInfo: AppInfo, val context: Context)

/** An answer waiting for its partner to read it through the messaging provider. */
class DialogHolder(val message: String?, val appInfo: AppInfo)

/** Answers by the id in their content URI; the provider removes one once its partner has read it. */
object MessageStore {
    val messages: MutableMap<UUID, DialogHolder> = ConcurrentHashMap()
}
