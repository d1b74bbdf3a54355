/*
 * Callback through which a game learns that a rewarded ad has finished, and what the reward is.
 */
package com.cainterface;

/**
 * Handed in by the game that creates an InnerFacade; told when a rewarded ad has finished.
 */
public interface FmodListener {
	void OnJavaAdShowFinish(String reward);
}
