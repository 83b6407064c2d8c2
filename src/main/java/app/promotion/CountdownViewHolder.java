/*
 * Shows a promotion's remaining time in the detail list and redraws it on each refresh. refresh
 * splits the time left until the end date into days, hours, minutes and seconds, then asks
 * CountdownViews which band that falls in. Depending on the band it shows the start–end text, ends
 * the promotion with a blocking dialog, or shows the digit views for that band. bind stores the
 * promotion and refreshes at once, so a promotion must be bound before any outside refresh call.
 */
package app.promotion;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.StringResources;
import app.promotion.detail.CountdownViews;
import app.promotion.detail.PromoteDetailAdapter;
import app.promotion.detail.PromoteDetailController;
import app.promotion.detail.PromotionDetailListener;
import app.promotion.detail.PromotionEndDialogListener;
import app.promotion.items.CountdownItem;
import app.promotion.res.PromoteIds;
import app.promotion.res.PromotionStringRes;
import app.time.TimeSpanBuilder;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class CountdownViewHolder extends PromotionViewHolder<CountdownItem> implements Refreshable {

    /**
     * Holds the split remaining time. Each field is what remains after the larger units are
     * removed, not a total.
     */
    public static final class CountdownTime {
        public long days;
        public long hours;
        public long minutes;
        public long seconds;
    }

    public final View countDownRoot;

    public final CountdownViews countDownViews;

    /**
     * Set by bind and dereferenced by refresh, so it is null until the first bind.
     */
    public PromotionV2Data promotion;

    public final TextView timeBetween;

    /**
     * Cast to PromotionDetailListener in the finish path, so it must be that type when the
     * countdown reaches its end.
     */
    public final PromoteDetailAdapter.Listener listener;

    public CountdownViewHolder(View itemView, PromoteDetailAdapter.Listener listener) {
        super(itemView);

        timeBetween = (TextView) itemView.findViewById(PromoteIds.promote_time_between);
        countDownRoot = itemView.findViewById(PromoteIds.promote_count_down_root);
        countDownViews = new CountdownViews(itemView);

        this.listener = listener;
    }

    /**
     * TimeUnit conversions truncate toward zero, so partial units are dropped.
     */
    private static long fromMills2Days(long mills) {
        return TimeUnit.MILLISECONDS.toDays(mills);
    }

    private static long fromMills2Hours(long mills) {
        return TimeUnit.MILLISECONDS.toHours(mills);
    }

    private static long fromMills2Minutes(long mills) {
        return TimeUnit.MILLISECONDS.toMinutes(mills);
    }

    @Override
    public void refresh() {
        Calendar calendar = Calendar.getInstance();
        // Milliseconds left until the end. This is negative once the end has passed, and the
        // truncating conversions then give zero or negative parts.
        long ms = promotion.getEndDateTime().getTimeLong() - calendar.getTimeInMillis();

        // Example: 90,061,500 ms gives 1 day and leaves 3,661,500 ms. That gives 1 hour and leaves
        // 61,500 ms, which gives 1 minute and leaves 1,500 ms, which gives 1 second.
        long days = fromMills2Days(ms);
        ms -= TimeUnit.DAYS.toMillis(days);

        long hours = fromMills2Hours(ms);
        ms -= TimeUnit.HOURS.toMillis(hours);

        long minutes = fromMills2Minutes(ms);
        ms -= TimeUnit.MINUTES.toMillis(minutes);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(ms);

        CountdownTime countdownTime = new CountdownTime();
        countdownTime.days = days;
        countdownTime.hours = hours;
        countdownTime.minutes = minutes;
        countdownTime.seconds = seconds;

        // Which band applies is decided by CountdownViews.getState. The branches below split on
        // OVER_24_HOUR, FINISH and everything else.
        CountdownViews.State timeState = CountdownViews.getState(countdownTime);
        if (timeState == CountdownViews.State.OVER_24_HOUR) {
            TorlanixDate startDateTime = promotion.getStartDateTime();
            TorlanixDate endDateTime = promotion.getEndDateTime();
            // Beyond 24 hours no countdown shows; the text is the start–end range with times
            // included.
            TimeSpanBuilder builder = new TimeSpanBuilder(startDateTime, endDateTime);
            builder.showTime = true;
            timeBetween.setText(builder.toString());
            timeBetween.setVisibility(View.VISIBLE);
            countDownRoot.setVisibility(View.GONE);
        } else if (timeState == CountdownViews.State.FINISH) {
            PromotionDetailListener detailListener = (PromotionDetailListener) listener;
            PromoteDetailController controller = detailListener.controller;
            // Cancels the fragment's countdown timer and then shows a dialog whose only button
            // goes through PromotionEndDialogListener.
            controller.fragment.countDownTimer.cancel();
            Fragment fragment = controller.fragment;
            // setCancelable(false) stops back presses and outside taps from dismissing the dialog,
            // so the user must press OK.
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(fragment.getString(PromotionStringRes.strings_promotion_discount_is_end))
                    .setCancelable(false)
                    .setMessage(fragment.getString(PromotionStringRes.strings_promotion_discount_click_back_to_previous_page))
                    .setPositiveButton(fragment.getString(StringResources.ok), new PromotionEndDialogListener(detailListener))
                    .show();
            countDownRoot.setVisibility(View.GONE);
        } else {
            CountdownViews countDownViews = this.countDownViews;

            timeBetween.setVisibility(View.GONE);
            countDownRoot.setVisibility(View.VISIBLE);

            // State is computed again from the same countdownTime, so it equals timeState.
            CountdownViews.State state = CountdownViews.getState(countdownTime);

            // All nine digit and unit views are made visible first. Each band case then hides what
            // it does not use, so views hidden by an earlier band come back.
            countDownViews.hourTens.setVisibility(View.VISIBLE);
            countDownViews.hourOnes.setVisibility(View.VISIBLE);
            countDownViews.hourUnit.setVisibility(View.VISIBLE);

            countDownViews.minuteTens.setVisibility(View.VISIBLE);
            countDownViews.minuteOnes.setVisibility(View.VISIBLE);
            countDownViews.minuteUnit.setVisibility(View.VISIBLE);

            countDownViews.secondTens.setVisibility(View.VISIBLE);
            countDownViews.secondOnes.setVisibility(View.VISIBLE);
            countDownViews.secondUnit.setVisibility(View.VISIBLE);

            // The root's params must be RecyclerView.LayoutParams for this cast. Height is reset
            // to WRAP_CONTENT on every refresh in this branch.
            ViewGroup.LayoutParams param = (RecyclerView.LayoutParams) countDownViews.root.getLayoutParams();
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            countDownViews.root.setLayoutParams(param);

            switch (state) {
                // Hours only. For 5 h 42 m, setTens handles the tens digit and the ones digit is 5
                // % 10 = 5; minutes and seconds are hidden.
                case FROM_24_HOUR_TO_3_HOUR:
                    CountdownViews.setTens(countDownViews.hourTens, hours);
                    countDownViews.hourOnes.setText(hours % 10 + "");

                    countDownViews.minuteTens.setVisibility(View.GONE);
                    countDownViews.minuteOnes.setVisibility(View.GONE);
                    countDownViews.minuteUnit.setVisibility(View.GONE);

                    countDownViews.secondTens.setVisibility(View.GONE);
                    countDownViews.secondOnes.setVisibility(View.GONE);
                    countDownViews.secondUnit.setVisibility(View.GONE);

                    break;
                // Hours, minutes and seconds all show. For 2 h 7 m 9 s the ones digits are 2, 7
                // and 9.
                case FROM_3_HOUR_TO_60_MIN:
                    CountdownViews.setTens(countDownViews.hourTens, hours);
                    countDownViews.hourOnes.setText(hours % 10 + "");

                    CountdownViews.setTens(countDownViews.minuteTens, minutes);
                    countDownViews.minuteOnes.setText(minutes % 10 + "");

                    CountdownViews.setTens(countDownViews.secondTens, seconds);
                    countDownViews.secondOnes.setText(seconds % 10 + "");

                    break;
                // Hours are hidden; minutes and seconds show.
                case FROM_60_MIN_TO_60_SEC:
                    countDownViews.hourTens.setVisibility(View.GONE);
                    countDownViews.hourOnes.setVisibility(View.GONE);
                    countDownViews.hourUnit.setVisibility(View.GONE);

                    CountdownViews.setTens(countDownViews.minuteTens, minutes);
                    countDownViews.minuteOnes.setText(minutes % 10 + "");

                    CountdownViews.setTens(countDownViews.secondTens, seconds);
                    countDownViews.secondOnes.setText(seconds % 10 + "");

                    break;
                // Only seconds show. For 45 s the ones digit is 5 and setTens handles the tens.
                case FROM_60_SEC_TO_FINISH:
                    countDownViews.hourTens.setVisibility(View.GONE);
                    countDownViews.hourOnes.setVisibility(View.GONE);
                    countDownViews.hourUnit.setVisibility(View.GONE);

                    countDownViews.minuteTens.setVisibility(View.GONE);
                    countDownViews.minuteOnes.setVisibility(View.GONE);
                    countDownViews.minuteUnit.setVisibility(View.GONE);

                    CountdownViews.setTens(countDownViews.secondTens, seconds);
                    countDownViews.secondOnes.setText(seconds % 10 + "");

                    break;
                // Any other state leaves every digit view visible with its previous text.
                default:
                    break;
            }
        }
    }

    @Override
    public void bind(int position, Object data) {
        promotion = ((CountdownItem) data).response.getData();
        refresh();
    }
}
