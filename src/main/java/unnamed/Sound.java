package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Sound switch and looping MIDI music.
 */
public final class Sound {
	/** The effect id that switches sound on and off. */
	public static final int SWITCH = 19;
	private boolean enabled = false;
	private Player player = null;

	public final boolean isEnabled() {
		return enabled;
	}

	public final void play(int effect) {
		if (effect == SWITCH) {
			enabled = !enabled;
			if (!enabled) {
				stop();
			}
		}
	}

	/**
	 * Plays the MIDI resource in a loop while sound is on, replacing any music already playing.
	 */
	public final void playMusic(String path) {
		stop();
		if (!enabled) {
			return;
		}
		try {
			player = Manager.createPlayer(ResourceLoader.openResource(path), "audio/midi");
			player.setLoopCount(-1);
			player.start();
		} catch (Exception e) {
			player = null;
		}
	}

	public final void stop() {
		if (player != null) {
			player.close();
			player = null;
		}
	}
}
