package com.google.ads;

/**
 * Stand-in for the ad service's banner view, which no registry here serves. It shows and fetches no
 * ads; it holds only the member the app calls.
 */
public class AdView {

	public void destroy() {
	}
}
