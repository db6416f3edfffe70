// Stand-in for the ad SDK's banner view: the ad service is not rebuilt here. It shows no ad and
// only keeps the last request it was given, as its tag.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		setTag(request);
	}
}
