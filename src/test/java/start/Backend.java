package start;

import stubs.server.StubServer;

/**
 * The one stand-in server of a test run. The app keeps its HTTP client (and so the server's address)
 * for the whole run, so every test class talks to this same server.
 */
public final class Backend {
    public static final StubServer server = StubServer.start();

    private Backend() {
    }
}
