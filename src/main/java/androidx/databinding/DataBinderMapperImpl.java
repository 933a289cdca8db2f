/*
 * Builds the merged data-binding mapper; its package-private constructor registers the app's own
 * mapper as the delegate.
 */
package androidx.databinding;

/**
 * The data-binding compiler's output, written as source (no binding compiler runs under Maven): the
 * mapper DataBindingUtil loads by name, joining the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torvodor.app.DataBinderMapperImpl());
    }
}
