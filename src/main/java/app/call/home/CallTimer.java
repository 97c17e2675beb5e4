/*
 * Advances the caller-owned IntRef counters in place on each CountDownTimer tick and writes them
 * to the view. onFinish does nothing, so only the interval and span given to the constructor
 * matter.
 */
package app.call.home;

import android.os.CountDownTimer;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;

// Counts the elapsed call time up once per tick and shows it as "h : m : s"
public final class CallTimer extends CountDownTimer {

    final Ref.IntRef seconds;
    final Ref.IntRef minutes;
    final Ref.IntRef hours;
    final TextView timeView;


    CallTimer(Ref.IntRef seconds, Ref.IntRef minutes, Ref.IntRef hours, TextView timeView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.seconds = seconds;
        this.minutes = minutes;
        this.hours = hours;
        this.timeView = timeView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The pre-increment takes 59 to 60, which rolls to 0 and carries a minute. Minutes and
        // hours wrap the same way, so 23 : 59 : 59 ticks to 0 : 0 : 0. Values are not padded, e.g.
        // 0 : 5 : 7.
        if (++this.seconds.element == 60) {
            this.minutes.element++;
            this.seconds.element = 0;
        }

        if (this.minutes.element == 60) {
            this.minutes.element = 0;
            this.hours.element++;
        }

        if (this.hours.element == 24) {
            this.hours.element = 0;
        }
        this.timeView.setText(hours.element + " : " + minutes.element + " : " + seconds.element);
    }

    @Override
    public void onFinish() {
    }
}
