/*
 * Lists the notifications in pages, refreshes them on a pull, and keeps the pull spinner in step
 * with the load. initViews attaches the adapter and the refresh listener, then observes three view
 * model streams, each through a NotificationsObserver given its own number. A data observer on the
 * adapter replays the network state whenever rows are inserted, and a last observer stops the
 * spinner once a load has ended.
 */
package com.branelor.media.notifications.ui

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.network.resource.Resource
import app.notifications.NotificationsAdapter
import app.notifications.NotificationsObserver
import app.notifications.NotificationsViewModel
import app.ui.ViewModelFragment
import com.branelor.reno610.R
import notificationsbinding.FragmentNotificationsBinding

/**
 * The selected school's notifications, page by page, pulled down to refresh.
 */
class NotificationsFragment : ViewModelFragment<FragmentNotificationsBinding>() {

    private val notificationsViewModel: NotificationsViewModel by viewModels { viewModelFactory }

    lateinit var adapter: NotificationsAdapter

    override fun getLayoutResId(): Int = R.layout.fragment_notifications

    override fun getViewModel(): NotificationsViewModel = notificationsViewModel

    /**
     * The adapter must be set before the observers run, since they reach it through this fragment.
     */
    override fun initViews() {
        adapter = NotificationsAdapter()
        binding.recyclerView.adapter = adapter
        // A pull only asks the view model to reload; the spinner is turned off further down, when
        // networkState leaves Loading.
        binding.listContainer.setOnRefreshListener { notificationsViewModel.refresh() }
        notificationsViewModel.pagedList.observe(viewLifecycleOwner, NotificationsObserver(this, 0))
        notificationsViewModel.district.observe(viewLifecycleOwner, NotificationsObserver(this, 1))
        notificationsViewModel.networkState.observe(viewLifecycleOwner, NotificationsObserver(this, 2))
        // The load's end may come before its items reach the list: both decide what shows.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Uses number 2, the same number given to the networkState observer, so inserting rows
            // replays that observer's handling with the current state, which may be null before
            // any load.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                NotificationsObserver(this@NotificationsFragment, 2).onChanged(notificationsViewModel.networkState.value)
        })
        // Any state other than Loading, success and failure alike, ends the pull spinner.
        notificationsViewModel.networkState.observe(viewLifecycleOwner) {
            if (it !is Resource.Loading) binding.listContainer.isRefreshing = false
        }
    }
}
