package InneractiveSDK;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the Inneractive ad SDK, an outside SDK that cannot be had here. There is no ad
 * network, so an interstitial ad request always tells the listener that no ad was received.
 */
public class IADView {
	public static void displayInterstitialAd(MIDlet midlet, InneractiveAdEventsListener listener) {
		System.out.println("No ad network: no interstitial ad");
		listener.inneractiveOnFailedToReceiveAd();
	}
}
