/*
 * Thread that replaces the owner's current music with a MIDI resource. It stops and closes any
 * open old player, then creates a player from the named resource with a .mid suffix. It then
 * realizes it, applies the global volume and the loop count, prefetches and starts it. Because all
 * of this runs on its own thread, realize and prefetch do not block the caller. Media and I/O
 * failures are only printed.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import com.asao.smsgame.main.GameSettings;

final class MidiPlayerThread extends Thread {
    private MusicManager owner;
    private final String resourceName;
    private final int loopCount;
    private VolumeControl volumeControl;

    MidiPlayerThread(MusicManager owner, String resourceName, int loopCount) {
        this.owner = owner;
        this.resourceName = resourceName;
        this.loopCount = loopCount;
    }

    public final void run() {
        try {
            // The previous player is stopped and closed first so two tracks never play together;
            // one that closed itself at its end is left alone.
            if (MusicManager.getPlayer(this.owner) != null && MusicManager.getPlayer(this.owner).getState() != Player.CLOSED) {
                MusicManager.getPlayer(this.owner).stop();
                MusicManager.getPlayer(this.owner).close();
            }
            // The resource path is taken from the class-path root, so a name such as theme opens
            // /theme.mid.
            MusicManager.setPlayer(this.owner, Manager.createPlayer(
                "".getClass().getResourceAsStream(new StringBuffer("/").append(this.resourceName).append(".mid").toString()),
                "audio/midi"));
            MusicManager.getPlayer(this.owner).realize();
            // Volume is set after realize, because MMAPI hands out controls only from a realized
            // player.
            this.volumeControl = (VolumeControl) MusicManager.getPlayer(this.owner).getControl("VolumeControl");
            this.volumeControl.setLevel(GameSettings.volume);
            // The loop count has to be set before start; in MMAPI, -1 means loop forever.
            MusicManager.getPlayer(this.owner).setLoopCount(this.loopCount);
            MusicManager.getPlayer(this.owner).prefetch();
            MusicManager.getPlayer(this.owner).start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        } catch (IOException ex2) {
            ex2.printStackTrace();
        }
    }
}
