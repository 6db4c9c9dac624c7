// Stand-in for the YouTu SDK framework (com.tencent.youtu.sdkkitframework.framework): the
// framework's version.
package com.tencent.youtu.sdkkitframework.framework;

public final class YtSDKKitFramework {

    private static final YtSDKKitFramework INSTANCE = new YtSDKKitFramework();

    private YtSDKKitFramework() {
    }

    public static YtSDKKitFramework getInstance() {
        return INSTANCE;
    }

    /** This stand-in's version. */
    public String version() {
        return "stand-in";
    }
}
