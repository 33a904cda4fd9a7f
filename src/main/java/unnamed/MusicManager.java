/*
 * Holds one player slot and starts a MidiPlayerThread for each play request, but only while sound
 * is enabled. The static accessors let other classes read and replace a manager's player.
 */
package unnamed;

import javax.microedition.media.Player;

import com.asao.smsgame.main.GameSettings;

/**
 * Plays one MIDI tune at a time.
 */
public final class MusicManager {
    private static MusicManager instance = new MusicManager();
    private Player player;

    public static void play(String name, int loopCount) {
        if (GameSettings.soundEnabled) {
            new MidiPlayerThread(instance, name, loopCount).start();
        }
    }

    static Player getPlayer(MusicManager manager) {
        return manager.player;
    }

    static void setPlayer(MusicManager manager, Player player) {
        manager.player = player;
    }
}
