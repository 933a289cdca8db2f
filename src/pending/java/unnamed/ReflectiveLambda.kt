package unnamed

import android.os.Handler
import android.os.HandlerThread
import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import java.security.cert.Certificate
import java.security.cert.X509Certificate

/**
 * Each case casts owner, firstArg and secondArg to its own types. If they don't match, it throws
 * ClassCastException. Any switchCase outside 0..3 takes the else branch.
 */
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
                if ((owner as HandlerThread).isAlive) {
                    val flag = firstArg as FlagRef
                    // The flag is cleared before posting, so at most one delayed task is queued
                    // until something sets it again.
                    if (flag.value) {
                        flag.value = false
                        try {
                            val handler = secondArg as Handler
                            // A RuntimeException from posting is swallowed, and the flag stays
                            // false.
                            handler.postDelayed(DispatchTask4(4, this),1000)
                        } catch (exception: RuntimeException) {
                        }
                    }
                }
                Unit
            }
            1 -> {
                val policy: PinningPolicy = owner as PinningPolicy
                // Without a cleaner the raw chain is mapped. A null or non-X509 entry throws.
                val chain = firstArg as List<Certificate?>
                (policy.chainCleaner?.clean(secondArg as String, chain) ?: chain).map { it as X509Certificate }
            }
            2 -> {
                val registry = ((secondArg as ParseRequest).components.protocol as SerializationProtocol).extensionRegistry
                (owner as MessageParser).parseFrom(firstArg as ByteArrayInputStream, registry)
            }
            3 -> {
                val superClass = (owner as SupertypeRef).typeConstructor().declaration()
                if (superClass !is ClassDeclaration) {
                    throw ReflectionError("Supertype not a class: $superClass", 0)
                }
                val superJavaClass = ReflectionUtils.toJavaClass(superClass)
                        ?: throw ReflectionError("Unsupported superclass of $firstArg: $superClass", 0)

                val jClass = (secondArg as ClassInfo).jClass
                // The direct superclass is checked first. Otherwise the type is looked up among
                // directly implemented interfaces, whose indices match genericInterfaces.
                val isClass = jClass.superclass == superJavaClass
                val genericSuperclass: Type
                if (isClass) {
                    genericSuperclass = jClass.genericSuperclass
                } else {
                    val index = jClass.interfaces.indexOf(superJavaClass)
                    if (index < 0) {
                        throw ReflectionError(
                            "No superclass of $firstArg in Java reflection for $superClass", 0
                        )
                    }
                    genericSuperclass = jClass.genericInterfaces[index]
                }
                genericSuperclass
            }
            else -> {
                // Unlike case 1, a missing cleaner throws NullPointerException here.
                val cleaner = (owner as PinningPolicy).chainCleaner!!
                val chain = (firstArg as HandshakeRecord).peerCertificates()
                cleaner.clean((secondArg as ConnectionAddress).url.host, chain)
            }
        }
}
