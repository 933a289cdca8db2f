package unnamed;

/**
 * What the note screen asks for (a result code: 0 close, 100 confirm deletion, 101 saved) together
 * with the note it concerns.
 */
public final class NoteResult {
    public final Object resultCode;
    public final Object note;

    public NoteResult(Integer resultCode, Object note) {
        this.resultCode = resultCode;
        this.note = note;
    }
}
