/*
 * Applies folder-loading results to DocumentsListViewModel, and the type field chooses the branch.
 * Branch 0 handles the root listing: it gives the loaded folder id -1 and replaces the folder
 * stack with that folder alone. Branches 1 and 2 append a newly loaded folder to the current
 * folders; 1 first drops any entry with id -2, and 2 skips folders already present. Any other type
 * passes a DocumentsFolder to loadFolder. Every branch that updates the folder stack uses
 * setValue, so it must run on the main thread, while the other fields are posted.
 */
package app.documents.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.documents.model.DocumentsFolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.network.resource.Resource;

public final class DocumentsViewModelObserver implements Observer {
    public final int type;
    public final DocumentsListViewModel viewModel;

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        List<DocumentsFolder> list = null;
        switch (type) {
            case 0: {
                DocumentsListViewModel viewModel = this.viewModel;
                Resource loadedFolderResult = (Resource) obj;
                // A Success must carry a folder, because setId is called on it without a null
                // check. The id -1 is the root marker that DocumentsObserver checks for.
                if (loadedFolderResult instanceof Resource.Success) {
                    DocumentsFolder value = (DocumentsFolder) loadedFolderResult.getData();
                    DocumentsFolder item = value;
                    item.setId(-1L);
                    // The stack is replaced rather than appended to, so loading the root discards
                    // any deeper path.
                    viewModel.getFolderStack().setValue(new ArrayList<>(Arrays.asList(value)));
                    viewModel.getSelectedFolderId().postValue(item.getId());
                    // A new Success wraps the same folder, which now carries id -1.
                    viewModel.getSelectedDocumentResult().postValue(new Resource.Success<>(value, null, 0));
                } else {
                    // Loading and Failure results are passed on unchanged.
                    viewModel.getSelectedDocumentResult().postValue(loadedFolderResult);
                }
                // Loaded is true for Success and Failure, and false only while Loading.
                viewModel.isLoaded().postValue(Boolean.valueOf(!(loadedFolderResult instanceof Resource.Loading)));
                return;
            }
            case 1: {
                DocumentsListViewModel viewModel2 = this.viewModel;
                Resource loadedFolderResult2 = (Resource) obj;
                // Loading results are ignored entirely, and loaded is left as it is.
                if (!(loadedFolderResult2 instanceof Resource.Loading)) {
                    MutableLiveData<List<DocumentsFolder>> mutableLiveData = viewModel2.getFolderStack();
                    List<DocumentsFolder> value2 = viewModel2.getCurrentFolders();
                    // Finds the first folder with id -2, which the new data replaces. Example:
                    // [root -1, A 5, P -2] with B loaded becomes [root -1, A 5, B].
                    Iterator values = value2.iterator();
                    Object documentsItem = null;
                    while (true) {
                        if (!values.hasNext()) {
                            break;
                        }
                        Object next = values.next();
                        if (((DocumentsFolder) next).getId() == -2) {
                            documentsItem = next;
                            break;
                        }
                    }
                    // The loaded folder is appended at the end whether or not a match was found.
                    // Failure data must also carry a folder, because its id is read below.
                    DocumentsFolder item2 = (DocumentsFolder) documentsItem;
                    if (item2 != null) {
                        value2.remove(item2);
                        value2.add((DocumentsFolder) loadedFolderResult2.getData());
                    } else {
                        value2.add((DocumentsFolder) loadedFolderResult2.getData());
                    }
                    // The list that was just changed is set back on the stack, so its observers
                    // are notified.
                    mutableLiveData.setValue(value2);
                    viewModel2.getSelectedDocumentResult().postValue(new Resource.Success<>((DocumentsFolder) loadedFolderResult2.getData(), null, 0));
                    viewModel2.getSelectedFolderId().postValue(((DocumentsFolder) loadedFolderResult2.getData()).getId());
                    // Loaded is set to true for Failure as well as for Success.
                    viewModel2.isLoaded().postValue(Boolean.TRUE);
                    return;
                }
                return;
            }
            case 2: {
                DocumentsListViewModel viewModel3 = this.viewModel;
                Resource loadedFolderResult3 = (Resource) obj;
                // A Success folder is appended only if the list does not already contain it by
                // equals. A duplicate changes nothing, not even the selected id.
                if (loadedFolderResult3 instanceof Resource.Success) {
                    DocumentsFolder item3 = (DocumentsFolder) loadedFolderResult3.getData();
                    List<DocumentsFolder> value3 = viewModel3.getCurrentFolders();
                    List<DocumentsFolder> list3 = value3;
                    if (list3.contains(item3)) {
                        value3 = null;
                    }
                    if (value3 != null) {
                        value3.add(item3);
                        viewModel3.getSelectedFolderId().postValue(item3.getId());
                        viewModel3.getFolderStack().setValue(value3);
                    }
                }
                // A Failure whose folder is already present does nothing. Otherwise the folder is
                // appended if it is non-null with an id other than 0, and the stack is set even
                // when nothing was appended.
                if (loadedFolderResult3 instanceof Resource.Failure) {
                    DocumentsFolder item4 = (DocumentsFolder) loadedFolderResult3.getData();
                    Resource.Failure failure = (Resource.Failure) loadedFolderResult3;
                    List<DocumentsFolder> value4 = viewModel3.getCurrentFolders();
                    if (!value4.contains(item4)) {
                        list = value4;
                    }
                    if (list != null) {
                        if (item4 != null && item4.getId() != 0) {
                            list.add(item4);
                            viewModel3.getSelectedFolderId().postValue(item4.getId());
                        }
                        viewModel3.getFolderStack().setValue(list);
                    }
                }
                // Loaded becomes true for every result except Loading.
                viewModel3.isLoaded().postValue(Boolean.valueOf(!(loadedFolderResult3 instanceof Resource.Loading)));
                return;
            }
            // Any type above 2 receives a folder and asks the view model to load it.
            default: {
                DocumentsListViewModel viewModel4 = this.viewModel;
                DocumentsFolder folder = (DocumentsFolder) obj;
                viewModel4.loadFolder(folder);
                return;
            }
        }
    }

    public DocumentsViewModelObserver(DocumentsListViewModel documentsListViewModel, int type) {
        this.type = type;
        this.viewModel = documentsListViewModel;
    }
}
