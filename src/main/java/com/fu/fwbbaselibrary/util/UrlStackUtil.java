/*
 * Keeps a history of URLs as a stack. addUrl pushes onto the top, and the pop and peek methods
 * work on the most recent entry. Duplicates are allowed. removeUrl deletes only the first, oldest
 * matching entry, leaving later copies in place. When the stack is empty, getLastUrl gives null
 * and the pop and clear methods do nothing.
 */
package com.fu.fwbbaselibrary.util;

import java.util.Stack;

public class UrlStackUtil {
    Stack<String> urlStack = new Stack<>();

    /**
     * 获取堆栈深度
     */
    public int getCount() {
        return urlStack != null ? urlStack.size() : 0;
    }

    /**
     * 添加url
     */
    public void addUrl(String url) {
        urlStack.push(url);
    }

    /**
     * 检测url是否存在堆栈中
     */
    public boolean checkUrlHasExise(String url) {
        boolean flag = false;
        if (urlStack != null && urlStack.size() > 0) {
            for (String str : urlStack) {
                // The scan runs from the oldest entry to the newest and stops at the first match.
                if (str.equals(url)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 移除url
     */
    public void removeUrl(String url) {
        if (urlStack.contains(url)) {
            urlStack.remove(url);
        }
    }

    /**
     * 弹出最后一个url
     */
    public void removeLastUrl() {
        if (urlStack != null && urlStack.size() > 0) {
            urlStack.pop();
        }
    }

    /**
     * 获取当前url
     */
    public String getLastUrl() {
        return urlStack != null && urlStack.size() > 0 ? urlStack.peek() : null;
    }

    /**
     * 清空所有url
     */
    public void cleanAll() {
        if (urlStack != null && urlStack.size() > 0) {
            urlStack.clear();
        }
    }
}
