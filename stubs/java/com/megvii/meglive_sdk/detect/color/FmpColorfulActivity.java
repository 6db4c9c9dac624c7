// Stand-in for the face liveness SDK (com.megvii.meglive_sdk): the colour-flash liveness screen. The
// file named by the Java system property "youtu.clip" stands for what the camera records.
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.megvii.meglive_sdk.f.d;
import com.megvii.meglive_sdk.manager.MegLiveManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Shows a prompt, then flashes the screen red and then blue (FLASH_MS each, one after the other;
 * FlashEndListener listens to both). After the second flash the detection ends: with a
 * readable clip MegLiveManager's callback gets SUCCESS and the clip's text (UTF-8) as the data;
 * otherwise NO_CLIP and a message. Then the screen finishes. Leaving it before then answers CANCELLED.
 */
public class FmpColorfulActivity extends Activity {

    /** The system property naming the clip that stands for the camera's recording. */
    public static final String CLIP_PROPERTY = "youtu.clip";
    /** The detection's code when there is no clip to read. */
    public static final int NO_CLIP = 3001;
    /** The detection's code when the screen is left before the detection ends. */
    public static final int CANCELLED = 3002;
    /** How long each colour flash lasts. */
    public static final long FLASH_MS = 500;

    /** How many flashes have ended (counted by FlashEndListener). */
    int aH;

    private TextView prompt;
    private AnimatorSet flashes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prompt = new TextView(this);
        prompt.setGravity(Gravity.CENTER);
        prompt.setBackgroundColor(Color.WHITE);
        prompt.setText(d.a(0));
        setContentView(prompt);

        FlashEndListener listener = new FlashEndListener(this);
        ValueAnimator red = flash(Color.RED);
        red.addListener(listener);
        ValueAnimator blue = flash(Color.BLUE);
        blue.addListener(listener);
        flashes = new AnimatorSet();
        flashes.playSequentially(red, blue);
        flashes.start();
    }

    private ValueAnimator flash(int color) {
        ObjectAnimator animator = ObjectAnimator.ofArgb(prompt, "backgroundColor", Color.WHITE, color);
        animator.setDuration(FLASH_MS);
        return animator;
    }

    /** Left before the second flash ended: the detection is cancelled. */
    @Override
    protected void onDestroy() {
        if (aH < 2) {
            for (Animator flash : flashes.getChildAnimations()) {
                flash.removeAllListeners();
            }
            flashes.cancel();
            MegLiveManager.getInstance().finishDetect(CANCELLED, "检测已取消", null);
        }
        super.onDestroy();
    }

    /** A flash has ended: the screen goes back to white. */
    static void access$12200(FmpColorfulActivity activity) {
        activity.prompt.setBackgroundColor(Color.WHITE);
    }

    /** Shows the prompt. */
    static void access$10200(FmpColorfulActivity activity, String text) {
        activity.prompt.setText(text);
    }

    /** The flashes are over: answers the detection and finishes the screen. */
    static void access$12500(FmpColorfulActivity activity) {
        String path = System.getProperty(CLIP_PROPERTY);
        MegLiveManager manager = MegLiveManager.getInstance();
        if (path == null || !new File(path).isFile()) {
            manager.finishDetect(NO_CLIP, "未检测到人脸", null);
        } else {
            try {
                String clip = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
                manager.finishDetect(MegLiveManager.SUCCESS, "", clip);
            } catch (IOException e) {
                manager.finishDetect(NO_CLIP, "人脸数据读取失败", null);
            }
        }
        activity.finish();
    }
}
