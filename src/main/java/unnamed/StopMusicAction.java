package unnamed;

import com.asao.smsgame.main.MenuAction;

final class StopMusicAction extends MenuAction {
    StopMusicAction(ResultDialogAction owner) {}

    public final void execute() {
        // Clears the game-running flag before sending a new gift request.
        GameCanvas2.gameRunning = false;
        SmsManager.sendGiftRequest();
    }
}
