/*
 * Reacts to LiveData changes for the documents screen, and the type field picks one of three
 * behaviours inside onChanged. When a documents notification names a different organization from
 * the one the view model has stored, the view model is reset and its folder stack is subscribed to
 * a fresh folder flow, whose results go to DocumentsViewModelObserver type 0. A loaded folder
 * result is flattened into the item list the adapter shows, the breadcrumb tabs are brought in
 * line with the view model's current folders, and a SelectLastTabTask is relaunched. A Boolean
 * loaded flag switches the shared loading indicator on or off.
 */
package app.documents.ui;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.ListAdapter;

import app.documents.model.DocumentsFolder;
import app.documents.model.DocumentsItem;
import app.documents.repository.DocumentsDataSources;
import app.documents.repository.DocumentsListFlow;

import com.branelor.app.documents.ui.DocumentsFragment;
import com.google.android.material.tabs.TabLayout;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import databinding.FragmentDocumentsBinding;

import app.main.activity.MainActivityViewModel;
import app.organization.model.NotificationEvent;
import app.organization.model.NotificationType;
import app.organization.model.OrganizationInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import mapping.ResultMapper;

import app.network.resource.Resource;

/**
 * One observer class serves three kinds of LiveData, so it must be built with the type that
 * matches the LiveData it observes, because onChanged casts the value according to that type.
 */
public final class DocumentsObserver implements Observer {
    /**
     * A type of 0 expects a NotificationEvent, 1 expects a Resource of DocumentsFolder, and any
     * other value expects a Boolean.
     */
    public final int type;
    /**
     * The fragment whose view model, binding, adapter and tab job the branches read or change.
     */
    public final DocumentsFragment fragment;

    /**
     * Dispatches on type. orgName starts as the empty string, so a missing organization or name
     * compares and displays as empty.
     */
    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        String orgName = "";
        switch (type) {
            case 0: {
                DocumentsFragment documentsFragment = this.fragment;
                NotificationEvent notificationEvent = (NotificationEvent) obj;
                // Events of any other notification type are turned into null here, so only
                // DOCUMENTS events go on.
                if (!(notificationEvent.getType() == NotificationType.DOCUMENTS)) {
                    notificationEvent = null;
                }
                if (notificationEvent != null) {
                    DocumentsListViewModel viewModel = documentsFragment.getViewModel();
                    // The organization name comes from the organizations LiveData and falls back
                    // to an empty string when no organization or no name is set.
                    OrganizationInfo organization = documentsFragment.getViewModel().getOrganizationsLive().getValue();
                    if (organization != null) {
                        String str = organization.getName();
                        if (str != null) {
                            orgName = str;
                        }
                    }
                    Objects.requireNonNull(viewModel);
                    // Only a change of organization triggers a reload, and a repeated event for
                    // the same name does nothing. The comparison uses getValue, so a name posted
                    // by an earlier event is seen only after that post has been delivered on the
                    // main thread.
                    if (!Objects.equals(orgName, viewModel.getOrganizationName().getValue())) {
                        viewModel.getOrganizationName().postValue(orgName);
                        // Loaded is set to false first, so the loading indicator shows until
                        // DocumentsViewModelObserver type 0 reports a result that is not Loading.
                        viewModel.isLoaded().postValue(Boolean.FALSE);
                        MediatorLiveData<List<DocumentsFolder>> mediatorLiveData = viewModel.getFolderStack();
                        DocumentsDataSources documentsDataSources = viewModel.getDocumentsRepository();
                        Objects.requireNonNull(documentsDataSources);
                        // Each reload adds one more source to the folder stack. The flow of a new
                        // DocumentsListFlow is turned into LiveData, mapped by ResultMapper, and
                        // handled by DocumentsViewModelObserver type 0. A MediatorLiveData only
                        // passes source values on while it has an active observer.
                        mediatorLiveData.addSource(Transformations.map(FlowLiveDataConversions.asLiveData(new DocumentsListFlow(documentsDataSources).flow), ResultMapper.INSTANCE), new DocumentsViewModelObserver(viewModel, 0));
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                DocumentsFragment documentsFragment = this.fragment;
                Resource<DocumentsFolder> loadedFolderResult = (Resource) obj;
                // Items are built only when data is present. A Failure that carries a folder
                // therefore fills the list here and then also shows a toast below.
                if (loadedFolderResult != null && loadedFolderResult.getData() != null) {
                    DocumentsFolder folder = loadedFolderResult.getData();
                    ArrayList<DocumentsItem> arrayList = new ArrayList<>();
                    Objects.requireNonNull(folder);
                    ArrayList arrayList3 = new ArrayList();
                    // Subfolders come first, then assets, and empty collections are skipped. Both
                    // getters must return non-null collections, because isEmpty is called on them.
                    Collection collection = folder.getFolders();
                    if (!(true ^ collection.isEmpty())) {
                        collection = null;
                    }
                    if (collection != null) {
                        arrayList3.addAll(collection);
                    }
                    Collection collection2 = folder.getAssets();
                    if (!(true ^ collection2.isEmpty())) {
                        collection2 = null;
                    }
                    if (collection2 != null) {
                        arrayList3.addAll(collection2);
                    }
                    arrayList.addAll(arrayList3);
                    // These are the view model's current folders, the breadcrumb path that the
                    // tabs mirror.
                    List<DocumentsFolder> list2 = documentsFragment.getViewModel().getCurrentFolders();
                    // an id of -1 marks the root folder
                    if (folder.getId() == -1) {
                        // In the root, each item is flagged as both parent folder and root
                        // directory, and no header row is added.
                        ArrayList arrayList4 = new ArrayList(arrayList.size());
                        for (DocumentsItem documentsItem2 : arrayList) {
                            documentsItem2.setParentFolder(true);
                            documentsItem2.setRootDirectory(true);
                            arrayList4.add(documentsItem2);
                        }
                    } else if (folder.getId() != -2) {
                        ArrayList arrayList5 = new ArrayList(arrayList.size());
                        for (DocumentsItem documentsItem3 : arrayList) {
                            documentsItem3.setChildFile(true);
                            arrayList5.add(Unit.INSTANCE);
                        }
                        folder.setParentFolder(true);
                        arrayList.add(0, folder);
                    }
                    // With no tabs yet, the strip is built from scratch: one tab titled with the
                    // selected organization's name, then one "/ name" tab for each current folder
                    // that has a name. Example: folders Reports and Q1 give [Org, / Reports, /
                    // Q1]. Unnamed folders get no tab, so the tab count can differ from the folder
                    // count.
                    if (((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs.getTabCount() == 0) {
                        TabLayout documentsTabs = ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs;
                        TabLayout.Tab tab = ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs.newTab();
                        NotificationEvent value = documentsFragment.getViewModel().getOrganizationSelectionLive().getValue();
                        String title;
                        // A missing selection or name gives an empty title instead of null.
                        if (value == null || (title = value.getName()) == null) {
                            title = "";
                        }
                        tab.setText(title);
                        documentsTabs.addTab(tab);
                        ArrayList arrayList6 = new ArrayList(list2.size());
                        for (DocumentsFolder documentsFolder : list2) {
                            String folderName = documentsFolder.getName();
                            Unit unit;
                            if (folderName != null) {
                                TabLayout documentsTabs2 = ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs;
                                TabLayout.Tab tab2 = ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs.newTab();
                                tab2.setText("/ " + folderName);
                                unit = Unit.INSTANCE;
                                documentsTabs2.addTab(tab2);
                            } else {
                                unit = null;
                            }
                            arrayList6.add(unit);
                        }
                    } else {
                        // Otherwise, trailing tabs are dropped until there are no more tabs than
                        // current folders. Example: 5 tabs and 3 folders removes two tabs and
                        // leaves 3.
                        while (((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs.getTabCount() > list2.size()) {
                            TabLayout documentsTabs3 = ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs;
                            int tabCount = ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs.getTabCount() - 1;
                            // Removing the last tab renumbers the others and, when it was
                            // selected, selects the one before it.
                            documentsTabs3.removeTabAt(tabCount);
                        }
                        // If the folder list is still longer than the tab strip, exactly one tab
                        // is added, for its last folder, even when the list is several entries
                        // longer. Example: 2 tabs and 3 folders adds "/ " plus the third folder's
                        // name.
                        if (!(list2.size() > ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs.getTabCount())) {
                            list2 = null;
                        }
                        if (list2 != null) {
                            TabLayout documentsTabs4 = ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs;
                            TabLayout.Tab tab4 = ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs.newTab();
                            tab4.setText("/ " + list2.get(list2.size() - 1).getName());
                            documentsTabs4.addTab(tab4);
                        }
                    }
                    // A tab selection still running from a previous result is cancelled, so only
                    // the newest result's SelectLastTabTask runs.
                    Job countDownJob = documentsFragment.getTabChangeCountDownJob();
                    if (countDownJob != null && countDownJob.isActive()) {
                        Job countDownJob2 = documentsFragment.getTabChangeCountDownJob();
                        countDownJob2.cancel(null);
                    }
                    // The job runs on the main dispatcher in a fresh scope that is not tied to the
                    // fragment's lifecycle. Its handle is stored so the next result can cancel it.
                    documentsFragment.setTabChangeCountDownJob(BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (scope, continuation) -> new SelectLastTabTask(documentsFragment).run(continuation)));
                    ListAdapter adapter = documentsFragment.getAdapter();
                    // The list is submitted again only when its contents differ by equals or its
                    // size differs. Example: a current list [A, B] and a new list [B, A] contain
                    // the same items and have the same size, so the new order is not submitted.
                    if (!adapter.getCurrentList().containsAll(arrayList) || documentsFragment.getAdapter().getCurrentList().size() != arrayList.size()) {
                        ListAdapter adapter2 = documentsFragment.getAdapter();
                        adapter2.submitList(arrayList);
                    }
                    ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsList.setVisibility(arrayList.isEmpty() ? View.GONE : View.VISIBLE);
                    ((FragmentDocumentsBinding) documentsFragment.getBinding()).emptyView.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
                }
                // A Failure shows its message as a short toast, or empty text when it has no
                // message, because orgName is still empty in this branch.
                if (loadedFolderResult instanceof Resource.Failure) {
                    Object data = loadedFolderResult.getData();
                    String message = ((Resource.Failure) loadedFolderResult).getMessage();
                    DocumentsFolder failedFolder = (DocumentsFolder) data;
                    Toast.makeText(documentsFragment.requireContext(), message != null ? message : orgName, 0).show();
                }
                return;
            }
            // Any type other than 0 and 1 expects a Boolean here.
            default: {
                DocumentsFragment documentsFragment = this.fragment;
                Boolean it = (Boolean) obj;
                // Loaded hides the app's loading bar and not loaded shows it. A null value
                // throws when unboxed.
                if (it.booleanValue()) {
                    ((MainActivityViewModel) documentsFragment.sharedViewModel.getValue()).setLoading(false);
                } else {
                    ((MainActivityViewModel) documentsFragment.sharedViewModel.getValue()).setLoading(true);
                }
                return;
            }
        }
    }

    /**
     * Takes the fragment and the branch selector, and both stay fixed for the observer's lifetime.
     */
    public DocumentsObserver(DocumentsFragment documentsFragment, int type) {
        this.type = type;
        this.fragment = documentsFragment;
    }
}
