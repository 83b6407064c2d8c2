/*
 * Finds the countdown row's nine text views once, so they can be updated later without further
 * lookups. It also sorts a remaining time into a display state and writes the tens digit of a
 * value into a view.
 */
package app.promotion.detail;

import android.view.View;
import android.widget.TextView;

import app.promotion.CountdownViewHolder;
import app.promotion.res.PromoteIds;

/** The countdown row's digits (tens and ones of hours, minutes and seconds) and their units. */
public final class CountdownViews {

    /** How much time is left, which decides what the row shows. */
    public enum State {
        OVER_24_HOUR,
        FROM_24_HOUR_TO_3_HOUR,
        FROM_3_HOUR_TO_60_MIN,
        FROM_60_MIN_TO_60_SEC,
        FROM_60_SEC_TO_FINISH,
        FINISH
    }

    public final View root;
    public final TextView hourTens;
    public final TextView hourOnes;
    public final TextView hourUnit;
    public final TextView minuteTens;
    public final TextView minuteOnes;
    public final TextView minuteUnit;
    public final TextView secondTens;
    public final TextView secondOnes;
    public final TextView secondUnit;

    public CountdownViews(View itemView) {
        root = itemView;
        hourTens = itemView.findViewById(PromoteIds.promote_hour_tens);
        hourOnes = itemView.findViewById(PromoteIds.promote_hour_ones);
        hourUnit = itemView.findViewById(PromoteIds.promote_hour_unit);
        minuteTens = itemView.findViewById(PromoteIds.promote_minute_tens);
        minuteOnes = itemView.findViewById(PromoteIds.promote_minute_ones);
        minuteUnit = itemView.findViewById(PromoteIds.promote_minute_unit);
        secondTens = itemView.findViewById(PromoteIds.promote_second_tens);
        secondOnes = itemView.findViewById(PromoteIds.promote_second_ones);
        secondUnit = itemView.findViewById(PromoteIds.promote_second_unit);
    }

    /**
     * The checks run in order and the first match wins. All fields at zero or below give FINISH;
     * any whole day gives OVER_24_HOUR; then 3 or more hours, then 1 or more hours, then minutes;
     * otherwise only seconds remain. Example: 0 days, 2 hours and 30 minutes give
     * FROM_3_HOUR_TO_60_MIN, while 0 days, 0 hours, 0 minutes and 5 seconds give
     * FROM_60_SEC_TO_FINISH.
     */
    public static State getState(CountdownViewHolder.CountdownTime time) {
        if (time.days <= 0 && time.hours <= 0 && time.minutes <= 0 && time.seconds <= 0) {
            return State.FINISH;
        } else if (time.days >= 1) {
            return State.OVER_24_HOUR;
        } else if (time.hours >= 3) {
            return State.FROM_24_HOUR_TO_3_HOUR;
        } else if (time.hours >= 1) {
            return State.FROM_3_HOUR_TO_60_MIN;
        } else if (time.minutes >= 1) {
            return State.FROM_60_MIN_TO_60_SEC;
        }
        return State.FROM_60_SEC_TO_FINISH;
    }

    /** The tens digit of [value] (under 100). */
    public static void setTens(TextView view, long value) {
        // Dividing by 10 drops the ones digit and % 10 keeps a single digit, so 47 shows 4, 7
        // shows 0 and 123 would show 2.
        view.setText(String.valueOf(value / 10 % 10));
    }
}
