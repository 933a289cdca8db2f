/*
 * Groups unrelated helpers in one class that implements three interfaces. The constructor checks a
 * DEM key template: it accepts only the AES-GCM and AES-CTR-HMAC-AEAD type URLs, parses the
 * matching key format and creates a key. Parse failures and any other type URL become
 * GeneralSecurityException. The parsed formats and keys are not stored, so building an instance
 * serves only as that check. buildMethodKey assembles a JVM method signature, createModelLoader
 * wraps a remote-URL stream loader, and computeWindowState picks between local and remote
 * versions.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class AeadDemKeyManager implements KeyFormatHandler, Interpolator2, LoaderFactory {
    public static AeadDemKeyManager instance;

    public AeadDemKeyManager(DemKeyTemplate keyFormat) throws GeneralSecurityException {
        String typeUrl = keyFormat.getTypeUrl();
        if (typeUrl.equals(DemKeyTypes.AES_GCM)) {
            try {
                GcmKeyFormat.parseFrom(keyFormat.getValue(), Options.getDefault());
                GcmKey key = (GcmKey) PointValidator.newKey(keyFormat);
            } catch (InvalidProtoException e) {
                throw new GeneralSecurityException(
                        "invalid KeyFormat protobuf, expected AesGcmKeyFormat", e);
            }
        } else if (typeUrl.equals(DemKeyTypes.AES_CTR_HMAC_AEAD)) {
            try {
                CtrHmacKeyFormat format = CtrHmacKeyFormat.parseFrom(keyFormat.getValue(), Options.getDefault());
                CtrHmacKey key = (CtrHmacKey) PointValidator.newKey(keyFormat);
                // Calling getClass on each sub-format throws NullPointerException if the CTR or
                // HMAC part is null.
                format.getCtrFormat().getClass();
                format.getHmacFormat().getClass();
            } catch (InvalidProtoException e) {
                throw new GeneralSecurityException(
                        "invalid KeyFormat protobuf, expected AesCtrHmacAeadKeyFormat", e);
            }
        } else {
            throw new GeneralSecurityException("unsupported AEAD DEM key type: " + typeUrl);
        }
    }

    /**
     * For example, type "a/B", funcName "f", args "I" and ret "V" give name f and the string
     * "a/B.f(I)V".
     */
    public static final NamedSignature buildMethodKey(String type, String funcName, String args, String ret) {
        ArrayList entries = SignatureTable.entries;
        SimpleName name = SimpleName.of(funcName);
        String funcDesc = funcName + "(" + args + ")" + ret;
        Intrinsics.checkNotNullParameter(type, "internalName");
        Intrinsics.checkNotNullParameter(funcDesc, "jvmDescriptor");
        return new NamedSignature(name, type + '.' + funcDesc);
    }

    @Override
    public final ResourceLoader createModelLoader(ClientTimeout clientTimeout) {
        // Asks clientTimeout.build for a RemoteUrl-to-InputStream loader and wraps it in a
        // UriStreamLoader.
        return new UriStreamLoader(clientTimeout.build(RemoteUrl.class, InputStream.class));
    }

    // Selection is -1 for the local version, 1 for the remote one and 0 when neither is available
    public final VersionSelection computeWindowState(Context context, ModuleVersions fetcher) {
        int sourceRes;
        VersionSelection result = new VersionSelection();
        // The remote version is fetched with false when a local version exists and with true when
        // the local one is 0. Ties favour local: local 3 and remote 3 give -1, while local 0 and
        // remote 2 give 1.
        int destRes = (sourceRes = (result.localVersion = fetcher.getLocalVersion(context))) != 0 ?
                (result.remoteVersion = fetcher.getRemoteVersion(context, false)) : (result.remoteVersion = fetcher.getRemoteVersion(context, true));
        result.selection = (sourceRes == 0 && destRes == 0) ? 0 : sourceRes >= destRes ? -1 : 1;
        return result;
    }

    public AeadDemKeyManager() {}
}
