/*
 * Holds a media player, its volume control and an enabled flag that starts false. play hands this
 * object to a PlayerRestarter thread only when the flag and the global sound setting are both on;
 * stop releases the player.
 */
package unnamed;

import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import com.asao.smsgame.main.GameSettings;

public abstract class BaseSound {
    protected Player player;
    protected VolumeControl volumeControl;
    protected boolean enabled = false;

    public final void play() {
        if (this.enabled && GameSettings.soundEnabled) {
            new PlayerRestarter(this).start();
        }
    }

    public final void stop() {
        try {
            if (this.player != null) {
                this.player.stop();
                this.player.deallocate();
                this.player.close();
                this.player = null;
            }
        } catch (Exception e) {
        }
        // Cleared even when releasing the player throws, so play does nothing until the flag is
        // set again.
        this.enabled = false;
    }
}
