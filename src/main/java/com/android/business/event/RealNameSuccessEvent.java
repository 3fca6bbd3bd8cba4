package com.android.business.event;

/**
 * 实名认证通过事件
 */
public class RealNameSuccessEvent {
}
