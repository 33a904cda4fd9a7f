package unnamed;

import com.asao.smsgame.main.MenuAction;

/**
 * Replaces the open dialog with the gift round of the given type, title and code.
 */
final class ShowDialogAction extends MenuAction {

    private final int dialogType;
    private final String dialogTitle;
    private final String dialogText;

    ShowDialogAction(SmsManager sm, int type, String title, String text) {
        dialogType = type;
        dialogTitle = title;
        dialogText = text;
    }

    public final void execute() {
        // The old dialog is closed first so only the new screen stays.
        GameCanvas2.closeDialog();
        GameCanvas2.startGiftRound(dialogType, dialogTitle, dialogText);
    }
}
