/*
 * Opens a message box describing a chat app, with Back and Download soft keys.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class ChatInfoAction extends MenuAction {

    public final void execute() {
        BaseScreen msg = new MessageBox("Chat Lumo", "Chat trên điện thoại di động với chi phí cực thấp, kết nối Yahoo, chia sẻ hình ảnh trực tiếp, từ điển trực tuyến...");
        msg.rightCommand = new MenuEntry("Trở lại", new BackToMenuAction(this));
        msg.leftCommand = new MenuEntry("Tải về", new DownloadJadAction(this));
        // The loading dialog is assigned and a repaint requested before setScreen, so the canvas
        // can show it while the new screen is set up.
        GameCanvas2.loadingDialog = new OptionDialog("", "Đang nạp dữ liệu, vui lòng chờ ...",
                null, null, 1);
        GameCanvas2.getInstance().repaint();
        GameCanvas2.setScreen(msg);
    }
}
