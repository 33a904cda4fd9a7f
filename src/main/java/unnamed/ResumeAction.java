/*
 * Turns the global sound setting on and sets the settings screen's right command to the off button
 * fetched from that screen.
 */
package unnamed;

import com.asao.smsgame.main.GameSettings;
import com.asao.smsgame.main.MenuAction;

final class ResumeAction extends MenuAction {
    private SoundSettingsScreen owner;

    ResumeAction(SoundSettingsScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameSettings.soundEnabled = true;
        this.owner.rightCommand = SoundSettingsScreen.getOffButton(this.owner);
    }
}
