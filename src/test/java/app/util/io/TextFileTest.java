/*
 * Checks TextFile's line I/O, console input and command runner. "write" mode replaces a file's
 * content, and "read" mode returns lines, then null, and fails on a missing file. readConsoleLine
 * reads successive lines of System.in, and execCommand returns a command's standard output or the
 * given fallback.
 */
package app.util.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TextFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesAndReadsBackLines() throws Exception {
        String path = folder.newFile("lines.txt").getPath();
        // Writing "old" first shows that reopening in "write" mode drops the earlier content
        // instead of appending to it.
        TextFile old = new TextFile(path, "write");
        old.writeLine("old");
        old.close();
        TextFile out = new TextFile(path, "write");
        out.writeLine("one");
        out.writeLine("two");
        out.close();
        TextFile in = new TextFile(path, "read");
        assertEquals("one", in.readLine());
        assertEquals("two", in.readLine());
        assertNull(in.readLine());
        in.close();
        // A missing file in "read" mode fails in the constructor with UncheckedIOException, not on
        // the first read.
        assertThrows(UncheckedIOException.class, () -> new TextFile(path + ".missing", "read"));
    }

    @Test
    public void readsConsoleLinesAndRunsCommand() throws Exception {
        InputStream stdin = System.in;
        // System.in is swapped for canned input and restored in finally, so later tests still see
        // the real stream.
        System.setIn(new ByteArrayInputStream("typed\nnext\n".getBytes()));
        try {
            assertEquals("typed", TextFile.readConsoleLine());
            assertEquals("next", TextFile.readConsoleLine());
        } finally {
            System.setIn(stdin);
        }
        assertEquals("hi\n", TextFile.execCommand("echo hi", "none"));
        // A command that cannot run yields the fallback text instead of an exception.
        assertEquals("none", TextFile.execCommand("no-such-command-here", "none"));
        // More error output than a pipe holds, then a line on standard output.
        File script = folder.newFile("noisy.sh");
        Files.write(script.toPath(), "head -c 300000 /dev/zero >&2\necho done\n".getBytes());
        // Running on another thread with a 20-second bound makes a blocked child process fail the
        // test instead of stalling the build.
        assertEquals("done\n", CompletableFuture.supplyAsync(() -> TextFile.execCommand("sh " + script.getPath(), "none"))
                .get(20, TimeUnit.SECONDS));
    }
}
