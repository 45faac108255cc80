/*
 * Forwards a click on a choice option to its row holder, but only while the question it belongs to
 * is the view model's current question; clicks on any other question do nothing. Both kind values
 * run the same code.
 */
package app.forms.details;

import android.view.View;

import app.forms.model.FormQuestion;

import kotlin.jvm.internal.Intrinsics;

public final class OptionClickListener implements View.OnClickListener {

        /**
         * Holds the adapter, whose view model supplies the current question.
         */
        public final QuestionsAdapter holder;

        public final FormQuestion.ChoiceQuestion question;

        public final QuestionsAdapter.ChoiceViewHolder viewHolder;

        public final int kind;

        public OptionClickListener(QuestionsAdapter adapter, FormQuestion.ChoiceQuestion choiceQuestion, QuestionsAdapter.ChoiceViewHolder choiceViewHolder, int kind) {
            this.kind = kind;
            this.holder = adapter;
            this.question = choiceQuestion;
            this.viewHolder = choiceViewHolder;
        }

        @Override
        public final void onClick(View view) {
            switch (this.kind) {
                case 0:
                    QuestionsAdapter adapter = this.holder;
                    FormQuestion.ChoiceQuestion question = this.question;
                    QuestionsAdapter.ChoiceViewHolder rowHolder = this.viewHolder;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(question, "$question");
                    Intrinsics.checkNotNullParameter(rowHolder, "this$1");
                    // areEqual compares with equals and tolerates null, so a current question that
                    // is still unset never matches.
                    if (Intrinsics.areEqual(adapter.viewModel.currentQuestion.getValue(), question)) {
                        rowHolder.onOptionClicked(question);
                        return;
                    }
                    return;
                // Any kind other than 0 runs this branch, which repeats case 0 step for step.
                default:
                    QuestionsAdapter adapter_ = this.holder;
                    FormQuestion.ChoiceQuestion question_ = this.question;
                    QuestionsAdapter.ChoiceViewHolder rowHolder_ = this.viewHolder;
                    Intrinsics.checkNotNullParameter(adapter_, "this$0");
                    Intrinsics.checkNotNullParameter(question_, "$question");
                    Intrinsics.checkNotNullParameter(rowHolder_, "this$1");
                    if (Intrinsics.areEqual(adapter_.viewModel.currentQuestion.getValue(), question_)) {
                        rowHolder_.onOptionClicked(question_);
                        return;
                    }
                    return;
            }
        }
    }
