/*
 * An abstract base; flagStore starts null and is assigned from outside.
 */
package unnamed;

/**
 * A tutorial step whose finish sets its flag (TaggedDispatcher's other kinds write TRUE to flagStore).
 */
public abstract class TutorialStepFragment extends SettingFragment<Boolean> {
    public Interactor flagStore;
}
