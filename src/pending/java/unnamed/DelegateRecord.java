package unnamed;

/**
 * Adds nothing; all behaviour comes from BasePresenter.
 */
public final class DelegateRecord extends BasePresenter {
    public DelegateRecord(ViewDelegate buffer, ScreenModel screenModel) {
        super(buffer, screenModel);
    }
}
