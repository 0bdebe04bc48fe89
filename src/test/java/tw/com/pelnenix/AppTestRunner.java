package tw.com.pelnenix;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, the app's host here, with two things of this machine: httpclient 4.5 is taken from
 * the class path instead of the old org.apache.http classes inside android-all, and the
 * replacement of the broadcaster's server (stubs/feed) runs on 127.0.0.1:443 while the JVM lives.
 */
public class AppTestRunner extends RobolectricTestRunner {
    /**
     * The path comes from the feed.record system property, default target/devices.jsonl;
     * AppTestSupport deletes it before each test and reads it in registrations.
     */
    static final File RECORD = new File(System.getProperty("feed.record", "target/devices.jsonl"));
    /**
     * Shared by all runner instances; once it is set, startServer returns at once, so later test
     * classes reuse the same process.
     */
    private static Process server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startServer();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http")
                .build();
    }

    /**
     * synchronized together with the null check, so two runners built at the same time cannot
     * start two servers.
     */
    private static synchronized void startServer() throws InitializationError {
        if (server != null) return;
        String dir = System.getProperty("feed.dir", "stubs/feed");
        try {
            // Removes the previous run's record before the server starts writing a new one.
            RECORD.delete();
            server = new ProcessBuilder("python3", dir + "/server.py", "--record", RECORD.getPath())
                    .redirectErrorStream(true)
                    .redirectOutput(new File(RECORD.getParentFile(), "feed.log"))
                    .start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Polls at most 100 times with 100 ms pauses, about 10 s in all; the first connect
            // that succeeds proves the server listens and returns.
            for (int i = 0; i < 100; i++) {
                try (Socket socket = new Socket("127.0.0.1", 443)) {
                    return;
                } catch (IOException notYet) {
                    // A process that has already exited will never listen, so the loop stops early
                    // and falls through to the error below.
                    if (!server.isAlive()) break;
                    Thread.sleep(100);
                }
            }
        } catch (IOException | InterruptedException e) {
            throw new InitializationError(e);
        }
        throw new InitializationError("the feed server did not start: see " + RECORD.getParent() + "/feed.log");
    }
}
