/*
 * Comparator that walks its field list in order and returns the first non-zero comparison of the
 * two notes' extracted values. It returns 0 when every field ties or the list is empty.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

/**
 * Orders notes by a list of their fields, the first field deciding and the next ones breaking ties
 * (a missing value sorts first). Each field is read by a MultiFunctionAdapter note-field kind.
 */
public final class NoteFieldOrder implements Comparator<Object> {
    public final List fields;

    public NoteFieldOrder(List fields) {
        this.fields = fields;
    }

    @Override
    public int compare(Object a, Object b) {
        for (Object field : fields) {
            Comparable left = (Comparable) ((MultiFunctionAdapter) field).extractNoteField(a);
            Comparable right = (Comparable) ((MultiFunctionAdapter) field).extractNoteField(b);
            // Example: the values null and 5 give -1, 5 and null give 1, and two nulls give 0.
            int order = left == right ? 0 : left == null ? -1 : right == null ? 1 : left.compareTo(right);
            if (order != 0) {
                return order;
            }
        }
        return 0;
    }
}
