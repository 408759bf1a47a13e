package unnamed;

/** Thrown when a billing operation is started while another one is still in progress. */
public class BillingException extends MessageException {

    public BillingException(String message) {
        super(message);
    }
}
