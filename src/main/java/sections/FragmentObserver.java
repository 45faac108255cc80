package sections;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.i0_2;
import androidx.recyclerview.widget.w_2;

import organization.OrganizationInfo;

import zk.Intrinsics;

/**
 * Observer used by {@link SectionsMenuFragment}.
 */
public final class FragmentObserver implements i0_2 {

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
    public final void d(Object value) {
        // Type 0 pushes the received sections into the adapter. Any other type calls onBackPressed
        // on what o0() returns.
        switch (type) {
            case 0:
                final SectionsMenuFragment fragment = this.fragment;
                // For type 0 the value must be an OrganizationInfo. Anything else throws
                // ClassCastException.
                final OrganizationInfo items = (OrganizationInfo) value;
                final int position = SectionsMenuFragment.DEFAULT_INDEX;
                Intrinsics.e(fragment, "this$0");
                final w_2 adapter = fragment.adapter;
                // The adapter must be set before the first value arrives. A null adapter never
                // reaches j, because the branch ends by throwing.
                if (adapter == null) {
                    Intrinsics.l("adapter");
                    throw null;
                }
                adapter.j(items.sections);
                break;
            default:
                final Fragment fragmentCast = (Fragment) this.fragment;
                int navIndex = SectionsMenuFragment.DEFAULT_INDEX;
                Intrinsics.e(fragmentCast, "this$0");
                fragmentCast.o0().onBackPressed();
                break;
        }
    }

    public final int type;
    public final SectionsMenuFragment fragment;

}
