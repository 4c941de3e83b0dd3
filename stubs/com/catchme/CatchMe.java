package com.catchme;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the CatchMe analytics SDK, an outside SDK that cannot be had here. It sends
 * nothing: it prints the session start and each event.
 */
public class CatchMe {
	public static void OnApplicationStart(String key, MIDlet midlet) {
		System.out.println("CatchMe session started for " + midlet.getAppProperty("MIDlet-Name"));
	}

	public static void RegisterEvent(String name) {
		System.out.println("CatchMe event " + name);
	}
}
