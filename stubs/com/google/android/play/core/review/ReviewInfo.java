// Stand-in for Play in-app review's request.
package com.google.android.play.core.review;

public final class ReviewInfo {
}
