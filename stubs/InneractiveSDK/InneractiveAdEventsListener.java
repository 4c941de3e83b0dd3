package InneractiveSDK;

/**
 * Stand-in for the Inneractive ad SDK, an outside SDK that cannot be had here: the ad events
 * that Board listens to.
 */
public interface InneractiveAdEventsListener {
	void inneractiveOnSkipAd();

	void inneractiveOnFailedToReceiveAd();

	void inneractiveOnReceiveAd();

	void inneractiveOnReceiveDefaultAd();

	void inneractiveOnClickAd();
}
