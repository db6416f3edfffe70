/*
 * Builds Activity1 once under Robolectric and prints to standard output what the screen shows. If
 * the welcome dialog is open, it prints its title and text, then the panel index and the picture
 * on it.
 */
package com.selnerio.ToddlerInstrumentsFree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The start: Robolectric is the app's host here. Creates, starts and resumes Activity1 as Android
// does and prints what the screen shows. Not part of the test run; README.md names its command.
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() {
		Activity1 a = Robolectric.buildActivity(Activity1.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A missing or closed dialog skips the dialog lines; the panel line is still printed.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle());
			System.out.println(((TextView) dialog.findViewById(R.id.tv_welcome)).getText());
		}
		ViewFlipper vf = (ViewFlipper) a.findViewById(R.id.viewFlipper);
		ImageView iv = (ImageView) ((ViewGroup) vf.getCurrentView()).getChildAt(0);
		int shown = shadowOf(iv.getDrawable()).getCreatedFromResId();
		// getResourceEntryName turns the drawable id into its resource name, so the output reads a
		// word such as accordian instead of a number.
		System.out.println("Panel " + vf.getDisplayedChild() + " shows picture " + a.getResources().getResourceEntryName(shown));
	}
}
