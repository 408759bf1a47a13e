package unnamed;

/** Told when a prompt closes, with the way it was closed. */
public interface ExitListener {
    void onExit(int exitCode);
}
