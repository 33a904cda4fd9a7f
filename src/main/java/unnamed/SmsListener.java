package unnamed;

import java.io.IOException;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

import com.asao.smsgame.main.MenuAction;

/**
 * Singleton that receives incoming messages and starts sending, each on its own thread.
 */
public final class SmsListener implements MessageListener {
    private static SmsListener instance;
    private MessageListener2 manager;
    private static MessageConnection connection;
    private static SmsSendTask dialogTask;
    private static SmsReceiver incomingTask;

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
        // The connection is kept statically; each call replaces it and registers this listener
        // again.
        SmsListener.connection = conn;
        try {
            SmsListener.connection.setMessageListener(listener);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public final void notifyIncomingMessage(MessageConnection conn) {
        // Reading happens on a new thread so the listener callback returns at once.
        incomingTask = new SmsReceiver(this.manager, conn);
        new Thread(incomingTask).start();
    }

    public static void runTask(String phoneNumber, String message, MenuAction callback) {
        // Makes sure the singleton, and so the SmsManager link, exists before sending.
        SmsListener.getInstance();
        dialogTask = new SmsSendTask(phoneNumber, message, callback);
        new Thread(dialogTask).start();
    }
}
