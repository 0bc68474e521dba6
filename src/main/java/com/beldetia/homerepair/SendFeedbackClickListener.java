/*
 * Stores the feedback screen given at construction and passes it to the static
 * FeedbackActivity.sendFeedback when tapped; the tapped view is ignored.
 */
package com.beldetia.homerepair;

import android.view.View;

import com.beldetia.coffeemania.activities.FeedbackActivity;

/**
 * Send button: the activity's static entry point sends the feedback.
 */
public final class SendFeedbackClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    public SendFeedbackClickListener(final FeedbackActivity feedbackActivity) {
        activity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        FeedbackActivity.sendFeedback(activity);
    }
}
