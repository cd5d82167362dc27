package start;

import java.io.File;
import java.io.IOException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.StubServer;

/**
 * Starts the program: the stand-in backend on loopback, then the manifest's LAUNCHER activity under
 * the manifest's application, as a launcher does. For the first screen and after each step it writes
 * target/start/NN-Activity.png and prints the visible texts. Run with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="tap:同意;type:phone_edit=13800000000;tap:#login_button;back;wait:2"
 * Besides AppDriver's steps, code:FIELD=PHONE types into the field FIELD the SMS code the server last sent to PHONE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    private static StubServer server;

    // Before the test's application is created, so the app sees the server's address from the start.
    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        System.out.println("Stand-in backend at " + server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws IOException {
        File dir = new File("target/start");
        File[] old = dir.listFiles();
        if (old != null) {
            for (File file : old) {
                file.delete();
            }
        }
        AppDriver app = AppDriver.launch();
        show(app, dir, 0, "start");
        String steps = System.getProperty("steps", "").trim();
        int n = 0;
        for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                try {
                    if (step.trim().startsWith("code:") && step.contains("=")) {
                        app.type(step.trim().substring(5, step.trim().indexOf('=')), String.valueOf(server.smsCode(step.substring(step.indexOf('=') + 1).trim())));
                    } else {
                        app.step(step);
                    }
                } catch (RuntimeException | AssertionError e) {
                    System.out.println("\n!! step \"" + step.trim() + "\" failed on " + app.screenName() + ": " + e);
                    throw e;
                }
                show(app, dir, ++n, step.trim());
            }
        }
    }

    private static void show(AppDriver app, File dir, int n, String step) throws IOException {
        String name = app.top() == null ? "none" : app.top().getClass().getSimpleName();
        File png = new File(dir, String.format("%02d-%s.png", n, name));
        app.screenshot(png);
        System.out.println();
        System.out.println("== " + String.format("%02d", n) + " after " + step + ": " + app.screenName() + "  -> " + png.getPath());
        for (String toast : app.newToasts()) {
            System.out.println("   toast: " + toast);
        }
        for (String text : app.texts()) {
            System.out.println("   " + text);
        }
    }
}
