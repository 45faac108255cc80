/*
 * Passes slider value changes on a scale question to the row holder, but only while that question
 * is the view model's current one; changes on other questions are dropped. Changes made in code
 * reach it as well as user drags, since fromUser is not checked.
 */
package app.forms.details;

import app.forms.model.FormQuestion;

import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;

public final class SliderChangeListener implements Slider.OnChangeListener {

        public final QuestionsAdapter holder;

        public final FormQuestion.ScaleQuestion question;

        public final QuestionsAdapter.ScaleViewHolder viewHolder;

        public SliderChangeListener(QuestionsAdapter adapter, FormQuestion.ScaleQuestion scaleQuestion, QuestionsAdapter.ScaleViewHolder scaleViewHolder) {
            this.holder = adapter;
            this.question = scaleQuestion;
            this.viewHolder = scaleViewHolder;
        }

        @Override
        public final void onValueChange(Slider obj, float value, boolean fromUser) {
            QuestionsAdapter adapter = this.holder;
            FormQuestion.ScaleQuestion question = this.question;
            QuestionsAdapter.ScaleViewHolder viewHolder = this.viewHolder;
            Slider it = (Slider) obj;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(question, "$question");
            Intrinsics.checkNotNullParameter(viewHolder, "this$1");
            // areEqual treats an unset current question as no match, so nothing updates until a
            // question becomes current.
            if (Intrinsics.areEqual(adapter.viewModel.currentQuestion.getValue(), question)) {
                viewHolder.updateValue(question, value);
            }
        }
    }
