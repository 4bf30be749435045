/*
 * Stand-in for the ad SDK's AdManager, which is not rebuilt here. It holds the one member that the
 * app calls and shows no ads.
 */
package net.youmi.android;

public class AdManager {
	public static void init(String appId, String appSecret, int requestInterval,
			boolean testMode, String appVersion) {
	}
}
