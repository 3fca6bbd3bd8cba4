/*
 * It carries no fields; only its type identifies the event.
 */
package com.android.develop.cover.event;

public class AdvertisingEvent {
}
