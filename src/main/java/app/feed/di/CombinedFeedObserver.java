/*
 * Reacts to LiveData changes for the combined feed screen, and the selector fixes which stream an
 * instance handles: organization info, a chosen filter, a new page list, or the feed's loading
 * state. Each branch reads the fragment's view model or binding, so these must exist whenever
 * updates arrive. Organization updates reset the paging section and filters. Filter choices apply
 * only once the feed has loaded. Page lists replace the adapter's data, and load results set
 * content state and list visibility.
 */
package app.feed.di;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import app.assignments.paging.FeedPagingSourceFactory;

import kotlin.jvm.internal.Intrinsics;

import com.branelor.app.home.combined.ui.CombinedFeedFragment;

import model.IdName;

import databinding.CombinedFeedFragmentBinding;

import androidx.paging.PagedList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import app.organization.model.Event;
import app.organization.model.NotificationEvent;
import app.organization.model.OrganizationInfo;

import app.network.resource.Resource;

public final class CombinedFeedObserver implements Observer {
    public final int selector;
    public final CombinedFeedFragment fragment;

    public CombinedFeedObserver(CombinedFeedFragment combinedFeedFragment, int i) {
        this.selector = i;
        this.fragment = combinedFeedFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource;
        switch (this.selector) {
            case 0:
                CombinedFeedFragment combinedFeedFragment = this.fragment;
                OrganizationInfo organizationInfo = (OrganizationInfo) obj;
                // Reads the fragment's static field; the value itself is unused.
                Intrinsics.checkNotNullParameter(combinedFeedFragment, "this$0");
                NotificationEvent notificationEvent = organizationInfo.getCombinedFeed();
                CombinedFeedViewModel viewModel = combinedFeedFragment.getViewModel();
                long j = notificationEvent.getId();
                FeedPagingSourceFactory feedPagingSourceFactory = viewModel.getFeedPagingSourceFactory();
                Long l = feedPagingSourceFactory.getSectionId();
                // The paging source is invalidated only when the section actually changes. For
                // example, a stored id of 7 with an event id of 7 keeps the current pages, while
                // an event id of 9 stores 9 and invalidates so paging reloads. A null stored id
                // always triggers the reload.
                if (l == null || j != l.longValue()) {
                    feedPagingSourceFactory.setSectionId(Long.valueOf(j));
                    feedPagingSourceFactory.invalidate();
                }
                CombinedFeedViewModel viewModel2 = combinedFeedFragment.getViewModel();
                Iterable<Event> iterable = notificationEvent.getPeriods();
                Objects.requireNonNull(viewModel2);
                Intrinsics.checkNotNullParameter(iterable, "filterList");
                MutableLiveData filters = viewModel2.getFilters();
                // Each period becomes one entry through the events mapper, in iteration order; an
                // empty period list still publishes an empty filter list.
                ArrayList arrayList = new ArrayList();
                for (Event event : iterable) {
                    arrayList.add(viewModel2.getEventsMapper().map(event.getId(), event.getName()));
                }
                filters.setValue(arrayList);
                // Clearing the selection after replacing the filters stops a filter from the
                // previous section from staying selected.
                viewModel2.getSelectedFilter().setValue(null);
                return;
            case 1:
                CombinedFeedFragment combinedFeedFragment2 = this.fragment;
                IdName idName = (IdName) obj;
                Intrinsics.checkNotNullParameter(combinedFeedFragment2, "this$0");
                Resource<Object> current = combinedFeedFragment2.getViewModel().getFeedResource().getValue();
                // A filter choice is applied only when the feed resource has a value that is not
                // Loading; while loading, or before any value arrives, the choice is dropped
                // rather than queued.
                if (current != null) {
                    if (current instanceof Resource.Loading) {
                        resource = null;
                    } else {
                        resource = current;
                    }
                    if (resource != null) {
                        combinedFeedFragment2.getViewModel().selectFilter(idName);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                CombinedFeedFragment combinedFeedFragment3 = this.fragment;
                PagedList pagedFeedItems = (PagedList) obj;
                Intrinsics.checkNotNullParameter(combinedFeedFragment3, "this$0");
                combinedFeedFragment3.getAdapter().submitList(pagedFeedItems);
                ((CombinedFeedFragmentBinding) combinedFeedFragment3.getBinding()).feedRecyclerView.scrollToPosition(0);
                return;
            default:
                CombinedFeedFragment combinedFeedFragment4 = this.fragment;
                Resource resource2 = (Resource) obj;
                Intrinsics.checkNotNullParameter(combinedFeedFragment4, "this$0");
                if (!(resource2 instanceof Resource.Loading)) {
                    combinedFeedFragment4.getViewModel().feedState.contentLoaded.setValue(Boolean.TRUE);
                    ViewGroup viewGroup = ((CombinedFeedFragmentBinding) combinedFeedFragment4.getBinding()).feedRecyclerView;
                    Collection currentList = combinedFeedFragment4.getAdapter().getCurrentList();
                    // The list is shown only when the adapter currently holds at least one item; a
                    // null or empty list hides it with GONE, so it takes no space.
                    viewGroup.setVisibility(!(currentList == null || currentList.isEmpty()) ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
        }
    }
}
