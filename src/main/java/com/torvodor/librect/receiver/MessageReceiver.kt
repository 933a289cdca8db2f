/*
 * Answers a broadcast request by building a payload and sending its location back to the
 * requesting app. The sender_name extra is reduced to a package name and registered in
 * RecipientRegistry with a signature and receiver name derived from it. It is then looked up again
 * under a key chosen by a second, separate rule chain. If a recipient is found and verifies, the
 * payload from NotificationUtils2.instance is stored in MessageStore under a fresh UUID. A content
 * URI naming that UUID is then broadcast to the recipient's receiver, which reads the payload once
 * through MessagingContentProvider.
 */
package com.torvodor.librect.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.security.SecureRandom
import java.util.UUID
import java.util.regex.Pattern
import unnamed.AppInfo
import unnamed.DialogHolder
import unnamed.MessageStore
import unnamed.NotificationUtils2
import unnamed.RecipientRegistry
import unnamed.RecipientTarget
import unnamed.isVerified
import unnamed.packageSignature
import unnamed.receiverName

class MessageReceiver : BroadcastReceiver() {
    /**
     * This class only assigns it and never clears it, so a lookup that finds nothing leaves
     * whatever an earlier onReceive on this instance set.
     */
    private var recipient: RecipientTarget? = null


    override fun onReceive(context: Context?, intent: Intent?) {
        // Read sender name and request ID from the intent
        val senderName = intent?.getStringExtra("sender_name") ?: ""
        // Missing extras become empty strings; request_id is passed back unchanged in the reply.
        val requestId = intent?.getStringExtra("request_id") ?: ""


        // A request whose sender name contains this marker is dropped before anything is
        // registered when no payload builder is installed.
        if (NotificationUtils2.instance == null && senderName.contains("com.jaldalin2.app")) {
            NotificationUtils2.callback?.logAdcTransition("Callback not setup... Throwing request out...")
            return
        }

        // Without a callback, every request is ignored silently, whatever its sender.
        val callback = NotificationUtils2.callback ?: return
        if (context != null) {
            callback.logAdcTransition("Sender name: $senderName")
            NotificationUtils2.callback?.logAdcTransition("Intent received with sender name: $senderName and request ID: $requestId")
            // Register the sender
            val senderNamer = if (senderName.contains("com.abbott.adam")) {
                NotificationUtils2.callback?.logAdcTransition("adam package name selected")
                // The dots are unescaped and matches() needs the whole string, so the result is
                // either the full sender name or the error text. A name with anything in front of
                // the prefix falls to the error text.
                val pattern = Pattern.compile("com.abbott..*")
                val matcher = pattern.matcher(senderName)
                if (matcher.matches()) {
                    matcher.group(0) ?: ""
                } else {
                    "ERROR_PACKAGE_ADAM_NOT_FOUND"
                }
            } else if (senderName.contains("com.abbott.encryptedMock")) {
                NotificationUtils2.callback?.logAdcTransition("encryptedMock package name selected")
                senderName
            } else if (senderName.contains("com.abbott.adc.freestyle.libre")) {
                NotificationUtils2.callback?.logAdcTransition("com.abbot.adc package name selected")
                senderName
            } else if (senderName.contains("alice")) {
                NotificationUtils2.callback?.logAdcTransition("alice selected")
                senderName
            } else if (senderName.contains("polaris")) {
                NotificationUtils2.callback?.logAdcTransition("polaris package name selected")
                senderName
            } else if (senderName.contains("com.jaldalin2") && senderName.contains("debug")) {
                NotificationUtils2.callback?.logAdcTransition("com.jaldalin2 debug package name selected")
                senderName
            } else if (senderName.contains("com.jaldalin2")) {
                NotificationUtils2.callback?.logAdcTransition("com.jaldalin2 package name selected")
                senderName
            } else if (senderName.contains("com.jaldalin3")) {
                NotificationUtils2.callback?.logAdcTransition("com.jaldalin3 package name selected")
                senderName
            } else if (senderName.contains("com.jaldalin")) {
                NotificationUtils2.callback?.logAdcTransition("com.jaldalin package name selected")
                senderName
            } else {
                NotificationUtils2.callback?.logAdcTransition("ERROR :: Package name not registered.")
                // find(0) resets the matcher and searches from the start; group() returns only the
                // matched prefix and its digits, dropping anything before or after them.
                val freestylepattern = Pattern.compile("com\\.jaldalin[0-9]+")
                val freestylematcher = freestylepattern.matcher(senderName)
                val isfound = freestylematcher.find(0)
                if (isfound) {
                    freestylematcher.group()
                } else {
                    "ERROR_PACKAGE_NOT_REGISTERED"
                }
            }
            // This registry is shared: it is written here and read back below. This class never
            // removes entries, and a repeated name overwrites its earlier entry.
            val senderRecipients = RecipientRegistry.recipients


            // Signature and receiver name are computed from the chosen name by extension
            // functions; an error text is registered the same way as a real name.
            val packageAppInfo = AppInfo(
                packageName = senderNamer,
                packageSignature = senderNamer.packageSignature(),
                receiverName = senderNamer.receiverName()
            )

            NotificationUtils2.callback?.logAdcTransition("extracted package name: $senderNamer")
            NotificationUtils2.callback?.logAdcTransition("extracted package signature: ${senderNamer.packageSignature()}")
            NotificationUtils2.callback?.logAdcTransition("extracted package receiver name: ${senderNamer.receiverName()}")

            // Registering before the lookup lets the lookup below find the entry just made
            // whenever both chains yield the same key.
            senderRecipients[senderNamer] = packageAppInfo

            // This second chain chooses the lookup key with its own branch order. It can differ
            // from the registered name: both pattern branches here fall back to the raw sender
            // name instead of an error text.
            val recipientKey = if (senderName.contains("com.abbott.adam")) {
                NotificationUtils2.callback?.logAdcTransition("Sender $senderName as com.abbott.encryptedMock is registered")
                val pattern = Pattern.compile("com.abbott..*")
                val matcher = pattern.matcher(senderName)
                if (matcher.matches()) {
                    matcher.group(0) ?: ""
                } else {
                    senderName
                }
            } else if (senderName.contains("com.abbott.encryptedMock")) {
                NotificationUtils2.callback?.logAdcTransition("Sender $senderName as com.abbott.encryptedMock is registered")
                val pattern = Pattern.compile("com.abbott..*")
                val matcher = pattern.matcher(senderName)
                if (matcher.matches()) {
                    matcher.group(0) ?: ""
                } else {
                    senderName
                }
            } else if (senderName.contains("alice")) {
                NotificationUtils2.callback?.logAdcTransition("Sender $senderName as alice found")
                senderName
            } else if (senderName.contains("com.jaldalin2.app") && senderName.contains("debug")) {
                NotificationUtils2.callback?.logAdcTransition("Sender $senderName as com.jaldalin2.app is registered")
                senderName
            } else if (senderName.contains("com.jaldalin2.app")) {
                NotificationUtils2.callback?.logAdcTransition("Sender $senderName as com.jaldalin2.app for debug is registered")
                senderName
            } else if (senderName.contains("com.jaldalin.app")) {
                NotificationUtils2.callback?.logAdcTransition("Sender $senderName as com.jaldalin.app for debug is registered")
                senderName
            } else if (senderName.contains("com.jaldalin3")) {
                NotificationUtils2.callback?.logAdcTransition("Sender $senderName as com.jaldalin2.app for debug is registered")
                senderName
            } else if (senderName.contains("polaris")) {
                NotificationUtils2.callback?.logAdcTransition("Sender $senderName as polaris is registered")
                senderName
            } else if (senderName.contains("com.abbott.adc.freestyle.libre")) {
                NotificationUtils2.callback?.logAdcTransition("Sender $senderName as com.abbott.adc.freestyle.libre is registered")
                senderName
            } else {
                NotificationUtils2.callback?.logAdcTransition("ERROR :: Sender $senderName is not registered")
                NotificationUtils2.callback?.logAdcTransition("jaldalin[0-9]+ selected 1")
                // Keeps only the matched prefix and digits as the key, or an error text when
                // nothing matches.
                val freestylepattern = Pattern.compile("com\\.jaldalin[0-9]+")
                val freestylematcher = freestylepattern.matcher(senderName)
                val isfound = freestylematcher.find(0)

                if (isfound) {
                    freestylematcher.group()
                } else {
                    "ERROR_SENDER_IS_NOT_REGISTERED"
                }
            }

            NotificationUtils2.callback?.logAdcTransition("Selected recipient is $recipientKey")
            // This is null when no entry has this key; recipient is then left as it was.
            val appInfo = senderRecipients[recipientKey]
            NotificationUtils2.callback?.logAdcTransition("Selected recipient is $appInfo")
            appInfo?.let {
                recipient = RecipientTarget(it, context)
            }
            // The check reads the field, so it also passes when the recipient came from an earlier
            // call on this instance.
            if (recipient != null) {
                // Use the IV from the intent, or a random one of the same length as the default
                val iv = intent?.getByteArrayExtra("IV") ?: run {
                    // Only the literal's byte length is used: a missing IV becomes 12 random
                    // bytes, which is the UTF-8 length of those twelve digits.
                    val bytes = "123456789012".toByteArray(Charsets.UTF_8)
                    ByteArray(bytes.size).also {
                        SecureRandom().nextBytes(it)
                    }
                }

                // Build the response payload
                val response = NotificationUtils2.instance?.invoke(iv, senderName, appInfo?.packageName ?: "ERROR")


                // A null or empty payload becomes the text EMPTY, so the stored message is never
                // null or empty.
                var message: String?
                if (response != null) {
                    message = if (response.isNotEmpty()) response else "EMPTY"
                } else {
                    message = "EMPTY"
                }

                recipient?.let { recipientTarget ->
                    val app = recipientTarget.appInfo
                    with(recipientTarget) {
                        // Verification uses the recipient's stored app info and context; an
                        // unverified recipient gets no message, and nothing is stored for it.
                        if (app.isVerified(this.context)) {
                            if (message?.isEmpty() == true) {
                                NotificationUtils2.callback?.logAdcTransition("ERROR: FSL returned empty payload")
                            }
                            // Store the message under a new UUID
                            val uuid = UUID.randomUUID()
                            NotificationUtils2.callback?.logAdcTransition("UUID Generated: $uuid")
                            NotificationUtils2.callback?.logAdcTransition("Message added: $message")
                            NotificationUtils2.callback?.logAdcTransition("Recipient: ${app.packageName}")
                            // The entry stays until MessagingContentProvider serves it to this
                            // recipient's package, which removes it; unread entries remain in the
                            // store.
                            MessageStore.messages[uuid] = DialogHolder(message, app)

                            // Set message path to content provider and put UUID as a path segment
                            val uri = Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                                .authority("${this.context.packageName}.provider.messaging")
                                .appendPath(uuid.toString())
                                .build()

                            // The reply returns the IV, whether received or generated, and the
                            // request ID, while sender_name is replaced by this app's own package
                            // name.
                            val bundle = Bundle()
                            bundle.putByteArray("IV", iv)
                            bundle.putString("sender_name", this.context.packageName)
                            bundle.putString("request_id", requestId)

                            NotificationUtils2.callback?.logAdcTransition("sender name: ${this.context.packageName}")
                            NotificationUtils2.callback?.logAdcTransition("request id: $requestId")


                            // Broadcast to the recipient
                            Intent().apply {
                                // The explicit component targets only the recipient's receiver; a
                                // null receiver name becomes an empty class name.
                                component = ComponentName(app.packageName, app.receiverName ?: "")
                                putExtras(bundle)
                                data = uri
                                // Lets the broadcast reach a recipient app that is in the stopped
                                // state.
                                addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                                // Grants the recipient read access to this content URI so it can
                                // open it through the provider.
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }.also { intent ->
                                this.context.sendBroadcast(intent)
                            }
                        }
                    }
                }
            }
        }
    }
}
