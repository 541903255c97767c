/*
 * Starts the app and sends SMS. startApp creates the Game canvas, makes it the display, runs its
 * loop on a new thread, hands network messages to MessageHandler and enters the login screen.
 * destroyApp stops that loop through the shared Game.running flag. sendSMS works on its own thread
 * and reports back only through its two actions.
 */
package main;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import messageHandler.MessageHandler;
import unnamed.Action;
import unnamed.Character;
import unnamed.ConnectionFactory;
import unnamed.LoginScreen;

/**
 * The start: sets instance first, shows the full-screen Game canvas, starts its loop and enters the
 * login screen. No connection is opened here; the login screen opens it.
 */
public class NongTraiHoangCungMidlet extends MIDlet {
    public static NongTraiHoangCungMidlet instance;
    public static String IP = "127.0.0.1";
    public static int PORT = 19101;
    public static String version = "1.0.0";
    public static boolean debug = false;
    public static Character m_myPlayerInfo;

    protected void startApp() {
        // startApp is called again when the app resumes after pauseApp, so this check keeps a
        // second canvas and loop thread from being made.
        if (instance == this) {
            return;
        }
        instance = this;
        Game game = new Game();
        Display.getDisplay(this).setCurrent(game);
        game.setFullScreenMode(true);
        new Thread(game).start();
        // The handler is set before the login screen opens the connection, so replies to the login
        // already have somewhere to go.
        ConnectionFactory.getInstance().handler = MessageHandler.getInstance();
        LoginScreen.getInstance().onEnter();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        // The flag is only read at the top of Game.run's loop, so the loop ends after the frame in
        // progress.
        Game.running = false;
    }

    /**
     * Sends a text message on its own thread, then runs onSuccess or onFailure.
     */
    public static void sendSMS(final String number, final String body, final Action onSuccess, final Action onFailure) {
        new Thread() {
            public void run() {
                MessageConnection connection = null;
                try {
                    connection = (MessageConnection) Connector.open("sms://" + number);
                    TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
                    message.setPayloadText(body);
                    connection.send(message);
                } catch (Throwable e) {
                    // onFailure runs and the return skips onSuccess. The finally block still
                    // closes the connection, but only after onFailure has run.
                    onFailure.execute();
                    return;
                } finally {
                    try {
                        if (connection != null) {
                            connection.close();
                        }
                    } catch (Exception e) {
                    }
                }
                // Reached only when send returned without throwing, and after the connection was
                // closed.
                onSuccess.execute();
            }
        }.start();
    }
}
