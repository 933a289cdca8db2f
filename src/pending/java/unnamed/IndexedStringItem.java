/*
 * Holds a DexHeader and an index, and looks the string up in owner.strings on every getEntry call,
 * so the result follows the list's current contents.
 */
package unnamed;

public final class IndexedStringItem extends EntrySource
{

    public final DexHeader owner;
    public final int index;

    public IndexedStringItem(DexHeader owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final String getEntry()
    {
        return (String)owner.strings.get(index);
    }
}
