/*
 * Shows a notice that the confirmation SMS was sent. Its OK button uses ChainAction to close the
 * notice and then run the wrapped action.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class SmsConfirmAction extends MenuAction {

    private final MenuAction nextAction;

    SmsConfirmAction(MenuAction action) {
        nextAction = action;
    }

    public final void execute() {
        GameCanvas2.showDialog("Chú ý", "Đã gửi tin nhắn xác nhận thành công lên tổng đài. Vui lòng đợi tin nhắn kết quả phản hồi.",
                "Đồng ý", new ChainAction(this, nextAction), 1);
    }
}
