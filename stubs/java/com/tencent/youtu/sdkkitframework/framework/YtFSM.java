// Stand-in for the YouTu SDK framework (com.tencent.youtu.sdkkitframework.framework): its state
// machine. It holds no states (the SDK's camera pipeline that runs them isn't here): an event sent
// to it and a transition asked of it are logged.
package com.tencent.youtu.sdkkitframework.framework;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public final class YtFSM {

    private static final String TAG = "YtFSM";
    private static final YtFSM INSTANCE = new YtFSM();

    /** What the states read about the running check; set by whoever starts one. */
    public static final class FSMContext {
        public Context currentAppContext;
        public int currentRotateState;
    }

    private final FSMContext context = new FSMContext();

    private YtFSM() {
    }

    public static YtFSM getInstance() {
        return INSTANCE;
    }

    public FSMContext getContext() {
        return context;
    }

    public void sendFSMEvent(HashMap<String, Object> event) {
        Log.i(TAG, "event " + event);
    }

    public void transitNow(String stateName) {
        Log.w(TAG, "no state " + stateName + " to move to: this state machine holds no states");
    }
}
