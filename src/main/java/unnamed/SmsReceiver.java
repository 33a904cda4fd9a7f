/*
 * Background task that waits for one incoming message and hands its content to a listener as a
 * string. run first polls every 100 ms until GameCanvas2.menuShown is true, then blocks on a
 * single receive. Text payloads are passed through as they are, and binary payloads are turned
 * into a String with the platform default encoding. Each run handles one message only, and a null
 * message or an IOException ends it without notifying anyone.
 */
package unnamed;

import java.io.IOException;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsReceiver
        implements Runnable {

    private MessageConnection connection;
    private Message message;
    private String payload = "";
    private String address;
    private MessageListener2 listener;

    public SmsReceiver(MessageListener2 listener, MessageConnection connection) {
        this.connection = connection;
        this.listener = listener;
    }

    public final void run() {
        // The blocking receive is not started until the menu has been shown.
        while (!GameCanvas2.menuShown) {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
        }

        try {
            message = connection.receive();
            if (message == null) {
                return;
            }

            address = message.getAddress();
            if (message instanceof TextMessage) {
                payload = ((TextMessage) message).getPayloadText();
                // A null listener is allowed; the payload is still stored but nobody is notified.
                if (listener != null) {
                    listener.onMessage(payload);
                }
            } else { //Binary
                byte[] temp = ((BinaryMessage) message).getPayloadData();
                payload = new String(temp);
                if (listener != null) {
                    listener.onMessage(payload);
                }
            }
        } catch (IOException e) {
            return;
        }
    }
}
