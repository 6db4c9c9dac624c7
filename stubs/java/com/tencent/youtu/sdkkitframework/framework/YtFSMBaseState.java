// Stand-in for the YouTu SDK framework (com.tencent.youtu.sdkkitframework.framework): the base of
// the state machine's states. Its hooks do nothing; a state overrides those it needs.
package com.tencent.youtu.sdkkitframework.framework;

import org.json.JSONObject;

import java.util.HashMap;

public abstract class YtFSMBaseState {

    protected String stateName;
    /** What the state hands on to the next one. */
    protected HashMap<String, Object> stateData = new HashMap<>();

    public void loadStateWith(String stateName, JSONObject config) {
        this.stateName = stateName;
    }

    public void unload() {
    }

    public void enterFirst() {
    }

    public void enter() {
    }

    public void update(byte[] yuv, int height, int width, int length, long timestamp) {
    }

    public void reset() {
    }

    public void moveToNextState() {
    }
}
