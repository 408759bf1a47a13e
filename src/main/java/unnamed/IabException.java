package unnamed;

/**
 * Exception that carries the IabResult which caused it; see {@link #getResult()}.
 */
public class IabException extends Exception {
    IabResult result;

    public IabException(IabResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    /**
     * Every constructor ends here. The message comes from the result, so getMessage and getResult
     * agree; a null result throws NullPointerException.
     */
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        result = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IAB result that this exception signals. */
    public IabResult getResult() {
        return result;
    }
}
