package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface, the type its listeners are given.
 */
public interface RefreshLayout {
}
