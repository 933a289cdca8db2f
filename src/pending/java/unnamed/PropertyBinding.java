/*
 * Describes the properties of one type for a mapper. One constructor takes everything from a
 * PropertyCollector and collects lazily on first use. Another takes an explicit property list and
 * has no collector; create uses it with an empty list. The getters read the collected property
 * map, the introspector with the parent settings, and the collector's as-value list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("rawtypes")
public final class PropertyBinding
{
    public final Converter provider;
    public PropertyCollector descriptor;
    public ClassInfo keyPath;
    public ResolvedInfo resolver;
    public final static Class[] EMPTY_CLASSES = new Class[0];
    public Class[] classes;
    public List properties;
    public MapperSettings parentType;
    public Introspector cache;
    public boolean ready;

    public PropertyBinding(Converter provider)
    {
        this.provider = provider;
    }

    /**
     * The resolver comes from the collector's introspector: findInfo for the class, then
     * refineInfo only when something was found, so a miss leaves it null.
     */
    public PropertyBinding(PropertyCollector descriptor) {
        this(descriptor.converter);

        this.descriptor = descriptor;
        this.parentType = descriptor.type;
        if (parentType == null) {
            this.cache = null;
        } else {
            cache = parentType.getIntrospector();
        }
        this.keyPath = descriptor.classInfo;

        Introspector cache = descriptor.introspector;
        ResolvedInfo resolver = cache.findInfo(keyPath);
        if (resolver != null) {
            resolver = cache.refineInfo(keyPath, resolver);
        }
        this.resolver = resolver;
    }

    /**
     * With no collector, getProperties returns the given list and getAsValueProperty returns null.
     */
    public PropertyBinding(MapperSettings parentType, Converter provider, ClassInfo keyPath, List mySettings) {
        this(provider);
        descriptor = null;
        this.parentType = parentType;
        if (parentType == null) {
            this.cache = null;
        } else {
            cache = parentType.getIntrospector();
        }
        this.keyPath = keyPath;
        this.properties = mySettings;
    }

    /**
     * Creates an instance for properties configured externally (directly, not via a collector).
     */
    public static PropertyBinding create(ClassInfo name, Converter ai,
            MapperSettings elementType) {
        return new PropertyBinding(elementType, ai, name, Collections.emptyList());
    }

    public final List getProperties() {
        // Computed once: the collector runs if needed and its map values are copied in insertion
        // order, so later changes to the map are not seen.
        if (properties == null) {
            PropertyCollector d = descriptor;
            if (!d.collected) {
                d.collect();
            }
            final LinkedHashMap set = d.propertyMap;
            properties = new ArrayList<>(set.values());
        }
        return properties;
    }

    public final FormatValue getSerializer() {
        ClassInfo name = keyPath;
        Introspector cache = this.cache;
        FormatValue ser = null;

        // The introspector's format for the class comes first. The parent's default for the raw
        // type then replaces a missing format or is merged in through withOverrides. The result is
        // null when neither exists, and parentType must be non-null here.
        if (cache != null) {
            ser = cache.findFormat(name);
        }
        Class<?> type = keyPath.rawType;
        FormatValue defaults = parentType.getDefaultFormat(type);

        if (defaults != null) {
            ser = (ser == null) ? defaults : ser.withOverrides(defaults);
        }

        return ser;
    }

    public final ResolutionContext getAsValueProperty() {
        PropertyCollector d = this.descriptor;
        ResolutionContext vpd = null;
        if (d != null) {
            if (!d.collected) {
                d.collect();
            }
            LinkedList properties = d.valueProperties;
            if (properties != null) {
                int len = properties.size();
                // Two or more as-value properties are an error, and the first two are named in the
                // message.
                if (len > 1) {
                    d.reportProblem("Multiple 'as-value' properties defined (%s vs %s)", properties.get(0), properties.get(1));
                    // reportProblem does not return normally
                    throw null;
                }
                // With one entry, that entry is the result; an empty list makes get(0) throw
                // IndexOutOfBoundsException.
                ResolutionContext p = (ResolutionContext) properties.get(0);
                vpd = p;
            }
        }
        return vpd;
    }
}
