package unnamed;

/** GenderPicker's companion object. */
public final class GenderPickerCompanion {
}
