package unnamed;

import com.asao.smsgame.main.MenuAction;

/**
 * Runs once the gift request has gone out.
 */
final class SmsReceipt extends MenuAction {
    public final void execute() {
        // The button runs QuitCommand.
        GameCanvas2.showDialog("Chú ý", "Đã gửi tin nhắn thành công. Vui lòng đợi tin nhắn phản hồi.", "Đồng ý",
                new QuitCommand(), 1);
    }
}
