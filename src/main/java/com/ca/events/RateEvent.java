/*
 * Immutable message carrying one string of data for a rating request.
 */
package com.ca.events;

/**
 * Posted when the user agrees to rate the app; FmodApplication opens its store page.
 */
public class RateEvent {
	public final String data;

	public RateEvent(String data) {
		this.data = data;
	}
}
