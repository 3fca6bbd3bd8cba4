package com.library.base.base;

/**
 * Marker for the views presenters drive.
 */
public interface BaseViewImp {
}
