/*
 * Shows the screen described by R.xml.prefs; PreferenceActivity writes each change straight into
 * the default shared preferences, with no code of its own here.
 */
package com.selnerio.ToddlerInstrumentsFree;

import android.os.Bundle;
import android.preference.PreferenceActivity;

// Settings screen: "soundEffects" and "disableKeys" in the default preferences, which
// Activity1.getAppPrefs reads on every resume.
public class VehiclesPrefs extends PreferenceActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}
