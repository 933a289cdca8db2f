/*
 * Kotlin serializer that also exposes its child and type-parameter serializers.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public interface GenericSerializer extends KSerializer {
    KSerializer[] childSerializers();

    KSerializer[] typeParametersSerializers();
}
