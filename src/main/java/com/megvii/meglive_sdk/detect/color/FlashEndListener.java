/*
 * Reacts to animation ends on the colorful activity, running a hook each time and acting further
 * only on the first and second ends.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FlashEndListener
  extends AnimatorListenerAdapter
{
  final FmpColorfulActivity activity;

  FlashEndListener(FmpColorfulActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onAnimationEnd(Animator animation)
  {
    super.onAnimationEnd(animation);
    FmpColorfulActivity.access$12200(this.activity);
    // Count finished animations; the prompt changes on the first and the sequence continues after the second.
    this.activity.aH++;
    // From the third end on, only the hook and the increment run.
    if (this.activity.aH == 1)
    {
      FmpColorfulActivity.access$10200(this.activity, com.megvii.meglive_sdk.f.d.a(2));
      return;
    }
    if (this.activity.aH == 2)
    {
      // The second end passes d.a(1) rather than d.a(2), then runs one more activity step.
      FmpColorfulActivity.access$10200(this.activity, com.megvii.meglive_sdk.f.d.a(1));
      FmpColorfulActivity.access$12500(this.activity);
    }
  }
}
