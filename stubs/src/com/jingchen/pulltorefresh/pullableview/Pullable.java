/*
 * Stand-in for jingchen pulltorefresh (com.jingchen.pulltorefresh), which Maven Central does not
 * serve: a content view that says whether it is at its top (may be pulled down) or at its end
 * (may be pulled up).
 */
package com.jingchen.pulltorefresh.pullableview;

public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
