/*
 * A single click listener class that runs eight different click actions across score lists, event
 * lists, forms and message screens, chosen by the kind value each constructor fixes. Every
 * constructor stores up to three captured objects in owner, target and holder, and onClick casts
 * them back to that constructor's parameter types, so which field holds what differs from kind to
 * kind. The actions range from expanding a row, to building and submitting a form answer body, to
 * dropping a recipient chip and looking up a chat thread, to queuing a message for resend or
 * revealing its timestamp.
 */
package app.athletics.ui;

import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import answers.FormAnswer;

import app.databinding2.MessageThreadBinding;
import app.events.ui.EventsAdapter;
import app.forms.details.AnswerOptionAdapter;
import app.messagethread.FindChatThread;
import app.ui.ConsumableEvent;
import app.ui.model.MessageUI;
import app.ui.model.RecipientUI;

import androidx.lifecycle.ViewModelKt;

import app.athletics.model.AthleticScore;
import app.calendar.model.CalendarEvent;
import app.forms.model.RadioButtonViewState;
import app.network.resource.Resource;

import com.branelor.media.forms.ui.FormsFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadViewModel;
import com.google.android.material.chip.Chip;

import formsmodel.FormModel;

import forms.FormFieldsBuilder;
import forms.FormsViewModel;
import forms.OnFormSubmitted;

import forms2.FormRepository;
import forms2.FormSubmitSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import messages.MessagesAdapter;
import messages.TimestampHideTask;

public final class ClickHandler implements View.OnClickListener {
    // selects which click action runs; set by the constructor that was used
    public final int kind;
    /**
     * Captured objects whose types depend on kind; the constructor that set kind shows which type
     * each field holds.
     */
    public final Object owner;
    public final Object target;
    public final Object holder;

    /**
     * Kind 4: a tap on a single-choice answer row.
     */
    public ClickHandler(AnswerOptionAdapter owner, RadioButtonViewState target, AnswerOptionAdapter.MultipleOptionViewHolder holder) {
        this.kind = 4;
        this.owner = owner;
        this.target = target;
        this.holder = holder;
    }

    /**
     * Kind 5: a tap on a multi-select answer row, handled the same way as kind 4 apart from the
     * view holder type.
     */
    public ClickHandler(AnswerOptionAdapter owner, RadioButtonViewState target, AnswerOptionAdapter.MultipleSelectionViewHolder holder) {
        this.kind = 5;
        this.owner = owner;
        this.target = target;
        this.holder = holder;
    }

    /**
     * Kind 3: the form submit button; only the builder and the form are read.
     */
    public ClickHandler(FormsFragment owner, FormFieldsBuilder target, FormModel holder) {
        this.kind = 3;
        this.owner = owner;
        this.target = target;
        this.holder = holder;
    }

    /**
     * Kind 6: a tap on a selected recipient's chip, which removes that recipient.
     */
    public ClickHandler(MessagesThreadFragment owner, RecipientUI target, Chip holder) {
        this.kind = 6;
        this.owner = owner;
        this.target = target;
        this.holder = holder;
    }

    /**
     * Kind 7: here the message is the owner and the adapter is the holder, the reverse of the
     * adapter-first order that the other constructors use.
     */
    public ClickHandler(MessageUI owner, MessagesAdapter.OutgoingMessageViewHolder target, MessagesAdapter holder) {
        this.kind = 7;
        this.owner = owner;
        this.target = target;
        this.holder = holder;
    }

    /**
     * Kind 1: expands or collapses an event row.
     */
    public ClickHandler(EventsAdapter owner, CalendarEvent target, EventsAdapter.EventViewHolder holder) {
        this.kind = 1;
        this.owner = owner;
        this.target = target;
        this.holder = holder;
    }

    /**
     * Kind 0: expands or collapses a score row.
     */
    public ClickHandler(AthleticsListAdapter owner, AthleticScore target, AthleticsListAdapter.AthleticsViewHolder holder) {
        this.kind = 0;
        this.owner = owner;
        this.target = target;
        this.holder = holder;
    }

    /**
     * Kind 2: shows or hides a group of checkboxes and updates the arrow image.
     */
    public ClickHandler(FormFieldsBuilder owner, LinearLayout target, ImageView holder) {
        this.kind = 2;
        this.owner = owner;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        int i3 = 1;
        int i4 = 8;
        switch (i) {
            case 0:
                AthleticsListAdapter this$0 = (AthleticsListAdapter) this.owner;
                AthleticScore athleticScore = (AthleticScore) this.target;
                AthleticsListAdapter.AthleticsViewHolder holder = (AthleticsListAdapter.AthleticsViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(athleticScore, "$athleticScore");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // Starting the delayed transition on the whole RecyclerView before any view
                // changes lets the framework animate both this row's change in size and the shift
                // of the rows around it.
                TransitionManager.beginDelayedTransition(this$0.recyclerView, null);
                // The expanded flag lives on the AthleticScore model rather than on the view
                // holder, and each click flips it.
                boolean z = !athleticScore.expanded;
                athleticScore.expanded = z;
                holder.binding.expandedDetails.setVisibility(z ? View.VISIBLE : View.GONE);
                // When expanded, the description shows every line; when collapsed it is clipped to
                // 2, and the arrow turns to 180 or back to 0 degrees over 300 ms.
                holder.binding.scoreDescription.setMaxLines(z ? Integer.MAX_VALUE : 2);
                holder.binding.expandArrow.animate().rotation(z ? 180.0f : 0.0f).setDuration(300).start();
                return;
            case 1:
                EventsAdapter this$02 = (EventsAdapter) this.owner;
                CalendarEvent item = (CalendarEvent) this.target;
                EventsAdapter.EventViewHolder holder2 = (EventsAdapter.EventViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(holder2, "$holder");
                TransitionManager.beginDelayedTransition(this$02.recyclerView);
                // Same toggle as case 0, except that both the title and the description switch
                // between unlimited lines and 2 lines.
                boolean z2 = !item.expanded;
                item.expanded = z2;
                holder2.binding.titleText.setMaxLines(z2 ? Integer.MAX_VALUE : 2);
                holder2.binding.descriptionText.setMaxLines(z2 ? Integer.MAX_VALUE : 2);
                holder2.binding.detailsContainer.setVisibility(z2 ? View.VISIBLE : View.GONE);
                holder2.binding.expandArrow.animate().rotation(z2 ? 180.0f : 0.0f).setDuration(300).start();
                return;
            case 2:
                FormFieldsBuilder this$03 = (FormFieldsBuilder) this.owner;
                LinearLayout checkboxContainer = (LinearLayout) this.target;
                ImageView ivExpandCollapse = (ImageView) this.holder;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(checkboxContainer, "$checkboxContainer");
                Intrinsics.checkNotNullParameter(ivExpandCollapse, "$ivExpandCollapse");
                TransitionManager.beginDelayedTransition(this$03.container);
                // Visibility 0 is VISIBLE, so a visible container gets 8 (GONE) and a hidden one
                // gets 0; the toggle is symmetric.
                if (checkboxContainer.getVisibility() != 0) {
                    i4 = 0;
                }
                checkboxContainer.setVisibility(i4);
                // Visibility is read after the change: i3 stays 1 when the container is now shown
                // and becomes -1 when it is hidden, which flips the sign of the single state
                // value; the true argument merges that state with the view's base drawable state.
                if (checkboxContainer.getVisibility() != 0) {
                    i3 = -1;
                }
                ivExpandCollapse.setImageState(new int[]{i3 * 16842912}, true);
                return;
            case 3:
                FormsFragment this$04 = (FormsFragment) this.owner;
                FormFieldsBuilder formsBuilder = (FormFieldsBuilder) this.target;
                FormModel form = (FormModel) this.holder;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter(formsBuilder, "$formsBuilder");
                FormsViewModel formsViewModel = this$04.getViewModel();
                ArrayList<FormAnswer> results = formsBuilder.results;
                String submitFormUrl = form.submitFormUrl;
                Objects.requireNonNull(formsViewModel);
                Intrinsics.checkNotNullParameter(results, "results");
                Intrinsics.checkNotNullParameter(submitFormUrl, "submitFormUrl");
                // The loading flag and submitState are set to Loading before the request is built,
                // so observers see progress before any network work starts.
                formsViewModel.loading.setValue(Boolean.TRUE);
                formsViewModel.submitState.setValue(new Resource.Loading<>(new Object()));
                // Answers are grouped by fieldId in first-seen order and empty answers are
                // skipped; a second answer for the same field is appended after a space, so
                // answers "A" and then "B" for one field give "A B".
                LinkedHashMap<Object, Object> answersByField = new LinkedHashMap<Object, Object>();
                for (FormAnswer answer : results) {
                    if (answer.getAnswer().length() > 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        if (!answersByField.containsKey(answer.fieldId)) {
                            answersByField.put(answer.fieldId, answer.getAnswer());
                        } else {
                            String joined = String.format("%s %s", Arrays.copyOf(new Object[]{(String) answersByField.get(answer.fieldId), answer.getAnswer()}, 2));
                            Intrinsics.checkNotNullExpressionValue(joined, "java.lang.String.format(format, *args)");
                            answersByField.put(answer.fieldId, joined);
                        }
                    }
                }
                // The resulting request body nests as section, then properties, then the map from
                // fieldId to answer text.
                LinkedHashMap sectionContent = new LinkedHashMap<Object, Object>();
                sectionContent.put("properties", answersByField);
                LinkedHashMap requestBody = new LinkedHashMap<String, Object>();
                requestBody.put("section", sectionContent);
                FormRepository formRepository = formsViewModel.formRepository;
                Objects.requireNonNull(formRepository);
                // FormSubmitSource provides a flow for the URL and body, onEach passes each
                // emission to OnFormSubmitted, and launchIn collects it in the view model's scope,
                // so the work continues after this click returns and is cancelled when that view
                // model is cleared.
                Flow formSubmitSource = new FormSubmitSource(formRepository, submitFormUrl, requestBody).flow;
                OnFormSubmitted onFormSubmitted = new OnFormSubmitted(formsViewModel);
                FlowKt.launchIn(FlowKt.onEach(formSubmitSource, onFormSubmitted), ViewModelKt.getViewModelScope(formsViewModel));
                return;
            case 4:
                AnswerOptionAdapter this$05 = (AnswerOptionAdapter) this.owner;
                RadioButtonViewState item2 = (RadioButtonViewState) this.target;
                AnswerOptionAdapter.MultipleOptionViewHolder this$1 = (AnswerOptionAdapter.MultipleOptionViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullParameter(item2, "$item");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                // A tap is reported through onOptionSelected only when this adapter's question is
                // the view model's current question; otherwise the row's checkbox is just flipped
                // locally and nothing is reported.
                if (Intrinsics.areEqual(this$05.getViewModel().currentQuestion.getValue(), this$05.getQuestion())) {
                    this$05.getOnOptionSelected().invoke(item2);
                    return;
                }
                CheckBox checkBox = this$1.getBinding().checkBox;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            case 5:
                AnswerOptionAdapter this$06 = (AnswerOptionAdapter) this.owner;
                RadioButtonViewState item3 = (RadioButtonViewState) this.target;
                AnswerOptionAdapter.MultipleSelectionViewHolder this$12 = (AnswerOptionAdapter.MultipleSelectionViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                Intrinsics.checkNotNullParameter(item3, "$item");
                Intrinsics.checkNotNullParameter(this$12, "this$1");
                if (Intrinsics.areEqual(this$06.getViewModel().currentQuestion.getValue(), this$06.getQuestion())) {
                    this$06.getOnOptionSelected().invoke(item3);
                    return;
                }
                CheckBox checkBox2 = this$12.getBinding().checkBox;
                checkBox2.setChecked(!checkBox2.isChecked());
                return;
            case 6:
                MessagesThreadFragment this$07 = (MessagesThreadFragment) this.owner;
                RecipientUI recipient = (RecipientUI) this.target;
                Chip chip = (Chip) this.holder;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                Intrinsics.checkNotNullParameter(recipient, "$recipient");
                Intrinsics.checkNotNullParameter(chip, "$chip");
                MessagesThreadViewModel viewModel = this$07.getViewModel();
                Objects.requireNonNull(viewModel);
                MutableStateFlow<List<RecipientUI>> selectedRecipients = viewModel.getSelectedRecipients();
                // A new list is copied from the current value and assigned to the StateFlow; a
                // StateFlow does not emit a value equal to the one it holds, so editing the
                // current list in place would not notify collectors.
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(viewModel.getSelectedRecipients().getValue());
                if (arrayList.contains(recipient)) {
                    // The recipient's own selected flag is cleared along with its removal from the
                    // list, so the two agree; if the recipient is not in the list, nothing
                    // changes.
                    recipient.getSelectedState().set(false);
                    arrayList.remove(recipient);
                }
                selectedRecipients.setValue(arrayList);
                // If any recipients remain, their ids are collected and FindChatThread is launched
                // in the view model's scope. launch returns at once, so startThreadCreation runs
                // without waiting for that lookup; when none remain, the thread state goes back to
                // NewThread.
                if (!viewModel.getSelectedRecipients().getValue().isEmpty()) {
                    List<RecipientUI> selectedRecipients2 = viewModel.getSelectedRecipients().getValue();
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedRecipients2, 10));
                    for (RecipientUI recipientUI : selectedRecipients2) {
                        arrayList2.add(recipientUI.getRecipientId());
                    }
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FindChatThread(scope, viewModel, arrayList2).invoke(continuation));
                    viewModel.startThreadCreation();
                } else {
                    viewModel.getThreadState().setValue(MessagesThreadViewModel.ThreadCreationState.NewThread);
                }
                ((MessageThreadBinding) this$07.getBinding()).chipGroup.removeView(chip);
                return;
            default:
                MessageUI message = (MessageUI) this.owner;
                MessagesAdapter.OutgoingMessageViewHolder this$13 = (MessagesAdapter.OutgoingMessageViewHolder) this.target;
                MessagesAdapter this$14 = (MessagesAdapter) this.holder;
                Intrinsics.checkNotNullParameter(message, "$message");
                Intrinsics.checkNotNullParameter(this$13, "this$0");
                Intrinsics.checkNotNullParameter(this$14, "this$1");
                // Status 2 wraps the message in a ConsumableEvent and posts it to the adapter's
                // view model as the message to resend, status 3 reveals the timestamp, and any
                // other status ignores the click.
                int i11 = message.getStatus();
                if (i11 != 2) {
                    if (i11 != 3) {
                        return;
                    }
                    View view2 = this$13.binding.timestamp;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.timestamp");
                    // The timestamp is revealed only when it is not already visible, so taps while
                    // it shows do nothing. ChangeBounds animates the row's growth,
                    // executePendingBindings applies the binding at once, and TimestampHideTask is
                    // launched in the adapter's view model scope, which ties its lifetime to that
                    // view model.
                    if (!(view2.getVisibility() == View.VISIBLE) && message.getStatus() != 2) {
                        TransitionManager.beginDelayedTransition((ViewGroup) this$13.binding.root, new ChangeBounds());
                        View view3 = this$13.binding.timestamp;
                        Intrinsics.checkNotNullExpressionValue(view3, "binding.timestamp");
                        view3.setVisibility(View.VISIBLE);
                        this$13.binding.executePendingBindings();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(this$13.outer.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new TimestampHideTask(this$13).invoke(continuation));
                        return;
                    }
                    return;
                }
                MessagesThreadViewModel threadViewModel = this$14.viewModel;
                Objects.requireNonNull(threadViewModel);
                threadViewModel.get_messageToResend().setValue(new ConsumableEvent<>(message));
                return;
        }
    }
}
