package app.documents.ui;

import android.widget.Toast;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.s0_2;
import androidx.navigation.z_2;
import androidx.recyclerview.widget.w_2;

import app.documents.model.DocumentsFolder;
import app.documents.model.DocumentsItem;
import app.documents.repository.DocumentsDataSources;
import app.documents.repository.DocumentsListFlow;

import collections.CollectionsUtils;
import collections.IterableUtils;

import com.branelor.app.documents.ui.DocumentsFragment;
import com.google.android.material.tabs.TabLayout;

import common.Unit;

import coroutines.BackgroundJob;

import databinding.FragmentDocumentsBinding;

import dispatch.MainDispatcher;

import event.NotificationEvent;
import event.NotificationType;
import event.OrganizationInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import launcher.JobLauncher;

import main.MainViewModel;

import mapping.ResultMapper;

import pool.ObjectPool;

import resource.Resource;

/**
 * One observer class serves three sources, selected by type. 0 takes notification events, 1 takes
 * folder results, and any other value takes a Boolean.
 */
public final class DocumentsObserver implements Observer {
    public final int type;
    public final DocumentsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        String orgName = "";
        switch (type) {
            case 0: {
                DocumentsFragment documentsFragment = this.fragment;
                NotificationEvent notificationEvent = (NotificationEvent) obj;
                // Events of any type other than DOCUMENTS are ignored.
                if (!(notificationEvent.type == NotificationType.DOCUMENTS)) {
                    notificationEvent = null;
                }
                if (notificationEvent != null) {
                    DocumentsListViewModel viewModel = documentsFragment.getViewModel();
                    // A missing organization or a null name leaves orgName as "", and "" is
                    // compared like any other name.
                    OrganizationInfo organization = documentsFragment.getViewModel().organization.d();
                    if (organization != null) {
                        String str = organization.name;
                        if (str != null) {
                            orgName = str;
                        }
                    }
                    Objects.requireNonNull(viewModel);
                    // A new source is added to folders only when the organization name changes.
                    // This stops repeated DOCUMENTS events for the same organization from stacking
                    // sources. isLoaded is set to false before the reload starts.
                    if (!Objects.equals(orgName, viewModel.organizationName.d())) {
                        viewModel.organizationName.j(orgName);
                        viewModel.isLoaded.j(Boolean.FALSE);
                        MediatorLiveData<List<DocumentsFolder>> mediatorLiveData = viewModel.folders;
                        DocumentsDataSources documentsDataSources = viewModel.dataSources;
                        Objects.requireNonNull(documentsDataSources);
                        mediatorLiveData.addSource(s0_2.b(androidx.lifecycle.o_2.a(new DocumentsListFlow(documentsDataSources).flow, null, 0L, 3), ResultMapper.INSTANCE), new DocumentsViewModelObserver(viewModel, 0));
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                DocumentsFragment documentsFragment = this.fragment;
                Resource<DocumentsFolder> termResult = (Resource) obj;
                // A null result skips the list update, but the Failure check below still runs.
                if (termResult != null && termResult.getData() != null) {
                    DocumentsFolder folder = termResult.getData();
                    ArrayList<DocumentsItem> arrayList = new ArrayList<>();
                    Objects.requireNonNull(folder);
                    ArrayList arrayList3 = new ArrayList();
                    Collection collection = folder.folders;
                    // Subfolders come before assets in the list that is shown. An empty list adds
                    // nothing.
                    if (!(true ^ collection.isEmpty())) {
                        collection = null;
                    }
                    if (collection != null) {
                        arrayList3.addAll(collection);
                    }
                    Collection collection2 = folder.assets;
                    if (!(true ^ collection2.isEmpty())) {
                        collection2 = null;
                    }
                    if (collection2 != null) {
                        arrayList3.addAll(collection2);
                    }
                    arrayList.addAll(arrayList3);
                    List<DocumentsFolder> list2 = documentsFragment.getViewModel().getFolderList();
                    // an id of -1 marks the root folder
                    if (folder.getId() == -1) {
                        // Root items are changed in place. arrayList4 is only a by-product.
                        ArrayList arrayList4 = new ArrayList(CollectionsUtils.sizeOrDefault(arrayList, 10));
                        for (DocumentsItem documentsItem2 : arrayList) {
                            documentsItem2.setParentFolder(true);
                            documentsItem2.setRootDirectory(true);
                            arrayList4.add(documentsItem2);
                        }
                    } else if (folder.getId() != -2) {
                        ArrayList arrayList5 = new ArrayList(CollectionsUtils.sizeOrDefault(arrayList, 10));
                        for (DocumentsItem documentsItem3 : arrayList) {
                            documentsItem3.setChildFile(true);
                            arrayList5.add(Unit.INSTANCE);
                        }
                        folder.setParentFolder(true);
                        arrayList.add(0, folder);
                    }
                    // When there are no tabs yet, the row is built from scratch. It gets one tab
                    // for the current event title (or "") and then one "/ name" tab per folder in
                    // folderList. Folders with a null name get no tab.
                    if (((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs.getTabCount() == 0) {
                        TabLayout documentsTabs = ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs;
                        TabLayout.Tab tab = ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs.h();
                        NotificationEvent value = documentsFragment.getViewModel().currentEvent.d();
                        String title;
                        if (value == null || (title = value.title) == null) {
                            title = "";
                        }
                        tab.f(title);
                        documentsTabs.a(tab, documentsTabs.q.isEmpty());
                        ArrayList arrayList6 = new ArrayList(CollectionsUtils.sizeOrDefault(list2, 10));
                        for (DocumentsFolder documentsFolder : list2) {
                            String folderName = documentsFolder.name;
                            Unit unit;
                            if (folderName != null) {
                                TabLayout documentsTabs2 = ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs;
                                TabLayout.Tab tab2 = ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs.h();
                                tab2.f("/ " + folderName);
                                unit = Unit.INSTANCE;
                                documentsTabs2.a(tab2, documentsTabs2.q.isEmpty());
                            } else {
                                unit = null;
                            }
                            arrayList6.add(unit);
                        }
                    } else {
                        // Otherwise tabs are removed from the end, one at a time, until their
                        // count is no more than the size of folderList.
                        while (((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs.getTabCount() > list2.size()) {
                            TabLayout documentsTabs3 = ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs;
                            int tabCount = ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs.getTabCount() - 1;
                            TabLayout.Tab tab3 = documentsTabs3.r;
                            int selectedPosition = tab3 != null ? tab3.d : 0;
                            documentsTabs3.j(tabCount);
                            TabLayout.Tab remove = documentsTabs3.q.remove(tabCount);
                            if (remove != null) {
                                remove.b();
                                ((ObjectPool) TabLayout.h0).release(remove);
                            }
                            int size = documentsTabs3.q.size();
                            // Tabs after the removed index are renumbered so that each stored
                            // position matches its index.
                            for (int position = tabCount; position < size; position++) {
                                documentsTabs3.q.get(position).d = position;
                            }
                            if (selectedPosition == tabCount) {
                                documentsTabs3.k(documentsTabs3.q.isEmpty() ? null : documentsTabs3.q.get(Math.max(0, tabCount - 1)), true);
                            }
                        }
                        // At most one tab is added here, labelled with the last folder's name,
                        // even if the list outgrew the tabs by more than one.
                        if (!(list2.size() > ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs.getTabCount())) {
                            list2 = null;
                        }
                        if (list2 != null) {
                            TabLayout documentsTabs4 = ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs;
                            TabLayout.Tab tab4 = ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsTabs.h();
                            tab4.f("/ " + ((DocumentsFolder) IterableUtils.last(list2)).name);
                            documentsTabs4.a(tab4, documentsTabs4.q.isEmpty());
                        }
                    }
                    // A running countdown is cancelled before a new one is launched, so only one
                    // is active at a time.
                    BackgroundJob countDownJob = documentsFragment.tabChangeCountDownJob;
                    if (countDownJob != null && countDownJob.isActive()) {
                        BackgroundJob countDownJob2 = documentsFragment.tabChangeCountDownJob;
                        countDownJob2.cancel(null);
                    }
                    documentsFragment.tabChangeCountDownJob = JobLauncher.launch(z_2.a(MainDispatcher.dispatcher), null, 0, new TabChangeCountDown(documentsFragment, null), 3, null);
                    w_2 adapter = documentsFragment.adapter;
                    // The items are resubmitted only when their contents or size differ from what
                    // the adapter already holds.
                    if (!adapter.d.f.containsAll(arrayList) || documentsFragment.adapter.d.f.size() != arrayList.size()) {
                        w_2 adapter2 = documentsFragment.adapter;
                        adapter2.j(arrayList);
                    }
                    ((FragmentDocumentsBinding) documentsFragment.getBinding()).documentsList.setVisibility(arrayList.isEmpty() ? 8 : 0);
                    ((FragmentDocumentsBinding) documentsFragment.getBinding()).emptyView.setVisibility(arrayList.isEmpty() ? 0 : 8);
                }
                if (termResult instanceof Resource.Failure) {
                    Object data = termResult.getData();
                    String message = ((Resource.Failure) termResult).message;
                    DocumentsFolder failedFolder = (DocumentsFolder) data;
                    // The fallback is orgName, which this branch never assigns, so it is "" here.
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(documentsFragment.q0(), message != null ? message : orgName, 0).show();
                }
                return;
            }
            default: {
                DocumentsFragment documentsFragment = this.fragment;
                Boolean it = (Boolean) obj;
                // true turns the shared enabled flag off and false turns it on. A null value
                // throws when unboxed.
                if (it.booleanValue()) {
                    ((MainViewModel) documentsFragment.sharedViewModel.getValue()).enabled.j(Boolean.FALSE);
                } else {
                    ((MainViewModel) documentsFragment.sharedViewModel.getValue()).enabled.j(Boolean.TRUE);
                }
                return;
            }
        }
    }

    public DocumentsObserver(DocumentsFragment documentsFragment, int type) {
        this.type = type;
        this.fragment = documentsFragment;
    }
}
