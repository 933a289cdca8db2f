/*
 * Tracks where a streaming JSON writer stands, with one context per nesting level typed 0 for
 * root, 1 for array and 2 for object, each linked to its parent. writeFieldName and writeValue
 * check that names and values arrive in a legal order and return a status code for the writer to
 * act on. index counts entries so the first can be told from later ones. Each level caches a
 * single child and reuses it, and an optional duplicateDetector rejects repeated field names
 * within one object.
 */
package unnamed;

import java.util.HashSet;

public final class v70 {
    public int type;
    public final v70 parent;
    /**
     * Created on first use and reset on reuse by createChildObjectContext, so a level never holds
     * two live children; each sibling object reuses this instance.
     */
    public v70 child;
    /**
     * Stays at -1 until the first entry, then holds the zero-based position of the last entry.
     */
    public int index;
    public String currentName;
    public Object currentValue;
    /**
     * Null turns duplicate checking off; a child gets its own detector only when its parent has
     * one.
     */
    public ClientTimeout duplicateDetector;
    public boolean nameWritten;

    public v70(int type, v70 parent, ClientTimeout clientTimeout) {
        this.type = type;
        this.parent = parent;
        this.duplicateDetector = clientTimeout;
        this.index = -1;
    }

    public final v70 createChildObjectContext() {
        v70 child = this.child;
        if(child == null) {
            ClientTimeout dup = this.duplicateDetector;
            // A new child's detector shares the source but starts with no names, so field names
            // only clash within the same object.
            this.child = new v70(2, this, dup != null ? new ClientTimeout(dup.source) : null);
            return this.child;
        }

        // Reuse the cached child context
        child.type = 2;
        child.index = -1;
        child.currentName = null;
        child.nameWritten = false;
        // Clearing the stored names matters on reuse: otherwise keys from the previous sibling
        // object would count as duplicates in this one.
        ClientTimeout dup = child.duplicateDetector;
        if(dup != null) {
            dup.firstName = null;
            dup.secondName = null;
            dup.seenNames = null;
        }

        return child;
    }

    public final String getTypeDesc() {
        switch(this.type) {
            case 0:
                return "root";
            case 1:
                return "Array";
            case 2:
                return "Object";
            default:
                return "?";
        }
    }

    public final int writeFieldName(String field) {
        try {
            // Status 4 rejects a name outside an object, or a second name before the pending
            // name's value.
            if(this.type != 2) {
                return 4;
            }

            if(this.nameWritten) {
                return 4;
            }

            this.nameWritten = true;
            this.currentName = field;
            ClientTimeout dup = this.duplicateDetector;
            if(dup != null) {
                String firstKey = (String)dup.firstName;
                boolean isDuplicate = false;
                // The first two names live in plain fields. A HashSet is created only at the third
                // distinct name and seeded with the first two, which keeps small objects cheap.
                if(firstKey == null) {
                    dup.firstName = field;
                } else if(field.equals(firstKey)) {
                    isDuplicate = true;
                } else {
                    String secondKey = (String)dup.secondName;
                    if(secondKey == null) {
                        dup.secondName = field;
                    } else if(field.equals(secondKey)) {
                        isDuplicate = true;
                    } else {
                        if(dup.seenNames == null) {
                            dup.seenNames = new HashSet(16);
                            ((HashSet)dup.seenNames).add(dup.firstName);
                            ((HashSet)dup.seenNames).add(dup.secondName);
                        }
                        isDuplicate = !((HashSet)dup.seenNames).add(field);
                    }
                }

                if(isDuplicate) {
                    Object source = dup.source;
                    throw new g60(StringUtils3.enclose("Duplicate field '", field, "'"), source instanceof i60 ? ((i60)source) : null);
                }
            }

            // 0 means the first entry, needing no separator, and 1 a later entry: for fields a
            // then b, the calls return 0, then 1 after writeValue moves index from -1 to 0.
            return this.index < 0 ? 0 : 1;
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final int writeValue() {
        // In an object, 5 means a value arrived without a name, and 2 means a value follows its
        // name.
        if(this.type == 2) {
            if(!this.nameWritten) {
                return 5;
            }

            this.nameWritten = false;
            ++this.index;
            return 2;
        }

        // In an array, the first value returns 0 and later ones return 1, because the
        // post-increment compares the old index: -1, then 0.
        if(this.type == 1) {
            return this.index++ >= 0 ? 1 : 0;
        }

        // At root, the first value moves index from -1 to 0 and returns 0; any later root value
        // returns 3.
        return ++this.index == 0 ? 0 : 3;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(0x40);
        switch(this.type) {
            case 0: {
                sb.append("/");
                break;
            }
            case 1: {
                sb.append('[');
                int index = this.index;
                if(index < 0) {
                    index = 0;
                }
                sb.append(index);
                sb.append(']');
                break;
            }
            default: {
                sb.append('{');
                if(this.currentName != null) {
                    sb.append('"');
                    int[] escapeCodes = EscapeTables.outputEscapes;
                    int escLen = escapeCodes.length;
                    String name = this.currentName;
                    for(int i = 0, len = name.length(); i < len; ++i) {
                        char cur = name.charAt(i);
                        // A character inside the escape table with a nonzero entry gets a
                        // backslash, and a positive entry supplies the escape character.
                        // Characters outside the table, or with entry 0, are copied unchanged.
                        if(cur < escLen && escapeCodes[cur] != 0) {
                            sb.append('\\');
                            int escCode = escapeCodes[cur];
                            if(escCode < 0) {
                                sb.append("");
                                char[] hex = EscapeTables.hexDigits;
                                sb.append(hex[cur >> 4]);
                                sb.append(hex[cur & 15]);
                            } else {
                                sb.append(((char)escCode));
                            }
                        } else {
                            sb.append(((char)cur));
                        }
                    }

                    sb.append('"');
                } else {
                    sb.append('?');
                }

                sb.append('}');
                break;
            }
        }

        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
