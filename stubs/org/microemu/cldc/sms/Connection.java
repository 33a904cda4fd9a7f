/*
 * Stand-in for the phone's SMS network (JSR-120), not part of the game. MicroEmulator's Connector
 * loads this class for "sms://" addresses; it goes on the class path ahead of microemu-jsr-120,
 * whose own Connection does nothing.
 *
 * sms://NUMBER opens a sender: send() appends "NUMBER<TAB>text" as a line to the outbox file.
 * sms://:PORT opens a receiver: each line appended to the inbox file after it opened is one
 * incoming text message, announced to the listener and handed out by receive().
 * Files: system properties sms.inbox and sms.outbox, by default sms-inbox.txt and sms-outbox.txt
 * in the working folder. Nothing here answers by itself.
 */
package org.microemu.cldc.sms;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection, Runnable {
    private static final String SCHEME = "sms://";
    private String number;
    private long readOffset;
    private final Vector inbox = new Vector();
    private MessageListener listener;
    private volatile boolean open = true;

    public javax.microedition.io.Connection open(String name) throws IOException {
        String address = name.substring(SCHEME.length());
        int params = address.indexOf(';');
        if (params >= 0) {
            address = address.substring(0, params);
        }
        if (address.startsWith(":")) {
            RandomAccessFile file = inboxFile();
            readOffset = file.length();
            file.close();
            new Thread(this).start();
        } else {
            number = address;
        }
        return this;
    }

    private static String property(String key, String fallback) {
        String value = System.getProperty(key);
        return value == null || value.length() == 0 ? fallback : value;
    }

    private static RandomAccessFile inboxFile() throws IOException {
        return new RandomAccessFile(property("sms.inbox", "sms-inbox.txt"), "rw");
    }

    /**
     * The type is ignored and a text message always comes back. JSR-120 throws
     * IllegalArgumentException for an unknown type.
     */
    public Message newMessage(String type) {
        return newMessage(type, number == null ? null : SCHEME + number);
    }

    public Message newMessage(String type, String address) {
        return new SmsTextMessage(address);
    }

    /**
     * Always 1 here. JSR-120 counts the segments a message needs and gives 0 for one that cannot
     * be sent.
     */
    public int numberOfSegments(Message message) {
        return 1;
    }

    public void send(Message message) throws IOException, InterruptedIOException {
        if (number == null) {
            throw new IOException("not a sending connection");
        }
        Writer out = new OutputStreamWriter(new FileOutputStream(property("sms.outbox", "sms-outbox.txt"), true), "UTF-8");
        try {
            out.write(number + "\t" + ((SmsTextMessage) message).getPayloadText() + "\n");
        } finally {
            out.close();
        }
    }

    public Message receive() throws IOException, InterruptedIOException {
        synchronized (inbox) {
            while (inbox.isEmpty()) {
                if (!open) {
                    throw new InterruptedIOException("connection closed");
                }
                try {
                    inbox.wait(200);
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
            }
            Message message = (Message) inbox.elementAt(0);
            inbox.removeElementAt(0);
            return message;
        }
    }

    public void setMessageListener(MessageListener l) throws IOException {
        listener = l;
    }

    public void close() throws IOException {
        open = false;
    }

    /**
     * Watches the inbox file for new lines.
     */
    public void run() {
        while (open) {
            try {
                readNewLines();
                Thread.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    private void readNewLines() throws IOException {
        RandomAccessFile file = inboxFile();
        try {
            if (file.length() < readOffset) {
                readOffset = 0;
            }
            file.seek(readOffset);
            byte[] data = new byte[(int) (file.length() - readOffset)];
            file.readFully(data);
            int start = 0;
            for (int i = 0; i < data.length; i++) {
                if (data[i] == '\n') {
                    String line = new String(data, start, i - start, "UTF-8");
                    if (line.endsWith("\r")) {
                        line = line.substring(0, line.length() - 1);
                    }
                    deliver(line);
                    start = i + 1;
                }
            }
            readOffset += start;
        } finally {
            file.close();
        }
    }

    private void deliver(String line) {
        SmsTextMessage message = new SmsTextMessage(null);
        message.setPayloadText(line);
        synchronized (inbox) {
            inbox.addElement(message);
            inbox.notifyAll();
        }
        if (listener != null) {
            listener.notifyIncomingMessage(this);
        }
    }
}
