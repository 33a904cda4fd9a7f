package unnamed;

import com.asao.smsgame.main.MenuAction;

final class StopMusicAction extends MenuAction {
    StopMusicAction(ResultDialogAction owner) {}

    public final void execute() {
        // Clears the loading flag before sending the result message.
        GameCanvas2.loadingScreen = false;
        SmsManager.sendResult();
    }
}
