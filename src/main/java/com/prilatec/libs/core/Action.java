/*
 * No-argument callback used for ad results and end-of-splash events.
 */
package com.prilatec.libs.core;

/**
 * 无参数回调
 */
public interface Action {
    void invoke();
}
