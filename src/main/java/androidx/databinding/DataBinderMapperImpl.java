package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the mappers of the app's modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Adds each module's mapper, so the layouts of both modules are found.
     */
    DataBinderMapperImpl() {
        addMapper(new com.branelor.reno610.DataBinderMapperImpl());
        addMapper(new com.branelor.rooms.class_info.ui.DataBinderMapperImpl());
    }
}
