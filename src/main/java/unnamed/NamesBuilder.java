/*
 * Each invoke walks every element of the descriptor and builds a new HashMap, so nothing is cached
 * between calls.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonNames;

/**
 * Builds the map from every name an element may be read under (its own name and its JsonNames) to
 * the element's index.
 */
public final class NamesBuilder implements Function0<Map<String, Integer>> {
    public final int kind;
    public final SerialDescriptor descriptor;
    public final JsonFormat json;

    public NamesBuilder(int kind, SerialDescriptor descriptor, JsonFormat json) {
        this.kind = kind;
        this.descriptor = descriptor;
        this.json = json;
    }

    @Override
    public Map<String, Integer> invoke() {
        Map<String, Integer> names = new HashMap<>();
        for (int i = 0; i < descriptor.getElementsCount(); i++) {
            // The element's own name goes in first and its alternative names after; a later put
            // replaces an earlier one, so when two elements share a name the higher index wins.
            // For example, element 0 named "id" and element 2 with JsonNames("id") map "id" to 2.
            names.put(descriptor.getElementName(i), i);
            for (Annotation annotation : descriptor.getElementAnnotations(i)) {
                // Annotations other than JsonNames are skipped.
                if (annotation instanceof JsonNames) {
                    for (String name : ((JsonNames) annotation).names()) {
                        names.put(name, i);
                    }
                }
            }
        }
        return names;
    }
}
