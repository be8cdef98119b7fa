/*
 * Runs VersionChecker.main with standard output captured in a buffer. It checks that the output
 * holds the version line, built as XDManager builds it, and the build date line.
 */
import static org.junit.Assert.assertTrue;

import com.i2.XJSVersion;
import com.i2.explore.xdapi.XDManager;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class VersionCheckerTest {
    @Test
    public void printsTheVersionAndDateOfTheBuild() {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush makes every write reach the buffer before it is read.
        System.setOut(new PrintStream(buf, true));
        try {
            VersionChecker.main(new String[0]);
        } finally {
            // Restored in finally so later tests print normally even if main throws.
            System.setOut(out);
        }
        String printed = buf.toString();
        // The version must be followed directly by the line separator, so the version string is
        // checked in full.
        assertTrue(printed, printed.contains("Version:  " + XDManager.getMasterVersionWithPatchNumber() + System.lineSeparator()));
        assertTrue(printed, printed.contains("Date :  " + new XJSVersion().getBuildDate()));
    }
}
