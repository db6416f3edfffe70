/*
 * Loads 24 instrument clips into one SoundPool and plays them by ids 1..24. All state is static,
 * so the object that getInstance returns carries none of it. initSounds must run before
 * loadSounds, playSound or pauseCurrent, because it creates the pool, the id map and the
 * AudioManager they use. After cleanup the pool is null, so initSounds and loadSounds must run
 * again before the next play.
 */
package com.selnerio.ToddlerInstrumentsFree;

import java.util.HashMap;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

// Plays the instrument sounds on a SoundPool. Sound ids 1..24 follow the picture indexes of
// Activity1.populateImageArray.
public class SoundManager {
	private static SoundManager instance;
	static SoundPool soundPool;
	private static HashMap<Integer, Integer> soundPoolMap;
	private static AudioManager audioManager;
	private static Context context;
	private static int currentStream;

	public static synchronized SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public static void initSounds(Context theContext) {
		context = theContext;
		// At most 4 streams sound at once; a fifth play makes SoundPool stop a lower-priority or
		// older stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundPoolMap = new HashMap<Integer, Integer>();
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public static void loadSounds() {
		int[] sounds = { R.raw.accordian, R.raw.drum, R.raw.tuba, R.raw.cymbols, R.raw.cello,
				R.raw.bagpipes, R.raw.tambourine, R.raw.eguitar, R.raw.sax, R.raw.piano, R.raw.harp,
				R.raw.guitar, R.raw.maracas, R.raw.violin, R.raw.trombone, R.raw.banjo, R.raw.trumpet,
				R.raw.flute, R.raw.harmonica, R.raw.bells, R.raw.triangle, R.raw.clarinet,
				R.raw.xylophone, R.raw.kazoo };
		for (int i = 0; i < sounds.length; i++) {
			// Keys 1..24 map to the sample ids that load returns. Loading is asynchronous, so a
			// play issued before a clip has loaded gives no sound.
			soundPoolMap.put(i + 1, soundPool.load(context, sounds[i], 1));
		}
	}

	// Plays at the music stream's current volume and remembers the stream for pauseCurrent.
	public static void playSound(int index, float speed) {
		// The cast to float comes before the division so it is not integer division: at 7 of 15
		// the volume is about 0.47, where ints would give 0.
		float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// An index outside 1..24 gets null from the map, and unboxing it throws
		// NullPointerException. Loop 0 plays the clip once, and speed is the playback rate.
		currentStream = soundPool.play(soundPoolMap.get(index), volume, volume, 1, 0, speed);
	}

	public static void pauseCurrent() {
		// Only the stream started last is paused; earlier streams still playing go on.
		soundPool.pause(currentStream);
	}

	public static void cleanup() {
		soundPool.release();
		soundPool = null;
		soundPoolMap.clear();
	}
}
