/*
 * Runnable that sends one text SMS to a number over a Wireless Messaging API connection and then
 * runs an optional follow-up action. Creating it clears held keys through GameCanvas2. Any
 * Throwable from the send or from the action shows an error dialog, and the connection is closed
 * after the try block.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import com.asao.smsgame.main.MenuAction;

public final class SmsSendTask implements Runnable {
    private MenuAction action;
    private String number;
    private String msg;

    public SmsSendTask(String message, String destination, MenuAction action) {
        this.msg = message;
        this.number = destination;
        this.action = action;
        GameCanvas2.resetKeys();
    }

    public final void run() {
            String address = new StringBuffer("sms://").append(number).toString();
            MessageConnection conn = null;
            try {
                conn = (MessageConnection) Connector.open(address);
                TextMessage tMessage = (TextMessage)conn.newMessage("text");
                tMessage.setAddress(address);
                tMessage.setPayloadText(msg);
                conn.send(tMessage);
                // The action runs only after send returns, so a failed send never triggers it.
                if (action != null) action.execute();
            } catch (Throwable e) {
                e.printStackTrace();
                GameCanvas2.showDialog("Chú ý", "Không thể gửi tin SMS", "Đồng ý", new ExitCommand2(this), 1);
            }
            if (conn != null) try {
                conn.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
    }
}
