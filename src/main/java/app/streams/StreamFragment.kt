/*
 * Shows the selected class's stream in a paged list, fed by StreamsViewModel. Each new paged list
 * from the view model is handed to the adapter. The three filter buttons all go through filter,
 * which updates the view model's filter state and reloads the stream.
 */
package app.streams

import androidx.fragment.app.viewModels
import app.classroom.dto.StreamFilter
import app.databinding.StreamFragmentBinding
import app.ui.ViewModelFragment
import com.branelor.reno610.R

/**
 * The selected class's stream of posts, page by page, all of them or those of one type.
 */
class StreamFragment : ViewModelFragment<StreamFragmentBinding>() {

    /**
     * Scoped to this fragment and built by the viewModelFactory that the base class provides.
     */
    private val streamsViewModel: StreamsViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.stream_fragment

    override fun getViewModel(): StreamsViewModel = streamsViewModel

    override fun initViews() {
        val adapter = StreamsAdapter(streamsViewModel)
        binding.streams.adapter = adapter
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed, even
        // if the fragment itself lives on.
        streamsViewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // The empty observer still makes classesList active, and LiveData only delivers updates
        // while something observes it.
        streamsViewModel.classesList.observe(viewLifecycleOwner) {}
        binding.all.setOnClickListener { filter(StreamFilter.All) }
        binding.announcements.setOnClickListener { filter(StreamFilter.Announcements) }
        binding.assignments.setOnClickListener { filter(StreamFilter.Assignment) }
    }

    /**
     * The index is stored and then published through mutableFilter. The stream type is given to
     * the data source factory before invalidateStreams runs, so whatever the invalidation triggers
     * finds the new type already in place.
     */
    private fun filter(filter: StreamFilter) {
        streamsViewModel.selectedFilter = streamsViewModel.mapper.toFilterIndex(filter)
        streamsViewModel.mutableFilter.value = streamsViewModel.selectedFilter
        streamsViewModel.streamsDataSourceFactory.streamType = filter
        streamsViewModel.invalidateStreams()
    }
}
