/*
 * Maps layout resource ids to data binding classes for this module's two layouts,
 * class_info_fragment and teacher_list_item. Two static tables drive it: layoutIds turns a
 * resource id into a small local code, and LayoutTagLookup turns a root view tag back into a
 * resource id. getDataBinder looks up the code, requires the view's tag to equal the expected
 * "layout/<name>_0" string, then builds the matching binding. A layout that is not in the table
 * gives null.
 */
package com.branelor.rooms.class_info.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.reno610.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ClassInfoFragmentBindingImpl;
import app.ui.binding.TeacherListItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
     * mean the layout is not handled here.
     */
    private static final int LAYOUT_CLASSINFOFRAGMENT = 1;

    private static final int LAYOUT_TEACHERLISTITEM = 2;

    /**
     * The capacity of 2 matches the two layouts put in the static block.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.class_info_fragment, LAYOUT_CLASSINFOFRAGMENT);
        layoutIds.put(R.layout.teacher_list_item, LAYOUT_TEACHERLISTITEM);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Layouts this module does not own are resolved by these mappers; removing one leaves its
        // layouts unbound. The app has no layouts of its own in the other modules.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        // For example, R.layout.teacher_list_item gives 2 and goes to the second case, while any
        // other id gives 0 and the method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Once the id has matched, a view without a tag throws instead of returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_CLASSINFOFRAGMENT: {
                    // A tag that is present but different throws IllegalArgumentException naming
                    // the received tag, rather than falling through to null.
                    if ("layout/class_info_fragment_0".equals(tag)) {
                        // The class_info_fragment layout is bound with ClassInfoFragmentBindingImpl;
                        // the constructor call must match whatever binding that layout produces.
                        return new ClassInfoFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for class_info_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_TEACHERLISTITEM: {
                    if ("layout/teacher_list_item_0".equals(tag)) {
                        return new TeacherListItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for teacher_list_item is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                         int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so a matched id with a tag still ends in null, and only a
            // missing tag throws.
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gets the same 0 as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/class_info_fragment_0" gives R.layout.class_info_fragment. An
        // unmatched tag gives null, which becomes 0 instead of failing on unboxing.
        Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Returns null for every id.
        return null;
    }

    // Maps layout tags to their layout resource ids.
    public static class LayoutTagLookup {
        /**
         * Keys must be exactly the strings that getDataBinder compares against. A new layout needs
         * an entry here, an entry in layoutIds and a switch case.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

        static  {
            tagToLayoutId.put("layout/class_info_fragment_0", R.layout.class_info_fragment);
            tagToLayoutId.put("layout/teacher_list_item_0", R.layout.teacher_list_item);
        }
    }
}
