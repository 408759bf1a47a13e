/*
 * Pairs a store response code with a message. Only OK counts as success, so USER_CANCELED and
 * BILLING_UNAVAILABLE both report isFailure. toString gives text such as "IabResult: Success
 * (response 0)".
 */
package unnamed;

/** The outcome of a billing operation: the store's response code and a message. */
public class IabResult {

    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
