package unnamed;

/**
 * What the note screen asks for (an action code) together with the note it concerns.
 */
public final class NoteResult {
    public final Object action;
    public final Object note;

    public NoteResult(Integer action, Object note) {
        this.action = action;
        this.note = note;
    }
}
