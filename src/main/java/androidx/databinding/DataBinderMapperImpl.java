package androidx.databinding;

/**
 * What the data-binding compiler generates in every app, and DataBindingUtil loads: the mapper
 * that merges the app's layouts with those of the binding adapters library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new cn.vellavio.ime.DataBinderMapperImpl());
    }
}
