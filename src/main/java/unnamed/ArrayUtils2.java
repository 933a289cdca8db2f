/*
 * Array helpers: a shared empty string array, a UTF-8 charset, and an element-wise intersection of
 * two object arrays.
 */
package unnamed;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.ArrayList;

public abstract class ArrayUtils2 {
   public static final String[] EMPTY_STRINGS = new String[0];
   public static final Charset UTF8 = Charset.forName("UTF-8");

   /**
    * Keeps arr1's order and adds one match per arr1 element, so duplicates in arr1 appear once
    * each; a null element in arr1 throws NullPointerException.
    */
   public static Object[] intersect(Object[] arr1, Object[] arr2) {
      ArrayList lst = new ArrayList();
      for (Object str1: arr1) {
         for (Object str2: arr2) {
            if (str1.equals(str2)) {
               lst.add(str2);
               break;
            }
         }
      }
      // The result array is created as a String[], so every matched element must be a String or
      // toArray throws ArrayStoreException.
      Object[] copy = lst.toArray((Object[])Array.newInstance(String.class, lst.size()));
      return copy;
   }
}
