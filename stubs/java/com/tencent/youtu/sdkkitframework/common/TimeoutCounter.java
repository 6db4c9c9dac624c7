// Stand-in for the YouTu SDK framework (com.tencent.youtu.sdkkitframework.common): a named
// countdown. The camera pipeline that would run it isn't here, so it never counts.
package com.tencent.youtu.sdkkitframework.common;

public class TimeoutCounter {

    public TimeoutCounter(String name) {
    }

    public void init(int timeoutMs, boolean withPriority) {
    }
}
