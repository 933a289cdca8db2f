/*
 * Collects header lines as alternating name and value strings in one flat list and copies them
 * into a Headers2 on build. add passes the name and value through Headers2's checks first, while
 * addLine and addUnchecked store without validation. Every stored value is trimmed, and names are
 * kept as given. get and removeAll both match names case-insensitively, with get returning the
 * last match and removeAll dropping every matching pair.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HeadersBuilder {
   /**
    * Even indices hold names and the following odd index holds that name's value; the capacity of
    * 20 fits ten pairs before the list grows.
    */
   public final ArrayList namesAndValues = new ArrayList(20);

   public final void add(String name, String value) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(value, "value");
      Headers2.checkName(name);
      Headers2.checkValue(value, name);
      this.addUnchecked(name, value);
   }

   // the colon search starts at index 1, so a leading ':' is handled as an empty name
   public final void addLine(String line) {
      // For "Host: a" the first colon after index 0 is at 4, giving name "Host" and value " a",
      // which is trimmed to "a".
      int index = StringsKt.indexOf(line, ':', 1, false);
      if (index != -1) {
         String name = line.substring(0, index);
         Intrinsics.checkNotNullExpressionValue(name, "this as java.lang.String…ing(startIndex, endIndex)");
         String value = line.substring(index + 1);
         Intrinsics.checkNotNullExpressionValue(value, "this as java.lang.String).substring(startIndex)");
         this.addUnchecked(name, value);
      } else if (line.charAt(0) == ':') {
         String value = line.substring(1);
         Intrinsics.checkNotNullExpressionValue(value, "this as java.lang.String).substring(startIndex)");
         this.addUnchecked("", value);
      } else {
         // A line with no colon is kept whole as the value under an empty name.
         this.addUnchecked("", line);
      }

   }

   public final void addUnchecked(String name, String value) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(value, "value");
      ArrayList list = this.namesAndValues;
      list.add(name);
      // Only the value is trimmed; whitespace in the name stays.
      list.add(StringsKt.trim(value).toString());
   }

   public final Headers2 build() {
      // The array is a fresh copy, so later changes to this builder do not affect headers already
      // built.
      return new Headers2((String[]) this.namesAndValues.toArray(new String[0]));
   }

   // searches from the last entry so the most recently added value wins
   public final String get(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      ArrayList list = this.namesAndValues;
      // Starts at the last name slot and steps back by two; with six entries it checks indices 4,
      // 2 and 0. On an empty list index is -2 and last is 0, so the loop is skipped and null is
      // returned.
      int index = list.size() - 2;
      int last = ProgressionUtilKt.getProgressionLastElement(index, 0, -2);
      if (index >= last) {
         do {
            if (name.equalsIgnoreCase((String) list.get(index))) {
               return (String) list.get(index + 1);
            }

            if (index == last) {
               break;
            }

            index -= 2;
         } while (true);
      }

      return null;
   }

   public final void removeAll(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      int index = 0;

      for (ArrayList list = this.namesAndValues; index < list.size(); index += 2) {
         if (name.equalsIgnoreCase((String) list.get(index))) {
            // The first remove drops the name, which shifts the value into the same index, so the
            // second remove drops the value.
            list.remove(index);
            list.remove(index);
            // Stepping back two cancels the loop's increment, so the pair that moved into this
            // index is checked next.
            index -= 2;
         }
      }

   }
}
