package sections;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import app.organization.model.OrganizationInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer used by {@link SectionsMenuFragment}.
 */
public final class FragmentObserver implements Observer<Object> {

    /**
     * Created fragment observer for arbitrary use with a specific fragment as receiver.
     * @param fragment fragment for observation
     * @param type observation type
     */
    public FragmentObserver(SectionsMenuFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Type 0 pushes the received sections into the adapter. Any other type calls onBackPressed
        // on what requireActivity() returns.
        switch (type) {
            case 0:
                final SectionsMenuFragment fragment = this.fragment;
                // For type 0 the value must be an OrganizationInfo. Anything else throws
                // ClassCastException.
                final OrganizationInfo items = (OrganizationInfo) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final ListAdapter adapter = fragment.adapter;
                // The adapter must be set before the first value arrives. A null adapter never
                // reaches submitList, because the branch ends by throwing.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapter.submitList(items.getSections());
                break;
            default:
                final Fragment fragmentCast = (Fragment) this.fragment;
                Intrinsics.checkNotNullParameter(fragmentCast, "this$0");
                fragmentCast.requireActivity().onBackPressed();
                break;
        }
    }

    public final int type;
    public final SectionsMenuFragment fragment;

}
