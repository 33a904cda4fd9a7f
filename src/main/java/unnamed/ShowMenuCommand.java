/*
 * Saves the volume chosen on the sound settings screen into GameSettings, then returns to the main
 * menu.
 */
package unnamed;

import com.asao.smsgame.main.GameSettings;
import com.asao.smsgame.main.MenuAction;

final class ShowMenuCommand extends MenuAction {

    private SoundSettingsScreen owner;

    ShowMenuCommand(SoundSettingsScreen instance) {
        owner = instance;

    }

    public final void execute() {
        GameSettings.volume =  SoundSettingsScreen.getVolume(owner);
        GameCanvas2.showMainMenu();
    }
}
