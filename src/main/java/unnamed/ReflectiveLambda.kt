/*
 * Packs several unrelated zero-argument tasks into one function object, and switchCase picks which
 * one invoke runs. Each branch casts owner, firstArg and secondArg to the types that branch
 * expects, so a wrong combination fails with a ClassCastException. The tasks are: a one-shot
 * delayed post to a live handler thread, cleaning a certificate chain with a pinning policy's
 * cleaner, parsing a message stream with an extension registry, and finding the Java generic type
 * of a Kotlin supertype.
 */
package unnamed

import android.os.Handler
import android.os.HandlerThread
import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import okhttp3.Address
import okhttp3.Handshake

@Suppress("SYNTHETIC_PROPERTY_WITHOUT_JAVA_ORIGIN")
class ReflectiveLambda(
    private val owner: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val switchCase: Int
) : () -> Any? {
    override fun invoke(): Any? =
        when (switchCase) {
            0 -> {
                // Posts only while the thread is alive and the shared flag is set. The flag is
                // cleared first, so repeated calls post once until something sets it again. Any
                // RuntimeException thrown by the post is ignored.
                if ((owner as HandlerThread).isAlive) {
                    val flag = firstArg as Ref.BooleanRef
                    if (flag.element) {
                        flag.element = false
                        try {
                            val handler = secondArg as Handler
                            handler.postDelayed(DispatchTask4(4, this),1000)
                        } catch (exception: RuntimeException) {
                        }
                    }
                }
                Unit
            }
            1 -> {
                val policy: PinningPolicy = owner as PinningPolicy
                // When the policy has no chain cleaner, the chain is returned as given. Every
                // certificate is cast to X509Certificate.
                val chain = firstArg as List<Certificate>
                (policy.chainCleaner?.clean(chain, secondArg as String) ?: chain).map { it as X509Certificate }
            }
            2 -> {
                // The extension registry comes from the request's serialization protocol.
                val registry = ((secondArg as ParseRequest).components.protocol as SerializationProtocol).extensionRegistry
                (owner as MessageParser).parseFrom(firstArg as ByteArrayInputStream, registry)
            }
            3 -> {
                // Only class supertypes can be mapped to a Java class; any other kind of
                // descriptor throws.
                val superClass = (owner as KotlinType).constructor.declarationDescriptor
                if (superClass !is ClassDescriptor) {
                    throw KotlinReflectionInternalError("Supertype not a class: $superClass")
                }
                val superJavaClass = NotificationUtils2.toJavaClass(superClass)
                        ?: throw KotlinReflectionInternalError("Unsupported superclass of $firstArg: $superClass")

                val jClass = (secondArg as ClassBasedDeclarationContainer).jClass
                // If the Java class extends superJavaClass directly, its generic superclass is
                // used. Otherwise the supertype must be one of its interfaces. For example, with
                // interfaces [Runnable, Comparable], Comparable gives index 1, and
                // genericInterfaces[1] is the parameterised form.
                val isClass = jClass.superclass == superJavaClass
                val genericSuperclass: Type
                if (isClass) {
                    genericSuperclass = jClass.genericSuperclass
                } else {
                    val index = jClass.interfaces.indexOf(superJavaClass)
                    if (index < 0) {
                        throw KotlinReflectionInternalError(
                            "No superclass of $firstArg in Java reflection for $superClass"
                        )
                    }
                    genericSuperclass = jClass.genericInterfaces[index]
                }
                genericSuperclass
            }
            else -> {
                // Any switchCase other than 0 to 3 lands here. This branch throws if the policy
                // has no cleaner, and it cleans the handshake's peer certificates against the
                // address host.
                val cleaner = (owner as PinningPolicy).chainCleaner!!
                val chain = (firstArg as Handshake).peerCertificates
                cleaner.clean(chain, (secondArg as Address).url.host)
            }
        }
}
