// Stand-in for the ad SDK's banner view (no registry serves that SDK, and ad services are not
// rebuilt): a plain placeholder banner. loadAd reports a received ad to the listener; a click on
// the banner reports the ad screen presented, then dismissed, as the SDK does after a banner click.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private AdListener listener;

    public AdView(Activity activity, AdSize size, String publisherId) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        setWidth((int) (size.widthDp * density));
        setHeight((int) (size.heightDp * density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#37474f"));
        setTextColor(Color.WHITE);
        setText("Ad");
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPresentScreen(AdView.this);
                    listener.onDismissScreen(AdView.this);
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the request and never fails, unlike the SDK, which can report NO_FILL.
     */
    public void loadAd(AdRequest request) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onReceiveAd(AdView.this);
            }
        });
    }
}
