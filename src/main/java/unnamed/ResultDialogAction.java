package unnamed;

import com.asao.smsgame.main.MenuAction;

/**
 * Chooses the end-of-level dialog from the gift round flag, the gift type and the play state.
 */
final class ResultDialogAction extends MenuAction {
    final PlayScreen owner;

    ResultDialogAction(PlayScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (GameCanvas2.giftRound) {
            // A gift type of 0 or a lost round offers a retry or a return to the menu.
            if (GameCanvas2.giftType == 0 || PlayScreen.getState(this.owner) == PlayScreen.STATE_OVER) {
                GameCanvas2.showDialogWithTwoChoices(
                    "Chú ý", "Bạn có muốn thử sức lại không?",
                    "Thử lại", new StopMusicAction(this),
                    "Không", new RestartAction(this), 1);
            } else if (PlayScreen.getState(this.owner) == PlayScreen.STATE_END && GameCanvas2.giftType == 1) {
                // A won round with gift type 1 sends the code message and goes straight to the main
                // menu.
                SmsManager.sendCodeMessage(GameCanvas2.giftCode, new ClearAction(this));
                GameCanvas2.showMainMenu();
            }
        } else if (PlayScreen.getState(this.owner) == PlayScreen.STATE_END) {
            // The next level exists only while the level index is below the last entry in the
            // target table.
            if (PlayScreen.getLevel(this.owner) < PlayScreen.getTargetCounts().length - 1) {
                System.out.println("level = " + PlayScreen.getLevel(this.owner));
                // The shown level number is index + 2, the human count of the next level; its
                // targets are read at index + 1.
                GameCanvas2.showDialog("",
                    "Chúc mừng bạn đã qua màn  " + (PlayScreen.getLevel(this.owner) + 2) +
                    ". Điểm số hiện tại là " + PlayScreen.getScore(this.owner).shown +
                    ". Ở màn này, bạn phải thả ít nhất " + PlayScreen.getTargetCounts()[PlayScreen.getLevel(this.owner) + 1] +
                    " trên tổng số " + PlayScreen.getMelonCounts()[PlayScreen.getLevel(this.owner) + 1] +
                    " trái dưa trong " + PlayScreen.getTimeLimits()[PlayScreen.getLevel(this.owner) + 1] + " giây.",
                    "Đồng ý", new NextLevelAction(this), 1);
                // Return so the final completion dialog below is not shown as well.
                return;
            }
            GameCanvas2.showDialog("",
                "Bạn đã hoàn thành phần chơi. Điểm số của bạn là " + PlayScreen.getScore(this.owner).shown + ". Xin chúc mừng bạn!!!",
                "Đồng ý", new ShowScreenAction(this), 1);
        } else {
            GameCanvas2.showDialog("",
                "Phần chơi kết thúc. Điểm số hiện tại của bạn là " + PlayScreen.getScore(this.owner).shown,
                "Đồng ý", new NewGameCommand(this), 1);
        }
    }
}
