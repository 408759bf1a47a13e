package unnamed;

/**
 * Interface that any listener to a countdown should implement
 */
public interface CountdownListener {
    /**
     * This is run whenever a tick event occurs in the counter
     * @param time the time that has passed since start
     */
    public void onTick(long time);

    /**
     * This is called when the timer execution is finished
     */
    public void onFinished();
}
