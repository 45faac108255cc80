/*
 * Each time the watched view is laid out again, the holder's updateValue runs with the scale
 * question and the slider's current value.
 */
package app.forms.details;

import android.view.View;

import app.forms.model.FormQuestion;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

        public final QuestionsAdapter.ScaleViewHolder holder;

        public final FormQuestion.ScaleQuestion question;

        public LayoutChangeListener(QuestionsAdapter.ScaleViewHolder holder, FormQuestion.ScaleQuestion question) {
            this.holder = holder;
            this.question = question;
        }

        @Override
        public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            QuestionsAdapter.ScaleViewHolder viewHolder = this.holder;
            FormQuestion.ScaleQuestion question = this.question;
            Intrinsics.checkNotNullParameter(viewHolder, "this$0");
            Intrinsics.checkNotNullParameter(question, "$question");
            // The old and new bounds are not used; only the slider's value at this moment matters.
            viewHolder.updateValue(question, viewHolder.binding.slider.getValue());
        }
    }
