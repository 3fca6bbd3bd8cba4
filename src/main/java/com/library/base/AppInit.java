/*
 * A global DEBUG switch that stays false until some code sets it.
 */
package com.library.base;

/**
 * App-wide switches.
 */
public class AppInit {
    public static boolean DEBUG;
}
