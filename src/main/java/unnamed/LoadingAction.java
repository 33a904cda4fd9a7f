/*
 * Starts a new game. It prints and then increments the started-games counter, clears the
 * gift-round flag and marks the game running. It then shows a loading dialog, requests a repaint
 * and switches to a fresh PlayScreen.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class LoadingAction extends MenuAction {

    public final void execute() {
        System.out.println(GameCanvas2.gamesStarted + "");
        GameCanvas2.gamesStarted++;
        GameCanvas2.giftRound = false;
        GameCanvas2.gameRunning = true;
        GameCanvas2.loadingDialog = new OptionDialog("", "Đang nạp dữ liệu, vui lòng chờ ...",
                null, null, 1);
        GameCanvas2.getInstance().repaint();
        GameCanvas2.setScreen(new PlayScreen());
    }
}
