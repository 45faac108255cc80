package app.forms.details;

import android.view.View;

import app.forms.model.FormQuestion;

import zk.Intrinsics;

/**
 * Toggles a dropdown's options list; both kinds behave the same.
 */
public final class OptionToggleClickListener implements View.OnClickListener {

        public final int kind;
        public final QuestionsAdapter holder;

        public final FormQuestion.DropdownQuestion question;

        public final QuestionsAdapter.DropdownViewHolder viewHolder;

        public OptionToggleClickListener(QuestionsAdapter holder, FormQuestion.DropdownQuestion question, QuestionsAdapter.DropdownViewHolder viewHolder, int kind) {
            this.kind = kind;
            this.holder = holder;
            this.question = question;
            this.viewHolder = viewHolder;
        }

        // Toggles the options list of the current question
        @Override
        public final void onClick(View view) {
            switch (this.kind) {
                case 0:
                    QuestionsAdapter adapter = this.holder;
                    FormQuestion.DropdownQuestion question = this.question;
                    QuestionsAdapter.DropdownViewHolder is_tap_to_open = this.viewHolder;
                    Intrinsics.e(adapter, "this$0");
                    Intrinsics.e(question, "$question");
                    Intrinsics.e(is_tap_to_open, "this$1");
                    // Taps on a question that is not the current one are ignored.
                    if (Intrinsics.a(adapter.viewModel.currentQuestion.d(), question)) {
                        View linearLayout = is_tap_to_open.binding.options;
                        Intrinsics.d(linearLayout, "binding.options");
                        View linearLayout2 = is_tap_to_open.binding.options;
                        Intrinsics.d(linearLayout2, "binding.options");
                        // Flips the options list between visible and gone.
                        linearLayout.setVisibility(((linearLayout2.getVisibility() == 0 ? 1 : 0) ^ 1) != 0 ? 0 : 8);
                        FormV2DetailsViewModel formV2DetailsViewModel = adapter.viewModel;
                        View linearLayout3 = is_tap_to_open.binding.options;
                        Intrinsics.d(linearLayout3, "binding.options");
                        // Passes true when the list is now hidden and false when it is now shown.
                        formV2DetailsViewModel.onOptionsToggled(!(linearLayout3.getVisibility() == 0));
                        return;
                    }
                    return;
                default:
                    QuestionsAdapter adapter_ = this.holder;
                    FormQuestion.DropdownQuestion question_ = this.question;
                    QuestionsAdapter.DropdownViewHolder is_tap_to_open_ = this.viewHolder;
                    Intrinsics.e(adapter_, "this$0");
                    Intrinsics.e(question_, "$question");
                    Intrinsics.e(is_tap_to_open_, "this$1");
                    if (Intrinsics.a(adapter_.viewModel.currentQuestion.d(), question_)) {
                        View linearLayout4 = is_tap_to_open_.binding.options;
                        Intrinsics.d(linearLayout4, "binding.options");
                        View linearLayout5 = is_tap_to_open_.binding.options;
                        Intrinsics.d(linearLayout5, "binding.options");
                        linearLayout4.setVisibility(((linearLayout5.getVisibility() == 0 ? 1 : 0) ^ 1) != 0 ? 0 : 8);
                        FormV2DetailsViewModel formV2DetailsViewModel_ = adapter_.viewModel;
                        View linearLayout6 = is_tap_to_open_.binding.options;
                        Intrinsics.d(linearLayout6, "binding.options");
                        formV2DetailsViewModel_.onOptionsToggled(!(linearLayout6.getVisibility() == 0));
                        return;
                    }
                    return;
            }
        }
    }
