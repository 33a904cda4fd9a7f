/*
 * Registers one shared listener on a message connection. For each incoming-message notification it
 * starts a thread running an SmsReceiver built from the SmsManager instance and that connection.
 * runTask likewise starts a thread running an SmsSendTask with the message, destination and
 * callback. The connection and the latest tasks sit in static fields, each replaced by the next
 * call.
 */
package unnamed;

import java.io.IOException;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

import com.asao.smsgame.main.MenuAction;

public final class SmsListener implements MessageListener {
    private static SmsListener instance;
    private MessageListener2 manager;
    private static MessageConnection connection;
    private static SmsSendTask sendTask;
    private static SmsReceiver receiveTask;

    protected SmsListener() {
        this.manager = SmsManager.getInstance();
    }

    private static SmsListener getInstance() {
        if (instance == null) {
            instance = new SmsListener();
        }
        return instance;
    }

    public static void setConnection(MessageConnection conn) {
        SmsListener listener = SmsListener.getInstance();
        SmsListener.connection = conn;
        try {
            // Each new connection is given the same shared listener.
            SmsListener.connection.setMessageListener(listener);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public final void notifyIncomingMessage(MessageConnection conn) {
        receiveTask = new SmsReceiver(this.manager, conn);
        new Thread(receiveTask).start();
    }

    public static void runTask(String message, String destination, MenuAction callback) {
        // Makes sure the shared listener and its manager reference exist before sending.
        SmsListener.getInstance();
        sendTask = new SmsSendTask(message, destination, callback);
        new Thread(sendTask).start();
    }
}
