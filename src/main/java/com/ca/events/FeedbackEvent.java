/*
 * Immutable message carrying the activity to start a mail from, plus the address, subject and body
 * for that mail.
 */
package com.ca.events;

import android.app.Activity;

/**
 * Posted when the user agrees to send feedback; FmodApplication starts a mail from activity.
 */
public class FeedbackEvent {
	public final Activity activity;
	public final String email;
	public final String subject;
	public final String body;

	public FeedbackEvent(Activity activity, String email, String subject, String body) {
		this.activity = activity;
		this.email = email;
		this.subject = subject;
		this.body = body;
	}
}
