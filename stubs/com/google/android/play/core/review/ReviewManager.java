// Stand-in for Play in-app review: the review flow is logged.
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class ReviewManager {
    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        // Logs here; Play would show the review dialog.
        Log.i("ReviewManager", "review flow shown over " + activity.getClass().getName());
        return new Task<>(null);
    }
}
