/*
 * Shows a looping, swipeable gallery of instrument pictures with banner ads, and plays each
 * instrument's sound through SoundManager when the picture is tapped. Touches on the ViewFlipper
 * drive it. A short touch plays the sound for currentIndex. A horizontal drag longer than
 * MIN_DELTAX_SWIPE steps currentIndex and loads that picture into the next of four recycled panels
 * before flipping to it. Both swiping and the options menu keep currentViewNum equal to
 * (currentIndex - 1) % 4. Settings are read from the default preferences at create and on every
 * resume, and the welcome flag is written back on pause; SoundManager is set up in onCreate and
 * released in onDestroy.
 */
package com.selnerio.ToddlerInstrumentsFree;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Activity1 extends Activity implements OnTouchListener {
	Context mContext;
	/**
	 * Private run-marker file, assigned by getFirstRunPrefs; the static setRunned and getFirstRun
	 * read it, so they must run after that call.
	 */
	static SharedPreferences runPrefs;
	static SharedPreferences appPrefs;
	/**
	 * Value setRunned stores under "versionNumber"; getFirstRun returns 0 until it has been saved
	 * once.
	 */
	static int appVersion=1;
	/**
	 * Set in getAppPrefs as the inverse of the "disableKeys" preference; it selects which key set
	 * onKeyDown swallows.
	 */
	boolean menuKeyEnabled;
	static boolean hideDisableKeysMsg = false;
	Menu menu;
	/**
	 * From the "soundEffects" preference, default true; when false, taps play nothing.
	 */
	boolean soundEffectsOn;
	public static final String EXT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	int playingStream;
	/**
	 * X position in pixels from the last ACTION_DOWN, compared with the ACTION_UP position to tell
	 * a swipe from a tap.
	 */
	float downXValue;
	ViewFlipper vf;
	/**
	 * Minimum horizontal travel in pixels, in either direction, for a touch to count as a swipe;
	 * travel of 100 or less is a tap.
	 */
	int MIN_DELTAX_SWIPE = 100;
	/**
	 * Loaded from the "hideWelcome" preference and toggled by the welcome dialog checkbox, but
	 * only written back to preferences in onPause.
	 */
	boolean hideWelcome = false;
	boolean hideWelcomeUpdated = false;
	String sdcardState = Environment.getExternalStorageState();
	View currentView;
	/**
	 * Drawable ids indexed by currentIndex; slot 0 holds the same drawable as slot 1 and is used
	 * only for the first picture shown in onCreate.
	 */
	int[] ImageList = new int[25];
	/**
	 * Which of the four flipper panels, 0 to 3, holds the visible picture; panel n pairs with iv_n
	 * and the ad view numbered n + 1.
	 */
	private int currentViewNum=0;
	/**
	 * Instrument number from 1 to maxIndex, shared by the picture array, the sound ids and the
	 * menu items.
	 */
	private int currentIndex=1;
	/**
	 * Upper end of the cycle: swiping forward wraps from maxIndex to 1, and swiping back wraps
	 * from 1 to maxIndex.
	 */
	private int maxIndex=24;	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which finds nothing until the layout is set.
        setContentView(R.layout.main);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // Load the run preferences
        getFirstRunPrefs();
        //check App preferences
        getAppPrefs();
        
        //Display welcome prompt unless the user has hidden it
        if (hideWelcome == false){
        	// getAppPrefs has already run, so hideWelcome reflects the checkbox choice saved on an
        	// earlier pause.
        	welcomePrompt();
        }
        
        // Populate image array
    	populateImageArray();
    	
    	// Create view flipper and set it to listen for touch events
    	vf = (ViewFlipper) findViewById(R.id.viewFlipper);
    	// The activity receives the flipper's touches itself; onTouch splits them into taps and
    	// swipes.
    	vf.setOnTouchListener(this);		
        
    	// Load first image so flipper has something to show
    	ImageView iv = (ImageView) findViewById(R.id.iv_0);
    	// Panel 0 starts visible with slot 0, the same picture as index 1, so it matches
    	// currentIndex starting at 1 and a first tap plays sound 1. This must follow
    	// populateImageArray, because until then every slot is 0.
    	iv.setImageDrawable(getResources().getDrawable(ImageList[0]));
    	
    	// Load banner ad
        AdView adView = (AdView) findViewById(R.id.ad_1);
        AdRequest request = new AdRequest();
    	adView.loadAd(request);
       
        // Initialize sound manager
        SoundManager.getInstance();
        // Sounds are loaded with this activity as context before any touch can reach
        // playSoundEffect; onDestroy releases them.
        SoundManager.initSounds(this);
        SoundManager.loadSounds();
        
    	// Change the phone's volume control streams to match music so the user can adjust phone volume
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
    	// Save the version number to mark that the app has run
    	setRunned();
    }
    
	//Fill array with images
	public void populateImageArray(){
		// Slots 1 to 24 line up with the sound ids in playSoundEffect and with the numbers
		// onOptionsItemSelected passes. For example, slot 6 is bagpipes, and the bagpipes menu
		// item calls showSpecificPicture(6).
		ImageList[0] = R.drawable.accordian;
		ImageList[1] = R.drawable.accordian;
		ImageList[2] = R.drawable.drum;
		ImageList[3] = R.drawable.tuba;
		ImageList[4] = R.drawable.cymbols;
		ImageList[5] = R.drawable.cello;
    	ImageList[6] = R.drawable.bagpipes;
    	ImageList[7] = R.drawable.tambourine;
    	ImageList[8] = R.drawable.eguitar;
    	ImageList[9] = R.drawable.sax;
    	ImageList[10] = R.drawable.piano;
    	ImageList[11] = R.drawable.harp;
    	ImageList[12] = R.drawable.guitar;
    	ImageList[13] = R.drawable.maracas;
    	ImageList[14] = R.drawable.violin;
    	ImageList[15] = R.drawable.trombone;
    	ImageList[16] = R.drawable.banjo;
    	ImageList[17] = R.drawable.trumpet;
    	ImageList[18] = R.drawable.flute;
    	ImageList[19] = R.drawable.harmonica;
    	ImageList[20] = R.drawable.bells;
    	ImageList[21] = R.drawable.triangle;
    	ImageList[22] = R.drawable.clarinet;
    	ImageList[23] = R.drawable.xylophone;
    	ImageList[24] = R.drawable.kazoo;
	}
    	
    /**
     * Builds and shows the welcome dialog with OK, buy and do-not-show-again controls. show
     * returns at once, so onCreate carries on setting up while the dialog is open.
     */
    public void welcomePrompt(){
        //Create the dialog
        final Dialog dialog = new Dialog(this);
        
        // Set custom dialog layout
        dialog.setContentView(R.layout.dialog_welcome);
        
        //Title
        dialog.setTitle(R.string.welcome);
        
        //Allow dialog to be cancelled
		dialog.setCancelable(true);
        
        // Set welcome text in dialog
        TextView tv = (TextView) dialog.findViewById(R.id.tv_welcome);
        tv.setText(R.string.welcome_text);
        
        // Ok button
        Button b = (Button) dialog.findViewById(R.id.ok_welcome);
        b.setOnClickListener(new OnClickListener() {			
			public void onClick(View v) {
				// Close dialog when ok is pressed
				dialog.dismiss();				
			}
		});

        // Buy button
        Button buy = (Button) dialog.findViewById(R.id.buy_welcome);
        buy.setOnClickListener(new OnClickListener() {			
			public void onClick(View v) {
				// Close dialog and open app in market
				dialog.dismiss();	
		        // Dismisses the dialog, then opens the store listing for this app's own package
		        // name through a view intent.
		        Intent marketIntent = new Intent(Intent.ACTION_VIEW, 
		                Uri.parse("http://market.android.com/details?id=" + getPackageName()));
		        startActivity(marketIntent);
			}
		});        
        
        //checkbox
        CheckBox checkbox = (CheckBox) dialog.findViewById(R.id.hide_welcome);
        checkbox.setText(R.string.show_again);
        checkbox.setOnClickListener(new OnClickListener() {			
			public void onClick(View v) {
				// Changes only the in-memory flag. onPause saves it as "hideWelcome" and
				// getAppPrefs reads it at the next start, so a ticked box skips this dialog then.
				if (((CheckBox) v).isChecked()) {
					hideWelcome = true;
				}else{
					hideWelcome = false;
				}				
			}
		});
        // Build the dialog and display it
        dialog.show();
    }
    
    /**
     * Same dialog pattern as welcomePrompt, but with a single OK button; the help menu item calls
     * it.
     */
    public void helpPrompt(){
        //Create the dialog
        final Dialog dialog = new Dialog(this);
        
        // Set custom dialog layout
        dialog.setContentView(R.layout.dialog_help);
        
        //Title
        dialog.setTitle(R.string.help_about);
        
        //Allow dialog to be cancelled
		dialog.setCancelable(true);
        
        // Set help text in dialog
        TextView tv = (TextView) dialog.findViewById(R.id.tv_help);
        tv.setText(R.string.help_text);
        
        // Ok button
        Button b = (Button) dialog.findViewById(R.id.ok_help);
        b.setOnClickListener(new OnClickListener() {			
			public void onClick(View v) {
				// Close dialog when ok is pressed
				dialog.dismiss();				
			}
		});

        // Build the dialog and display it
        dialog.show();
    }  	
    
	//Load run preferences
	public void getFirstRunPrefs(){
		// Keeps the application context and opens the private "myAppPrefs" file, which holds only
		// the run marker and is separate from the default preferences that hold the settings.
		mContext = getApplicationContext();
		runPrefs = mContext.getSharedPreferences("myAppPrefs", MODE_PRIVATE);		
	}
	
	//check first run pref
	public int getFirstRun()
    {
       // Returns 0 when "versionNumber" has never been saved, that is, before setRunned has run
       // once; otherwise it returns the stored appVersion.
       return runPrefs.getInt("versionNumber", 0);
    }
	
	//check Hide disable menu keys Message preference
	public int getHideDisableKeysMsgPref()
    {
       return appPrefs.getInt("hideDisableMenuMsg", 0);
    }
	
	//check Hide welcome preference
	public int getHideWelcomePref()
    {
       return appPrefs.getInt("hideWelcome", 0);
    }	    

	//Open Toddler Instruments in market
	public void buyApp(){
		// Opens a market search for the full app's package name from the buy menu item.
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, 
		Uri.parse("http://market.android.com/search?q=pname:com.selnerio.ToddlerInstruments"));
		startActivity(marketIntent);	
	}
	
	public void findOtherApps(){
		// Opens a market search for the publisher's other apps from the other_apps menu item.
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, 
		Uri.parse("http://market.android.com/search?q=pub:ExampleStudio"));
		startActivity(marketIntent);		
	}
	
	//Saves the version number that has run
	public static void setRunned(){			
		// Static, so it works through the static runPrefs; that field must already be set by
		// getFirstRunPrefs, otherwise this line throws a NullPointerException.
		SharedPreferences.Editor editor = runPrefs.edit();
		editor.putInt("versionNumber", appVersion);			
		editor.commit();
	}
	
	/**
	 * Returns true for every event so the flipper keeps sending the rest of the gesture; if
	 * ACTION_DOWN were not consumed, ACTION_UP would never arrive here.
	 */
	public boolean onTouch(View v, MotionEvent touchevent)
		{
		switch (touchevent.getAction()){
			// when user first touches the screen we get x and y coordinate
			case MotionEvent.ACTION_DOWN:
			{
				// Only the start X is kept; vertical movement and ACTION_MOVE events are ignored.
				downXValue = touchevent.getX();
                break;                
			}
	
			case MotionEvent.ACTION_UP:
			{
				final float currentX = touchevent.getX();
				// Positive when the finger moved left. Down at 300 and up at 150 gives 150, above
				// 100, so it is a swipe to the next picture; down at 300 and up at 250 gives 50,
				// so it is a tap.
				final float deltax = downXValue - currentX;
				// Handling horizontal swipe; otherwise treat as a tap.
				if (deltax < (MIN_DELTAX_SWIPE*-1) ^ deltax > MIN_DELTAX_SWIPE){
					// Stops the sound of the picture being left before the flip starts.
					SoundManager.pauseCurrent();
					// Finger moved right: step back, wrapping 1 to maxIndex, and move to the
					// previous panel in the cycle 0, 3, 2, 1, 0.
					if (downXValue < currentX)
					{
						vf.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
		             	vf.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
		             	if (currentIndex == 1){
		             		currentIndex = maxIndex;
		             	}else{
		             		currentIndex--;
		             	}
		        		// The incoming panel gets its picture and a fresh ad request before
		        		// showPrevious, so it is filled when the animation brings it in. Index 1
		        		// on panel 0 becomes index 24 on panel 3, with ImageList[24] loaded into
		        		// iv_3 and ad_4 reloaded.
		        		if (currentViewNum == 0){
		        			currentViewNum = 3;
		        			ImageView iv = (ImageView) findViewById(R.id.iv_3);
		    				iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
		    				AdView adView = (AdView) findViewById(R.id.ad_4);
		    				AdRequest request = new AdRequest();
		    				adView.loadAd(request);
		    				System.gc();
		    			}else if (currentViewNum == 3){
		    				currentViewNum = 2;
		    				ImageView iv = (ImageView) findViewById(R.id.iv_2);
		    				iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));		    				
		    				AdView adView = (AdView) findViewById(R.id.ad_3);
		    				AdRequest request = new AdRequest();
		    				adView.loadAd(request);		    				
		    				System.gc();	    						    				
		    			}else if (currentViewNum == 2){
		    				currentViewNum = 1;
		    				ImageView iv = (ImageView) findViewById(R.id.iv_1);
		    				iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));		    				
		    				AdView adView = (AdView) findViewById(R.id.ad_2);
		    				AdRequest request = new AdRequest();
		    				adView.loadAd(request);		    				
		    				System.gc();		    				
		    			}else{
		    				currentViewNum = 0;
		    				ImageView iv = (ImageView) findViewById(R.id.iv_0);
		    				iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
		    				AdView adView = (AdView) findViewById(R.id.ad_1);
		    				AdRequest request = new AdRequest();
		    				adView.loadAd(request);		    				
		    				System.gc();	    				    				
		    			}
						// The flipper wraps from child 0 to its last child, which matches the step
						// from panel 0 to 3 above when iv_0 to iv_3 are its children in that
						// order.
						vf.showPrevious();
					}
					// Finger moved left: step forward, wrapping maxIndex to 1, and move to the
					// next panel in the cycle 0, 1, 2, 3, 0.
					if (downXValue > currentX)
					{
						vf.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
		             	vf.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
		             	
		             	if (currentIndex == maxIndex){
		             		currentIndex = 1;
		             	}else{
		             		currentIndex++;
		             	}
		        		// Index 24 on panel 3 falls to the else branch and becomes index 1 on
		        		// panel 0, with ImageList[1] loaded into iv_0 and ad_1 reloaded.
		        		if (currentViewNum == 0){
		        			currentViewNum = 1;
		        			ImageView iv = (ImageView) findViewById(R.id.iv_1);
		    				iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
		    				AdView adView = (AdView) findViewById(R.id.ad_2);
		    				AdRequest request = new AdRequest();
		    				adView.loadAd(request);		    				
		    				System.gc();
		    			}else if (currentViewNum == 1){
		    				currentViewNum = 2;
		    				ImageView iv = (ImageView) findViewById(R.id.iv_2);
		    				iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
		    				AdView adView = (AdView) findViewById(R.id.ad_3);
		    				AdRequest request = new AdRequest();
		    				adView.loadAd(request);		    				
		    				System.gc();
		    			}else if (currentViewNum == 2){
		    				currentViewNum = 3;
		    				ImageView iv = (ImageView) findViewById(R.id.iv_3);
		    				iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
		    				AdView adView = (AdView) findViewById(R.id.ad_4);
		    				AdRequest request = new AdRequest();
		    				adView.loadAd(request);		    				
		    				System.gc();		    				
		    			}else{
		    				currentViewNum = 0;
		    				ImageView iv = (ImageView) findViewById(R.id.iv_0);
		    				iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
		    				AdView adView = (AdView) findViewById(R.id.ad_1);
		    				AdRequest request = new AdRequest();
		    				adView.loadAd(request);		    				
		    				System.gc();	    				
		    			}
						vf.showNext();
					}					
					break;

				}else{
					// A tap plays the current instrument's sound only when sound effects are on in
					// preferences.
					if (soundEffectsOn == true){
						playSoundEffect(currentIndex);				
					}
    			}
				break;
			}
		}
		return true;
	}
	
	public void playSoundEffect(int pictureIndex) {
		// The sound id equals the picture index for 1 to 24, each played with the same second
		// argument of 1; any other index, including 0, plays nothing.
		switch (pictureIndex){
	    	case 1: SoundManager.playSound(1, 1); break;
	    	case 2: SoundManager.playSound(2, 1); break;
	    	case 3: SoundManager.playSound(3, 1); break;
	    	case 4: SoundManager.playSound(4, 1); break;
	    	case 5: SoundManager.playSound(5, 1); break;
	    	case 6: SoundManager.playSound(6, 1); break;
	    	case 7: SoundManager.playSound(7, 1); break;
	    	case 8: SoundManager.playSound(8, 1); break;
	    	case 9: SoundManager.playSound(9, 1); break;
	    	case 10: SoundManager.playSound(10, 1); break;
	    	case 11: SoundManager.playSound(11, 1); break;
	    	case 12: SoundManager.playSound(12, 1); break;
	    	case 13: SoundManager.playSound(13, 1); break;
	    	case 14: SoundManager.playSound(14, 1); break;
	    	case 15: SoundManager.playSound(15, 1); break;
	    	case 16: SoundManager.playSound(16, 1); break;
	    	case 17: SoundManager.playSound(17, 1); break;
	    	case 18: SoundManager.playSound(18, 1); break;
	    	case 19: SoundManager.playSound(19, 1); break;
	    	case 20: SoundManager.playSound(20, 1); break;
	    	case 21: SoundManager.playSound(21, 1); break;
	    	case 22: SoundManager.playSound(22, 1); break;
	    	case 23: SoundManager.playSound(23, 1); break;
	    	case 24: SoundManager.playSound(24, 1); break;
	    	default:break;
		}
	}
	
	// Show specific picture
	public void showSpecificPicture(int indexToShow){
		// Jumps straight to an instrument on panel (index - 1) % 4, the same panel swiping would
		// have reached, so later swipes continue the cycle. Index 10 gives (10 - 1) % 4 = 1, so
		// iv_1 gets ImageList[10] and child 1 is shown. No ad is requested here, unlike swiping,
		// and an index that matches no branch changes currentIndex without changing the display.
		currentIndex = indexToShow;
		// Stops any playing sound before the picture changes.
		SoundManager.pauseCurrent();
		
		//Go to panel 0
			if (currentIndex == 1 || currentIndex == 5 || currentIndex == 9 || currentIndex == 13 || currentIndex == 17 || currentIndex == 21){
				System.gc();
				currentViewNum = 0;
	    		ImageView iv = (ImageView) findViewById(R.id.iv_0);
	    		iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
	    		vf.setDisplayedChild(currentViewNum);
	    		System.gc();
										
	    	// Go to panel 1
	    	}else if (currentIndex == 2 || currentIndex == 6 || currentIndex == 10 || currentIndex == 14 || currentIndex == 18 || currentIndex == 22){
	    		System.gc();
	    		currentViewNum = 1;
	    		ImageView iv = (ImageView) findViewById(R.id.iv_1);
	    		iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
	    		vf.setDisplayedChild(currentViewNum);
	    		System.gc();
						
	    	// Go to panel 2
	    	}else if (currentIndex == 3 || currentIndex == 7 || currentIndex == 11 || currentIndex == 15 || currentIndex == 19 || currentIndex == 23){
	    		System.gc();
	    		currentViewNum = 2;
	    		ImageView iv = (ImageView) findViewById(R.id.iv_2);
	    		iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
		    	vf.setDisplayedChild(currentViewNum);
		    	System.gc();
						
			// Go to panel 3
		    }else if (currentIndex == 4 || currentIndex == 8 || currentIndex == 12 || currentIndex == 16 || currentIndex == 20 || currentIndex == 24){
		    	System.gc();
		    	currentViewNum = 3;
		    	ImageView iv = (ImageView) findViewById(R.id.iv_3);
		    	iv.setImageDrawable(getResources().getDrawable(ImageList[currentIndex]));
		    	vf.setDisplayedChild(currentViewNum);
		    	System.gc();
		    }
			
    	}
	
	// Handle physical keys
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// With menuKeyEnabled set, Search, Home and Back are swallowed and Menu opens the menu
			// explicitly. With it clear, Menu is swallowed too and the Camera key opens the menu
			// instead. Keys not listed return false.
			if(menuKeyEnabled == true){
				switch(keyCode) { 
				// Disable Search key
				case KeyEvent.KEYCODE_SEARCH: return true;
				// Disable home key
				case KeyEvent.KEYCODE_HOME: return true;
				// Menu key opens the options menu
				case KeyEvent.KEYCODE_MENU: openOptionsMenu(); return true;				
				// Disable back key
				case KeyEvent.KEYCODE_BACK: return true;
			} 
			}else if(menuKeyEnabled == false){
		    			switch(keyCode) { 
		    			// Disable home, back, menu and search keys
		    			case KeyEvent.KEYCODE_HOME: return true;
		    			case KeyEvent.KEYCODE_BACK: return true;
		    			case KeyEvent.KEYCODE_MENU: return true;
		    			case KeyEvent.KEYCODE_SEARCH: return true;
		    			// Camera key opens the options menu
		    			case KeyEvent.KEYCODE_CAMERA: openOptionsMenu();    return true;
		    			default:    return false;
		    			} 
		    	
		    	}
			// Reached only from the menuKeyEnabled branch, for keys other than the four it lists.
			return false;
		}    		

		// create menu
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menu, menu);		
			// Returning true lets the menu be shown, whether it was opened by the Menu key or,
			// with keys disabled, by the Camera key in onKeyDown.
			return true;
		}
		
		// Menu item selected code
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Each instrument item passes that instrument's slot in ImageList; for example,
			// selectTuba passes 3 and ImageList[3] is the tuba. The items are listed
			// alphabetically, so the numbers are not in order.
			switch (item.getItemId()) {
		        case R.id.selectAccordian:
		            showSpecificPicture(1);
		            break;
		            
		        case R.id.selectBagpipes:
		            showSpecificPicture(6);
		            break;
		            
		        case R.id.selectBanjo:
		            showSpecificPicture(16);
		            break;
		            
		        case R.id.selectBells:
		            showSpecificPicture(20);
		            break;
		            
		        case R.id.selectCello:
		            showSpecificPicture(5);
		            break;
		            
		        case R.id.selectClarinet:
		            showSpecificPicture(22);
		            break;
		            
		        case R.id.selectCymbals:
		            showSpecificPicture(4);
		            break;
		            
		        case R.id.selectDrum:
		            showSpecificPicture(2);
		            break;
		            
		        case R.id.selectEGuitar:
		            showSpecificPicture(8);
		            break;
		            
		        case R.id.selectFlute:
		            showSpecificPicture(18);
		            break;
		            
		        case R.id.selectGuitar:
		            showSpecificPicture(12);
		            break;
		            
		        case R.id.selectHarmonica:
		            showSpecificPicture(19);
		            break;
		            
		        case R.id.selectHarp:
		            showSpecificPicture(11);
		            break;
		            
		        case R.id.selectKazoo:
		            showSpecificPicture(24);
		            break;
		            
		        case R.id.selectMaracas:
		            showSpecificPicture(13);
		            break;
		            
		        case R.id.selectPiano:
		            showSpecificPicture(10);
		            break;
		            
		        case R.id.selectSaxophone:
		            showSpecificPicture(9);
		            break;
		            
		        case R.id.selectTambourine:
		            showSpecificPicture(7);
		            break;
		            
		        case R.id.selectTriangle:
		            showSpecificPicture(21);
		            break;
		            		            
		        case R.id.selectTrombone:
		            showSpecificPicture(15);
		            break;
		            
		        case R.id.selectTrumpet:
		            showSpecificPicture(17);
		            break;
		            
		        case R.id.selectTuba:
		            showSpecificPicture(3);
		            break;
		            
		        case R.id.selectViolin:
		            showSpecificPicture(14);
		            break;
		            
		        case R.id.selectXylophone:
		            showSpecificPicture(23);
		            break;
		            
		        case R.id.prefs:
		            // Settings changed while VehiclesPrefs is in front are read again by
		            // getAppPrefs in onResume when this activity returns.
		            startActivity(new Intent(this, VehiclesPrefs.class));
		            break;
		            
		        case R.id.buy:
		            buyApp();
		            break;
		            
		        case R.id.help:
		            helpPrompt();
		            break;
		            
		        case R.id.other_apps:
		            findOtherApps();
		            break;
	    } 		
			//pause current sound		
			SoundManager.pauseCurrent();
			return true;
		}		
								
		// Get app preferences
		public void getAppPrefs(){
			// Settings come from the default preferences, a separate file from runPrefs.
			SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(this);
					
			// Default true, so sound plays until the user turns it off; the else-if rereads the
			// same key and runs exactly when the first read was false.
			if (appPrefs.getBoolean("soundEffects", true ) == true ) {
				soundEffectsOn = true;
			}else if (appPrefs.getBoolean("soundEffects", true ) == false ) {
				soundEffectsOn = false;
			}

			// Inverted: "disableKeys" true clears menuKeyEnabled, so onKeyDown also swallows Menu
			// and lets the Camera key open the menu; the default of false leaves Menu working.
			if (appPrefs.getBoolean("disableKeys", false ) == false ) {
				menuKeyEnabled = true;
			}else if (appPrefs.getBoolean("disableKeys", false ) == true ) {
				menuKeyEnabled = false;
			}
			
			if (appPrefs.getBoolean("hideDisableKeysMsg", false ) == true ) {
				hideDisableKeysMsg = true;
			}else{
				hideDisableKeysMsg = false;
			}
			// Reads back the value onPause saved from the welcome dialog checkbox.
			if (appPrefs.getBoolean("hideWelcome", false ) == true ) {
				hideWelcome = true;
			}else{
				hideWelcome = false;
			}
		}
	        
        // Code that runs when activity is resumed.
        @Override
 	   public void onResume() {
		    // Runs after onCreate and whenever another screen closes over this one, so preference
		    // changes take effect without a restart.
		    super.onResume();
		    // Do an update of preferences
		    getAppPrefs();	    
		    
	    }
        
		// Code that runs when activity is paused      
		@Override
		public void onPause() {
		    super.onPause();
		    // Silences playback when the activity leaves the foreground.
		    SoundManager.pauseCurrent();
		    // Save hide disable keys and hide welcome preferences
		    SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		    SharedPreferences.Editor editor = appPrefs.edit();
		    // Writes both in-memory flags back so the next getAppPrefs, at resume or at the next
		    // launch, sees them; each put is committed right away.
		    if (hideDisableKeysMsg == true){    	
				editor.putBoolean("hideDisableKeysMsg", true);            
				editor.commit();	            			            
			}else{
				editor.putBoolean("hideDisableKeysMsg", false);            
				editor.commit();
			}
		    // Ticking the welcome checkbox sets hideWelcome, which is saved here as true, so the
		    // next onCreate skips welcomePrompt.
		    if (hideWelcome == true){    	
				editor.putBoolean("hideWelcome", true);            
				editor.commit();	            			            
			}else{
				editor.putBoolean("hideWelcome", false);            
				editor.commit();
			}	    
		}
		    
		// Code that runs when activity is destroyed
		@Override
		public void onDestroy() {
			super.onDestroy();
			// Pauses first so nothing is still playing when SoundManager releases its sounds.
			SoundManager.pauseCurrent();
			SoundManager.cleanup();
	    }
		    
}
