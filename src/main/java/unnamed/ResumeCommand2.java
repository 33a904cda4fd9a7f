/*
 * Turns sound off in GameSettings and swaps the owning sound settings screen's right soft key for
 * the entry returned by getOnButton.
 */
package unnamed;

import com.asao.smsgame.main.GameSettings;
import com.asao.smsgame.main.MenuAction;

final class ResumeCommand2 extends MenuAction {

    private SoundSettingsScreen owner;

    ResumeCommand2(SoundSettingsScreen instance) {
        owner = instance;
    }

    public final void execute() {
        GameSettings.soundEnabled = false;
        owner.rightCommand = SoundSettingsScreen.getOnButton(owner);
    }
}
