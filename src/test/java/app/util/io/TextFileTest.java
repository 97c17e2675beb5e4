package app.util.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class TextFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesAndReadsBackLines() throws Exception {
        String path = folder.newFile("lines.txt").getPath();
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
    }

    @Test
    public void readsConsoleLineAndRunsCommand() {
        InputStream stdin = System.in;
        System.setIn(new ByteArrayInputStream("typed\n".getBytes()));
        try {
            assertEquals("typed", TextFile.readConsoleLine());
        } finally {
            System.setIn(stdin);
        }
        assertEquals("hi\n", TextFile.execCommand("echo hi", "none"));
        assertEquals("none", TextFile.execCommand("no-such-command-here", "none"));
    }
}
