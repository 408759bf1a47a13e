/*
 * Checked exception that carries only an optional text message.
 */
package unnamed;

public class MessageException extends Exception {
    public MessageException() {
    }

    public MessageException(String message) {
        super(message);
    }
}
