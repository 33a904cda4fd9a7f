package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.control.VolumeControl;

import com.asao.smsgame.main.GameSettings;

/**
 * A short sampled sound loaded from the jar, played again from its start on each play().
 */
public final class MusicPlayer extends BaseSound {
    public MusicPlayer(String resource) {
        try {
            // Realized up front so the first play does not wait. enabled is set only when every
            // step succeeds.
            player = Manager.createPlayer(getClass().getResourceAsStream(resource), "audio/x-wav");
            player.realize();
            volumeControl = (VolumeControl) player.getControl("VolumeControl");
            if (volumeControl != null) {
                // Both GameSettings.volume and VolumeControl levels run from 0 to 100.
                volumeControl.setLevel(GameSettings.volume);
            }
            player.addPlayerListener(new MediaEndListener(this));
            enabled = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
