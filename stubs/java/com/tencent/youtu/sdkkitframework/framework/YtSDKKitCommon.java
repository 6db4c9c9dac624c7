// Stand-in for the YouTu SDK framework (com.tencent.youtu.sdkkitframework.framework): the names of
// the state machine's states.
package com.tencent.youtu.sdkkitframework.framework;

public final class YtSDKKitCommon {

    private YtSDKKitCommon() {
    }

    public static final class StateNameHelper {

        private StateNameHelper() {
        }

        public enum StateClassName {
            IDLE_STATE,
            NET_VIID_REQ_RESULT_STATE
        }

        /** The name YtFSM.transitNow knows the state by. */
        public static String classNameOfState(StateClassName state) {
            return state.name();
        }
    }
}
