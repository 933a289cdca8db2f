/*
 * Serves as a hash key pairing a class with an array of converters, using a hash supplied by the
 * caller instead of computing one. equals checks that hash and class identity first, then compares
 * the converters pairwise with equals.
 */
package unnamed;

public final class ParameterizedTypeKey {
   public final Class type;
   public final Converter[] converters;
   public final int hash;

   public ParameterizedTypeKey(Class type, Converter[] converters, int hash) {
      this.type = type;
      this.converters = converters;
      this.hash = hash;
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (o == null) {
         return false;
      } else if (o.getClass() != ParameterizedTypeKey.class) {
         return false;
      } else {
         ParameterizedTypeKey other = (ParameterizedTypeKey) o;
         // Exact class match is required, and arrays of different length never match. The caller
         // must supply a hash that agrees with this equality.
         if (this.hash == other.hash && this.type == other.type) {
            Converter[] converters = this.converters;
            int length = converters.length;
            Converter[] otherConverters = other.converters;
            if (length == otherConverters.length) {
               for(int i = 0; i < length; ++i) {
                  if (!converters[i].equals(otherConverters[i])) {
                     return false;
                  }
               }

               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.hash;
   }

   @Override
   public final String toString() {
      return this.type.getName().concat("<>");
   }
}
