/*
 * Fills one game row from an AthleticScore and sends its share, calendar and link taps to
 * AthleticsViewModel. The click listeners are set once in the constructor and read the viewModel
 * and athleticScore fields only when tapped, so they act on whichever game the row holds at that
 * moment. setAthleticScore reports a change. bind then writes the texts and sets the open or
 * closed look from the score's expanded flag.
 */
package app.athletics.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branelor.reno610.R;

import app.athletics.model.AthleticScore;
import app.athletics.ui.AthleticsViewModel;
import app.ui.SimpleBinding;

/**
 * Binding of athletics_list_item: a game, and when opened its share, calendar and link buttons.
 */
public class AthleticsListItemBinding extends SimpleBinding {
    public final TextView sport;
    public final TextView title;
    public final TextView datePlace;
    public final TextView result;
    public final TextView scoreDescription;
    public final View expandArrow;
    public final View expandedDetails;
    public final Button share;
    public final Button addToCalendar;
    public final Button openLink;
    private AthleticsViewModel viewModel;
    private AthleticScore athleticScore;

    public AthleticsListItemBinding(Object component, View root) {
        super(component, root, 0);
        this.sport = root.findViewById(R.id.sport);
        this.title = root.findViewById(R.id.title);
        this.datePlace = root.findViewById(R.id.date_place);
        this.result = root.findViewById(R.id.result);
        this.scoreDescription = root.findViewById(R.id.score_description);
        this.expandArrow = root.findViewById(R.id.expand_arrow);
        this.expandedDetails = root.findViewById(R.id.expanded_details);
        this.share = root.findViewById(R.id.share);
        this.addToCalendar = root.findViewById(R.id.add_to_calendar);
        this.openLink = root.findViewById(R.id.open_link);
        // These lambdas use viewModel when tapped, so setViewModel has to have run before any
        // button can be pressed.
        share.setOnClickListener(v -> viewModel.share(athleticScore));
        addToCalendar.setOnClickListener(v -> viewModel.addToCalendar(athleticScore));
        openLink.setOnClickListener(v -> viewModel.openLink(athleticScore));
    }

    public AthleticsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(AthleticsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public AthleticScore getAthleticScore() {
        return athleticScore;
    }

    public void setAthleticScore(AthleticScore athleticScore) {
        this.athleticScore = athleticScore;
        changed(1);
    }

    @Override
    protected void bind(long flags) {
        // Without a score, the views keep their previous content.
        if (athleticScore == null) return;
        // Trimmed so an empty part leaves no stray space: "Soccer" with level "" gives "Soccer",
        // and "" with "JV" gives "JV".
        sport.setText((athleticScore.sportName + " " + athleticScore.teamLevel).trim());
        title.setText(athleticScore.title);
        // An empty location leaves the date alone; otherwise "5 PM" and "Field 2" give "5 PM |
        // Field 2".
        datePlace.setText(athleticScore.location.isEmpty() ? athleticScore.dateTime : athleticScore.dateTime + " | " + athleticScore.location);
        result.setText(athleticScore.result);
        // An empty result hides its view, so no blank gap remains.
        result.setVisibility(athleticScore.result.isEmpty() ? View.GONE : View.VISIBLE);
        scoreDescription.setText(athleticScore.description);
        // A closed row cuts the description at two lines; an open row has no limit.
        scoreDescription.setMaxLines(athleticScore.expanded ? Integer.MAX_VALUE : 2);
        expandedDetails.setVisibility(athleticScore.expanded ? View.VISIBLE : View.GONE);
        // The arrow turns half a circle when the row is open.
        expandArrow.setRotation(athleticScore.expanded ? 180f : 0f);
        openLink.setText(athleticScore.linkLabel);
        // The label is always written, but the button shows only when there is a target.
        openLink.setVisibility(athleticScore.linkTarget.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
