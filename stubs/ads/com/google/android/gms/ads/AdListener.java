/*
 * Stand-in for the ad service's listener (not the real ads library). Nothing calls it, since no
 * ad ever loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
