// Stand-in for the YouTu SDK framework (com.tencent.youtu.sdkkitframework.common): a named
// countdown; it keeps the timeout it is set to.
package com.tencent.youtu.sdkkitframework.common;

public class TimeoutCounter {

    private final String name;
    private int timeoutMs;
    private boolean withPriority;

    public TimeoutCounter(String name) {
        this.name = name;
    }

    public void init(int timeoutMs, boolean withPriority) {
        this.timeoutMs = timeoutMs;
        this.withPriority = withPriority;
    }
}
