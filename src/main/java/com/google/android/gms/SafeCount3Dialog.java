/*
 * Shows a message and one button that stays disabled while it reads 3, 2, 1, one second apart,
 * then takes its final label, becomes enabled and dismisses the dialog when clicked. Each onStart
 * resets the count and runs the countDown Runnable, which reposts itself on a main-looper Handler.
 * onStop removes any pending post, so a stopped dialog stops counting.
 */
package com.google.android.gms;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dornelia.common.R;

/**
 * A message and one button. The button counts down 3 seconds (3, 2, 1 on it) before it can be
 * pressed, and then closes the dialog.
 */
public class SafeCount3Dialog extends Dialog {
    /**
     * Bound to the main looper so every countdown step runs on the UI thread, where the button may
     * be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Button button;
    private int count;

    /**
     * @param cancelable whether Back or a touch outside may cancel the dialog
     */
    public SafeCount3Dialog(Context context, String message, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.safe_count3_dialog);
        setCancelable(cancelable);
        // Outside touches cancel only when cancelable is true, the same as Back.
        setCanceledOnTouchOutside(cancelable);
        ((TextView) findViewById(R.id.message)).setText(message);
        button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public SafeCount3Dialog(Context context, String message) {
        this(context, message, true);
    }

    public SafeCount3Dialog(Context context) {
        this(context, context.getString(R.string.safe_count3_message));
    }

    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // The post-decrement shows the current value before lowering it: from 3 the button
            // reads 3, then 2, then 1 over three runs, and the fourth run, three seconds after
            // onStart, finds 0 and enables the button.
            if (count > 0) {
                button.setText(String.valueOf(count--));
                handler.postDelayed(this, 1000);
            } else {
                button.setText(R.string.safe_count3_button);
                button.setEnabled(true);
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Reset here rather than in the constructor, so a dialog shown again counts from 3 again.
        count = 3;
        button.setEnabled(false);
        countDown.run();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Without this, a pending post would keep changing the button after the dialog has
        // stopped.
        handler.removeCallbacks(countDown);
    }
}
