// Stand-in for androidx.databinding.DataBinderMapperImpl, the class the data binding build step
// writes into an app (runtime not served): the merged mapper that starts from the app's own
// mapper, com.synetro.DataBinderMapperImpl, and its dependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.synetro.DataBinderMapperImpl());
    }
}
