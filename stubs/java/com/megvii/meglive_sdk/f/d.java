// Stand-in for the face liveness SDK (com.megvii.meglive_sdk): the prompts of the liveness screen.
package com.megvii.meglive_sdk.f;

public class d {

    private static final String[] PROMPTS = {"请正对屏幕，保持不动", "正在验证，请稍候", "请继续保持不动"};

    /** Prompt 0: at the start; 2: after the first colour flash; 1: after the second. */
    public static String a(int which) {
        return which >= 0 && which < PROMPTS.length ? PROMPTS[which] : "";
    }
}
