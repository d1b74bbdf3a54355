package com.ca.events;

/**
 * Posted on the default EventBus when a rewarded ad has been watched.
 */
public class RewardsEvent {
}
