/*
 * PlayerListener built for a MusicPlayer, which it keeps in owner; playerUpdate receives each
 * player event and compares the event name with END_OF_MEDIA.
 */
package unnamed;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

final class MediaEndListener implements PlayerListener {

    private MusicPlayer owner;

    MediaEndListener(MusicPlayer instance) {
        owner = instance;
    }

    public final void playerUpdate(Player player, String event,
            Object eventData) {
        event.equals(PlayerListener.END_OF_MEDIA);
    }
}
