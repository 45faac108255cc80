/*
 * Sets up a toolbar search and a list whose rows are either folders or files, and leaves the rest
 * to the view model. Its selection, result and loading streams each go to a DocumentsObserver told
 * apart by an index. Taps call back into the view model to open or pop folders, or navigate to a
 * file's detail or share. Back asks the view model to pop a folder first and hands the press on
 * only when none is popped. The adapter and search fields are lateinit and are filled only in
 * initViews.
 */
package com.branelor.app.documents.ui

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.documents.model.DocumentsFolder
import app.documents.model.DocumentsItem
import app.documents.ui.DocumentRowHolder
import app.documents.ui.DocumentsListViewModel
import app.documents.ui.DocumentsObserver
import app.documents.ui.DocumentsSearchListener
import app.documents.ui.FolderRowHolder
import app.documents.ui.ToDocumentsDetailAction
import app.documents.ui.ToDocumentsShareAction
import app.main.activity.MainActivityViewModel
import app.ui.ViewModelFragment
import com.branelor.app.documents.provider.domain.models.DocumentsFile
import com.branelor.reno610.R
import databinding.DocumentRowBinding
import databinding.FolderRowBinding
import databinding.FragmentDocumentsBinding
import kotlinx.coroutines.Job

/**
 * The documents section: a folder's folders and files, a tab a folder open, a search of the
 * section's files; a file opens its detail, its share button the share sheet.
 */
class DocumentsFragment : ViewModelFragment<FragmentDocumentsBinding>() {

    val vm: DocumentsListViewModel by viewModels { viewModelFactory }

    /**
     * The field holds the lazy delegate itself, not the activity-scoped view model; the view model
     * is created on the first read of its value.
     */
    @JvmField
    val sharedViewModel = activityViewModels<MainActivityViewModel> { viewModelFactory }

    var tabChangeCountDownJob: Job? = null
    var textChangeCountDownJob: Job? = null

    lateinit var adapter: ListAdapter<DocumentsItem, RecyclerView.ViewHolder>
    lateinit var searchView: SearchView
    lateinit var searchMenuItem: MenuItem

    override fun getLayoutResId(): Int = R.layout.fragment_documents

    override fun getViewModel(): DocumentsListViewModel = vm

    override fun initViews() {
        binding.toolbar.inflateMenu(R.menu.documents_menu)
        searchMenuItem = binding.toolbar.menu.findItem(R.id.documents_menu_search)
        searchView = searchMenuItem.actionView as SearchView
        searchView.setOnQueryTextListener(DocumentsSearchListener(this))
        adapter = ItemsAdapter()
        binding.documentsList.adapter = adapter
        // The school's name, which the section's observer compares, is kept while the screen shows.
        vm.organizationsLive.observe(viewLifecycleOwner) {}
        vm.organizationSelectionLive.observe(viewLifecycleOwner, DocumentsObserver(this, 0))
        vm.selectedDocumentResult.observe(viewLifecycleOwner, DocumentsObserver(this, 1))
        vm.isLoaded.observe(viewLifecycleOwner, DocumentsObserver(this, 2))
        // Back closes the folder shown before it leaves the section.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (!vm.popFolder()) {
                // Disabling the callback first keeps the dispatcher from routing this same press
                // back here, so it reaches the activity's own handling.
                isEnabled = false
                requireActivity().onBackPressed()
            }
        }
    }

    /** Folders open on a tap (the folder shown, at the top, goes back up); files open their detail. */
    private inner class ItemsAdapter : ListAdapter<DocumentsItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<DocumentsItem>() {
        /**
         * Sameness is decided by identity, so a reloaded list of equal but new objects counts as
         * every row removed and inserted.
         */
        override fun areItemsTheSame(oldItem: DocumentsItem, newItem: DocumentsItem) = oldItem === newItem
        override fun areContentsTheSame(oldItem: DocumentsItem, newItem: DocumentsItem) = oldItem == newItem
    }) {
        // Type 0 is a folder row and 1 a file row; onCreateViewHolder relies on the same two
        // numbers.
        override fun getItemViewType(position: Int) = if (getItem(position) is DocumentsFolder) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) FolderRowHolder(FolderRowBinding.inflate(inflater, parent, false))
            else DocumentRowHolder(DocumentRowBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = getItem(position)) {
                is DocumentsFolder -> (holder as FolderRowHolder).binding.run {
                    // A parent folder that is not the root is the one open: it gets the back mark
                    // and pops on tap. A root folder flagged as parent loads like any other
                    // folder.
                    val current = item.parentFolder && !item.rootDirectory
                    name.text = if (current) "‹ ${item.name}" else item.name
                    root.setOnClickListener { if (current) vm.popFolder() else vm.loadFolder(item) }
                }
                is DocumentsFile -> (holder as DocumentRowHolder).binding.run {
                    name.text = item.fileName
                    size.text = item.fileSize
                    // Both taps navigate with the file as the argument, which the detail and share
                    // screens read back.
                    root.setOnClickListener { findNavController().navigate(ToDocumentsDetailAction(item)) }
                    share.setOnClickListener { findNavController().navigate(ToDocumentsShareAction(item)) }
                }
            }
        }
    }
}
