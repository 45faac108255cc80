/*
 * A single LiveData observer class that handles seven kinds of values for the athletics fragment,
 * chosen by the kind passed at construction. The values are notification filters, paged score
 * lists, calendar toggle pairs, selected filter events, load results, and three per-score actions:
 * building share text, opening a link, and starting a calendar insert. Each case casts the
 * incoming Object to the type it expects, so an instance must be registered on a source of that
 * type. The results go to the fragment's view model, its list adapter or its bound views, or out
 * through shareText, openExternal and a calendar intent.
 */
package app.athletics.ui;

import app.ui.ContextThemeColors;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import androidx.paging.PagedList;

import app.athletics.model.AthleticScore;
import app.athletics.scores.ScoresPagingSourceFactory;
import app.network.resource.Resource;

import binding.AthleticsFragmentBinding;

import com.branelor.media.athletics.ui.AthleticsFragment;
import com.branelor.reno610.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.organization.model.Event;
import app.organization.model.NotificationEvent;
import app.organization.model.NotificationType;

import kotlin.Pair;

public final class FragmentObserver implements Observer {
    // selects which of the fragment's observed values this instance handles
    public final int kind;
    public final AthleticsFragment fragment;

    /**
     * The switch has only a default branch, so every kind stores the fragment the same way; kind
     * is not range-checked, and any value above 6 falls through to the calendar-intent case in
     * onChanged.
     */
    public FragmentObserver(AthleticsFragment athleticsFragment, int i) {
        this.kind = i;
        switch (i) {
            default:
                this.fragment = athleticsFragment;
                return;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // i2 starts as 8 (View.GONE) and z starts as true; case 2 uses i2 as its hidden
        // visibility, case 4 uses z as its location-empty flag, and case 6 uses both.
        int i = this.kind;
        Drawable drawable = null;
        boolean z = true;
        int i2 = 8;
        switch (i) {
            case 0:
                AthleticsFragment this$0 = this.fragment;
                NotificationEvent event = (NotificationEvent) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Only ATHLETICS notifications take effect: their periods become the view model's
                // filters, and then filterByIds is called with an empty list. Notifications of any
                // other type are ignored.
                if (event.getType() == NotificationType.ATHLETICS) {
                    AthleticsViewModel viewModel = this$0.getViewModel();
                    List<Event> filters = event.getPeriods();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(filters, "filters");
                    viewModel.filters.setValue(filters);
                    this$0.getViewModel().filterByIds(java.util.Collections.emptyList());
                    return;
                }
                return;
            case 1:
                AthleticsFragment this$02 = this.fragment;
                PagedList<AthleticScore> pagedScores = (PagedList<AthleticScore>) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                AthleticsListAdapter s2 = this$02.adapter;
                // adapter is a late-initialised field; if it is read before the fragment sets it,
                // UninitializedPropertyAccessException is thrown rather than a
                // NullPointerException.
                if (s2 != null) {
                    s2.submitList(pagedScores);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            case 2:
                AthleticsFragment this$03 = this.fragment;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // The pair's first value says whether the calendar is shown, and its second says
                // whether to animate the change; the transition has to begin before any view is
                // changed.
                if (((Boolean) pair.getSecond()).booleanValue()) {
                    TransitionManager.beginDelayedTransition(((AthleticsFragmentBinding) this$03.getBinding()).contentContainer);
                }
                boolean booleanValue = ((Boolean) pair.getFirst()).booleanValue();
                // The calendar menu item gets the primary circle background, and then that
                // background's alpha shows the state: 255 (opaque) when the calendar is shown, 25
                // when it is hidden. If the item is missing, both steps are skipped.
                View findViewById = ((AthleticsFragmentBinding) this$03.getBinding()).menuView.getChildAt(0).findViewById(R.id.athletics_menu_calendar);
                if (findViewById != null) {
                    findViewById.setBackgroundResource(R.drawable.circle_menu_item_primary);
                }
                View findViewById2 = ((AthleticsFragmentBinding) this$03.getBinding()).menuView.getChildAt(0).findViewById(R.id.athletics_menu_calendar);
                if (findViewById2 != null) {
                    drawable = findViewById2.getBackground();
                }
                if (drawable != null) {
                    drawable.setAlpha(booleanValue ? 255 : 25);
                }
                ((AthleticsFragmentBinding) this$03.getBinding()).menuView.getMenu().getItem(0).getIcon().setTint(ContextThemeColors.getThemeColor(this$03.requireContext(), booleanValue ? R.attr.colorOnPrimary : R.attr.colorPrimary));
                ((AthleticsFragmentBinding) this$03.getBinding()).calendarContainer.setVisibility(booleanValue ? 0 : i2);
                return;
            case 3:
                AthleticsFragment this$04 = this.fragment;
                List<Event> it = (List) obj;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                AthleticsViewModel athleticsViewModel = this$04.getViewModel();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                Objects.requireNonNull(athleticsViewModel);
                // The selected events' ids are copied into a new list, which replaces the paging
                // factory's filterIds and is also stored on the view model. Invalidating the
                // factory makes paging reload under the new filter.
                ArrayList arrayList = new ArrayList();
                int i7 = 5;
                ArrayList arrayList2 = new ArrayList(it.size());
                Iterator it2 = it.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(Boolean.valueOf(arrayList.add(Long.valueOf(((Event) it2.next()).getId()))));
                }
                ScoresPagingSourceFactory dataSourceFactory = athleticsViewModel.athleticsDataSourceFactory;
                dataSourceFactory.filterIds.clear();
                dataSourceFactory.filterIds.addAll(arrayList);
                dataSourceFactory.invalidate();
                athleticsViewModel.filterIds = arrayList;
                // With no events selected, the label falls back to the choose-a-sport prompt.
                if (it.isEmpty()) {
                    ((AthleticsFragmentBinding) this$04.getBinding()).filterLabel.setText(this$04.getString(R.string.choose_team_sport));
                    return;
                }
                String string = this$04.getString(R.string.team_sport_selected);
                // The label is two spaces, the count, three spaces and the text. For a count of 3
                // that is "  3   text", whose first 5 characters cover the count and the spaces
                // around it; at 10 or more the count has one more digit, so the span end moves to
                // 6. Both spans cover that prefix: one shrinks it to 85% size and one applies
                // ScoreBadgeSpan.
                String format = String.format("  %s   %s", Arrays.copyOf(new Object[]{Integer.valueOf(it.size()), string}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                SpannableString spannableString = new SpannableString(format);
                if (it.size() >= 10) {
                    i7 = 6;
                }
                spannableString.setSpan(new RelativeSizeSpan(0.85f), 0, i7, 33);
                spannableString.setSpan(new ScoreBadgeSpan(this$04.getContext()), 0, it.size() >= 10 ? 6 : 5, 33);
                ((AthleticsFragmentBinding) this$04.getBinding()).filterLabel.setText(spannableString);
                return;
            case 4:
                Fragment this$05 = this.fragment;
                AthleticScore score = (AthleticScore) obj;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // The share text is the sport and level on one line, then either "team vs.
                // opponent" for versus games or the title, and then the date and time, with " |
                // location" added only when the location is non-empty; for example "Soccer
                // Varsity", "A vs. B", "7pm | Field 2".
                StringBuilder sb = new StringBuilder();
                sb.append(score.sportName);
                sb.append(" ");
                sb.append(score.teamLevel);
                sb.append("\n");
                if (score.versus) {
                    sb.append(score.teamName);
                    sb.append(" vs. ");
                    sb.append(score.opponentName);
                    sb.append("\n");
                } else {
                    sb.append(score.title);
                    sb.append("\n");
                }
                sb.append(score.dateTime);
                String str = score.location;
                if (str != null && !str.isEmpty()) {
                    z = false;
                }
                if (!z) {
                    sb.append(" | ");
                    sb.append(score.location);
                }
                ContextThemeColors.shareText(this$05.requireContext(), sb.toString());
                return;
            case 5:
                Fragment this$06 = this.fragment;
                AthleticScore score2 = (AthleticScore) obj;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // The score's link target and label are handed to openExternal together with the
                // fragment's context.
                ContextThemeColors.openExternal(this$06.requireContext(), score2.linkTarget, score2.linkLabel);
                return;
            case 6:
                AthleticsFragment this$07 = this.fragment;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                // Loading results are ignored, so the list and the empty view change only once a
                // non-loading result arrives.
                if (resource instanceof Resource.Loading) {
                    return;
                }
                ViewGroup viewGroup = ((AthleticsFragmentBinding) this$07.getBinding()).scoresList;
                AthleticsListAdapter s3 = this$07.adapter;
                if (s3 != null) {
                    Collection items = s3.getCurrentList();
                    // The list is shown only when the adapter's current list is non-empty, and the
                    // empty view only when that list is empty or null, so exactly one of the two
                    // is visible.
                    viewGroup.setVisibility((items != null && !items.isEmpty()) ? 0 : i2);
                    TextView textView = ((AthleticsFragmentBinding) this$07.getBinding()).emptyView;
                    AthleticsListAdapter s4 = this$07.adapter;
                    if (s4 != null) {
                        Collection items2 = s4.getCurrentList();
                        if (items2 != null && !items2.isEmpty()) {
                            z = false;
                        }
                        if (z) {
                            i2 = 0;
                        }
                        textView.setVisibility(i2);
                        AthleticsListAdapter s5 = this$07.adapter;
                        if (s5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        Collection items3 = s5.getCurrentList();
                        // After a non-empty result, the list scrolls to the top and the app bar
                        // expands, so the newest items come into view.
                        if (items3 != null && !items3.isEmpty()) {
                            ((AthleticsFragmentBinding) this$07.getBinding()).scoresList.scrollToPosition(0);
                            ((AthleticsFragmentBinding) this$07.getBinding()).appBar.setExpanded(true);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            default:
                Fragment this$08 = this.fragment;
                AthleticScore score3 = (AthleticScore) obj;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                Intent intent = new Intent("android.intent.action.INSERT");
                intent.setType("vnd.android.cursor.item/event");
                String str2 = score3.title;
                // Title and location are added only when non-empty, so blank values never become
                // extras.
                if (!(str2 == null || str2.length() == 0)) {
                    intent.putExtra("title", score3.title);
                }
                String str3 = score3.location;
                if (!(str3 == null || str3.length() == 0)) {
                    intent.putExtra("eventLocation", score3.location);
                }
                Locale locale = Locale.getDefault();
                // startDate must match "yyyy-MM-dd HH:mm:ss" and is read in the device's default
                // locale and time zone; a null startDate becomes an empty string, which fails to
                // parse.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
                String str4 = score3.startDate;
                if (str4 == null) {
                    str4 = "";
                }
                Date parse;
                try {
                    parse = simpleDateFormat.parse(str4);
                } catch (ParseException e) {
                    // missing or malformed start date: leave the begin time to the calendar app
                    parse = null;
                }
                // beginTime holds the parsed instant in epoch milliseconds, or a null extra when
                // parsing failed.
                intent.putExtra("beginTime", parse != null ? Long.valueOf(parse.getTime()) : null);
                intent.putExtra("accessLevel", 2);
                intent.putExtra("availability", 0);
                this$08.startActivity(intent);
                return;
        }
    }
}
