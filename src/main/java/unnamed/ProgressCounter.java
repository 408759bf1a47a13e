package unnamed;

/** Told when the workout is completed; passes that on to its listener. */
public class ProgressCounter {

    private Runnable listener;

    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    public void complete() {
        if (listener != null)
            listener.run();
    }
}
