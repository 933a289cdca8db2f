/*
 * Empty serializer map with one shared instance: lookups return null, and binding a type returns a
 * new SingleSerializerMap built from this map, the class and its serializer, leaving this instance
 * unchanged.
 */
package unnamed;

public final class SingletonViewModelFactory extends SerializerMap {

        public static final SingletonViewModelFactory bInstance = new SingletonViewModelFactory();

        @Override
        public final JsonSerializer getDefaultType(Class<?> cls) {
                return null;
        }

        @Override
        public final SerializerMap bindType(Class<?> cls, JsonSerializer b) {
                return new SingleSerializerMap(this, cls, b);
        }
}
