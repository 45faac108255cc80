/*
 * Opens or closes the options list of a multiple-choice dropdown row when its question is the view
 * model's current one, then tells the view model whether the list is now closed. Clicks on rows of
 * any other question leave both the list and the view model untouched. Both kind values run the
 * same code.
 */
package app.forms.details;

import android.view.View;

import app.forms.model.FormQuestion;

import kotlin.jvm.internal.Intrinsics;

public final class OptionToggleClickListener implements View.OnClickListener {

        /**
         * Only picks a switch branch; 0 and every other value behave the same.
         */
        public final int kind;
        public final QuestionsAdapter holder;

        public final FormQuestion.MultipleChoice question;

        public final QuestionsAdapter.DropdownViewHolder viewHolder;

        public OptionToggleClickListener(QuestionsAdapter holder, FormQuestion.MultipleChoice question, QuestionsAdapter.DropdownViewHolder viewHolder, int kind) {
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
                    FormQuestion.MultipleChoice question = this.question;
                    QuestionsAdapter.DropdownViewHolder rowHolder = this.viewHolder;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(question, "$question");
                    Intrinsics.checkNotNullParameter(rowHolder, "this$1");
                    // areEqual tolerates null, so clicks are ignored while no current question is
                    // set.
                    if (Intrinsics.areEqual(adapter.viewModel.currentQuestion.getValue(), question)) {
                        View linearLayout = rowHolder.binding.optionsList;
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.optionsList");
                        View linearLayout2 = rowHolder.binding.optionsList;
                        Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.optionsList");
                        // Flips between VISIBLE and GONE; an INVISIBLE list counts as not visible
                        // and becomes VISIBLE.
                        linearLayout.setVisibility(linearLayout2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        FormV2DetailsViewModel formV2DetailsViewModel = adapter.viewModel;
                        View linearLayout3 = rowHolder.binding.optionsList;
                        Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.optionsList");
                        // Visibility is read after the flip, so a list that was VISIBLE before the
                        // click becomes GONE and the view model receives true; a list that was
                        // GONE becomes VISIBLE and it receives false.
                        formV2DetailsViewModel.onOptionsToggled(!(linearLayout3.getVisibility() == View.VISIBLE));
                        return;
                    }
                    return;
                // Any kind other than 0 reaches this branch, which repeats case 0 step for step.
                default:
                    QuestionsAdapter adapter_ = this.holder;
                    FormQuestion.MultipleChoice question_ = this.question;
                    QuestionsAdapter.DropdownViewHolder rowHolder_ = this.viewHolder;
                    Intrinsics.checkNotNullParameter(adapter_, "this$0");
                    Intrinsics.checkNotNullParameter(question_, "$question");
                    Intrinsics.checkNotNullParameter(rowHolder_, "this$1");
                    if (Intrinsics.areEqual(adapter_.viewModel.currentQuestion.getValue(), question_)) {
                        View linearLayout4 = rowHolder_.binding.optionsList;
                        Intrinsics.checkNotNullExpressionValue(linearLayout4, "binding.optionsList");
                        View linearLayout5 = rowHolder_.binding.optionsList;
                        Intrinsics.checkNotNullExpressionValue(linearLayout5, "binding.optionsList");
                        linearLayout4.setVisibility(linearLayout5.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        FormV2DetailsViewModel formV2DetailsViewModel_ = adapter_.viewModel;
                        View linearLayout6 = rowHolder_.binding.optionsList;
                        Intrinsics.checkNotNullExpressionValue(linearLayout6, "binding.optionsList");
                        formV2DetailsViewModel_.onOptionsToggled(!(linearLayout6.getVisibility() == View.VISIBLE));
                        return;
                    }
                    return;
            }
        }
    }
