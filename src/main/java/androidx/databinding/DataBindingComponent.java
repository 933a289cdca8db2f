package androidx.databinding;

/**
 * The data-binding compiler's output, written as source (no binding compiler runs under Maven): the
 * component interface the binding classes take. The app's binding adapters are all static, so it has
 * no getters.
 */
public interface DataBindingComponent {
}
