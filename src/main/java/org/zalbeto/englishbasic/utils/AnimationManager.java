/*
 * Loads the animation resource given by id and starts it on the view; each call loads a new
 * Animation.
 */
package org.zalbeto.englishbasic.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

public class AnimationManager {

    public void runAnimations(Context context, View view, int anim) {
        view.startAnimation(AnimationUtils.loadAnimation(context, anim));
    }
}
