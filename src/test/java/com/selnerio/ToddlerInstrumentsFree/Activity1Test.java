/*
 * Drives Activity1 under Robolectric, and each test starts from a fresh app and fresh preferences.
 * Tests act through the helpers below: touch pairs sent to the ViewFlipper, option item ids and
 * key events. They then check the panel, the picture, played sounds, dialogs, started intents and
 * stored preferences. setPref must run before the activity is built so that the first resume reads
 * the value. SoundManager's pool is static, so played always reads the pool set up by the latest
 * activity.
 */
package com.selnerio.ToddlerInstrumentsFree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity1Test {
	// Menu ids and pictures in the order of the picture indexes 1..24.
	static final int[] ITEMS = { R.id.selectAccordian, R.id.selectDrum, R.id.selectTuba, R.id.selectCymbals,
			R.id.selectCello, R.id.selectBagpipes, R.id.selectTambourine, R.id.selectEGuitar, R.id.selectSaxophone,
			R.id.selectPiano, R.id.selectHarp, R.id.selectGuitar, R.id.selectMaracas, R.id.selectViolin,
			R.id.selectTrombone, R.id.selectBanjo, R.id.selectTrumpet, R.id.selectFlute, R.id.selectHarmonica,
			R.id.selectBells, R.id.selectTriangle, R.id.selectClarinet, R.id.selectXylophone, R.id.selectKazoo };
	/**
	 * PICTURES[i] belongs to ITEMS[i] and to sound id i + 1.
	 */
	static final int[] PICTURES = { R.drawable.accordian, R.drawable.drum, R.drawable.tuba, R.drawable.cymbols,
			R.drawable.cello, R.drawable.bagpipes, R.drawable.tambourine, R.drawable.eguitar, R.drawable.sax,
			R.drawable.piano, R.drawable.harp, R.drawable.guitar, R.drawable.maracas, R.drawable.violin,
			R.drawable.trombone, R.drawable.banjo, R.drawable.trumpet, R.drawable.flute, R.drawable.harmonica,
			R.drawable.bells, R.drawable.triangle, R.drawable.clarinet, R.drawable.xylophone, R.drawable.kazoo };

	static Activity1 start() {
		// setup() runs create, start, post-create, resume and makes the activity visible, so the
		// welcome dialog and the first ad request already exist.
		return Robolectric.buildActivity(Activity1.class).setup().get();
	}

	static void setPref(String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean(key, value).commit();
	}

	/**
	 * Sends a down at fromX, then an up at toX 10 ms later, both at y 200. Equal x values make a
	 * tap; a horizontal move of 200 px makes a swipe.
	 */
	static void drag(Activity1 a, float fromX, float toX) {
		ViewFlipper vf = (ViewFlipper) a.findViewById(R.id.viewFlipper);
		vf.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		vf.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 200, 0));
	}

	static int panel(Activity1 a) {
		// The displayed child is one of the four panels, 0..3, which the 24 pictures share.
		return ((ViewFlipper) a.findViewById(R.id.viewFlipper)).getDisplayedChild();
	}

	// The picture that the panel on screen holds.
	static int picture(Activity1 a) {
		// Relies on each panel's first child being the ImageView; the shadow then reports which
		// drawable resource was set on it.
		ViewGroup shown = (ViewGroup) ((ViewFlipper) a.findViewById(R.id.viewFlipper)).getCurrentView();
		return shadowOf(((ImageView) shown.getChildAt(0)).getDrawable()).getCreatedFromResId();
	}

	static boolean played(int sound) {
		// The shadow records plays by the raw resource id that was loaded, so a sound counts only
		// if it went through the current pool.
		return shadowOf(SoundManager.soundPool).wasResourcePlayed(sound);
	}

	static boolean menu(Activity1 a, int id) {
		// Selects the item as the options menu would; the result is true when the activity handled
		// the id.
		return a.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0);
	}

	static Intent started(Activity1 a) {
		// Each call takes the next started intent off the shadow's queue, so two calls in a row
		// read two different starts.
		return shadowOf(a).getNextStartedActivity();
	}

	static int windows() {
		// Opening the options menu adds a window root, so a rise in this count shows that the menu
		// opened.
		return WindowManagerGlobal.getInstance().getViewRootNames().length;
	}

	static boolean key(Activity1 a, int code) {
		// Only the down event's result is returned; the up is sent so the key press is complete.
		boolean handled = a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		return handled;
	}

	@Test
	public void startShowsAccordionRequestsAdStoresRunMarkerAndWelcomes() {
		Activity1 a = start();
		assertEquals(0, panel(a));
		assertEquals(R.drawable.accordian, picture(a));
		assertNotNull(a.findViewById(R.id.ad_1).getTag());
		// A versionNumber of 1 under myAppPrefs is the marker the first run stores.
		assertEquals(1, a.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE).getInt("versionNumber", 0));
		Dialog welcome = ShadowDialog.getLatestDialog();
		assertTrue(welcome.isShowing());
		assertEquals(a.getString(R.string.welcome), shadowOf(welcome).getTitle());
		assertEquals(a.getString(R.string.welcome_text),
				((TextView) welcome.findViewById(R.id.tv_welcome)).getText().toString());
	}

	@Test
	public void welcomeOkClosesAndBuyOpensTheAppsOwnMarketPage() {
		start();
		Dialog welcome = ShadowDialog.getLatestDialog();
		welcome.findViewById(R.id.ok_welcome).performClick();
		assertFalse(welcome.isShowing());

		// A second activity is needed because the first dialog is already closed. OK did not tick
		// the hide box, so the welcome shows again.
		Activity1 a = start();
		welcome = ShadowDialog.getLatestDialog();
		welcome.findViewById(R.id.buy_welcome).performClick();
		assertFalse(welcome.isShowing());
		assertEquals("http://market.android.com/details?id=com.selnerio.ToddlerInstrumentsFree",
				started(a).getDataString());
	}

	@Test
	public void tickedWelcomeBoxIsStoredOnPauseAndKeepsTheDialogAway() {
		ActivityController<Activity1> first = Robolectric.buildActivity(Activity1.class).setup();
		// Ticking the box alone is not enough: the tick must be stored by the pause.
		// ShadowDialog.reset clears the latest dialog, so a null below can only mean the second
		// activity showed none.
		ShadowDialog.getLatestDialog().findViewById(R.id.hide_welcome).performClick();
		first.pause().stop().destroy();
		ShadowDialog.reset();

		start();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void tapPlaysTheSoundOfThePictureOnScreen() {
		Activity1 a = start();
		drag(a, 200, 200);
		assertTrue(played(R.raw.accordian));
		// 300 to 100 moves 200 px left, which steps to the next picture, the drum.
		drag(a, 300, 100);
		drag(a, 200, 200);
		assertTrue(played(R.raw.drum));
		// Kazoo is picked from the menu; the tap afterwards must play the sound of the picked
		// picture, not of the panel position.
		assertTrue(menu(a, R.id.selectKazoo));
		drag(a, 200, 200);
		assertTrue(played(R.raw.kazoo));
	}

	@Test
	public void tapPlaysNothingWithSoundEffectsOff() {
		setPref("soundEffects", false);
		Activity1 a = start();
		drag(a, 200, 200);
		assertFalse(played(R.raw.accordian));
	}

	@Test
	public void swipesStepThroughThePanelsAndWrap() {
		Activity1 a = start();
		drag(a, 100, 300); // finger moves right: previous, 1 wraps to 24
		// Picture 24 sits on panel 3, because index 23 % 4 is 3.
		assertEquals(3, panel(a));
		assertEquals(R.drawable.kazoo, picture(a));
		// The stub AdView keeps its request as its tag, so a tag shows that this panel's ad was
		// loaded on the move.
		assertNotNull(a.findViewById(R.id.ad_4).getTag());
		drag(a, 300, 100); // finger moves left: next, 24 wraps to 1
		assertEquals(0, panel(a));
		assertEquals(R.drawable.accordian, picture(a));
		drag(a, 300, 100);
		assertEquals(1, panel(a));
		assertEquals(R.drawable.drum, picture(a));
		assertNotNull(a.findViewById(R.id.ad_2).getTag());
	}

	@Test
	public void dragOfAtMost100PixelsIsATap() {
		Activity1 a = start();
		// A 100 px move still counts as a tap: the panel stays at 0 and the sound plays.
		drag(a, 300, 200);
		assertEquals(0, panel(a));
		assertTrue(played(R.raw.accordian));
	}

	@Test
	public void eachInstrumentItemShowsItsPictureOnThePanelSwipesWouldReach() {
		Activity1 a = start();
		for (int i = 0; i < 24; i++) {
			assertTrue(menu(a, ITEMS[i]));
			// Item i lands on panel i % 4. Kazoo, i = 23, gives panel 3, the same panel a swipe
			// back from the accordion reaches.
			assertEquals(i % 4, panel(a));
			assertEquals(PICTURES[i], picture(a));
		}
	}

	@Test
	public void settingsItemOpensVehiclesPrefsWhoseChangeHoldsOnResume() {
		ActivityController<Activity1> controller = Robolectric.buildActivity(Activity1.class).setup();
		Activity1 a = controller.get();
		assertTrue(menu(a, R.id.prefs));
		Intent intent = started(a);
		assertEquals(VehiclesPrefs.class.getName(), intent.getComponent().getClassName());

		// The pause mirrors the activity going behind the settings screen; the resume below is
		// what makes it reread the preferences.
		controller.pause();
		VehiclesPrefs prefs = Robolectric.buildActivity(VehiclesPrefs.class, intent).setup().get();
		CheckBoxPreference sound = (CheckBoxPreference) prefs.findPreference("soundEffects");
		// These are the defaults from the prefs resource: sound on, keys enabled.
		assertTrue(sound.isChecked());
		assertFalse(((CheckBoxPreference) prefs.findPreference("disableKeys")).isChecked());
		// setChecked persists the value to the default preferences right away, before the resume
		// reads them.
		sound.setChecked(false);
		controller.resume();
		drag(a, 200, 200);
		assertFalse(played(R.raw.accordian));
	}

	@Test
	public void helpItemShowsTheHelpDialogThatOkCloses() {
		Activity1 a = start();
		assertTrue(menu(a, R.id.help));
		Dialog help = ShadowDialog.getLatestDialog();
		assertEquals(a.getString(R.string.help_about), shadowOf(help).getTitle());
		assertEquals(a.getString(R.string.help_text), ((TextView) help.findViewById(R.id.tv_help)).getText().toString());
		help.findViewById(R.id.ok_help).performClick();
		assertFalse(help.isShowing());
	}

	@Test
	public void buyAndOtherAppsItemsOpenTheirMarketPages() {
		Activity1 a = start();
		assertTrue(menu(a, R.id.buy));
		assertEquals("http://market.android.com/search?q=pname:com.selnerio.ToddlerInstruments",
				started(a).getDataString());
		assertTrue(menu(a, R.id.other_apps));
		assertEquals("http://market.android.com/search?q=pub:ExampleStudio", started(a).getDataString());
	}

	@Test
	public void keysDoNothingButMenuOpensTheMenu() {
		Activity1 a = start();
		// Back, home and search are all consumed; isFinishing shows that back did not close the
		// activity.
		assertTrue(key(a, KeyEvent.KEYCODE_BACK));
		assertTrue(key(a, KeyEvent.KEYCODE_HOME));
		assertTrue(key(a, KeyEvent.KEYCODE_SEARCH));
		assertFalse(a.isFinishing());
		int before = windows();
		assertTrue(key(a, KeyEvent.KEYCODE_MENU));
		assertEquals(before + 1, windows());
	}

	@Test
	public void withDisableKeysMenuDoesNothingAndCameraOpensTheMenu() {
		setPref("disableKeys", true);
		Activity1 a = start();
		int before = windows();
		// With disableKeys set, menu is still consumed but opens no window, and the camera key
		// opens the menu instead.
		assertTrue(key(a, KeyEvent.KEYCODE_MENU));
		assertEquals(before, windows());
		assertTrue(key(a, KeyEvent.KEYCODE_CAMERA));
		assertEquals(before + 1, windows());
	}

	@Test
	public void pauseStoresTheFlagsAndDestroyReleasesTheSounds() {
		ActivityController<Activity1> controller = Robolectric.buildActivity(Activity1.class).setup();
		controller.pause();
		// The flag is written on pause; its value is not checked, only that the key exists.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(controller.get()).contains("hideDisableKeysMsg"));
		controller.stop().destroy();
		// Only SoundManager.cleanup sets the pool to null, so a null shows that destroy reached
		// it.
		assertNull(SoundManager.soundPool);
	}
}
