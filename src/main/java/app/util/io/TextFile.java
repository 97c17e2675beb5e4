package app.util.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

/**
 * Reads or writes a file line by line. The mode given to the constructor picks which one.
 */
public class TextFile {
    BufferedReader reader;
    BufferedWriter writer;

    // One reader serves System.in, so the lines it reads ahead stay for the next call.
    private static InputStream consoleStream;
    private static BufferedReader consoleReader;


    // Constructor methods

    public TextFile(String fileName, String mode) {
        try {
            // A mode other than "read" or "write" leaves both streams null. Later readLine or
            // writeLine calls then throw NullPointerException.
            if (mode.equals("read")) {
                reader = new BufferedReader(new FileReader(fileName));
            } else if (mode.equals("write")) {
                File file = new File(fileName);
                // The file is removed first, so the append-mode writer starts from an empty file
                // instead of extending old content.
                file.delete();
                writer = new BufferedWriter(new FileWriter(fileName, true));
            }
        } catch (IOException e) {
            // A file that can't be opened fails here, not at the first readLine or writeLine.
            throw new UncheckedIOException(e);
        }
    }

    public static String emptyString(String default_, String NULL) {
        return "";
    }


    // Static methods

    public static String readConsoleLine() {
        return readInput(null);
    }
    /**
     * Reads System.in through one reader, made anew only when System.in is replaced. Returns null
     * at end of input or on a read error.
     */
    public static String readInput(String prompt) {
        if (prompt != null) System.out.print(prompt + ": ");
        if (consoleStream != System.in) {
            consoleStream = System.in;
            consoleReader = new BufferedReader(new InputStreamReader(System.in));
        }
        BufferedReader br = consoleReader;
        String result = null;
        try {
            result = br.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Returns the command's standard output with a newline after every line. Returns default_ if
     * starting or reading fails. Error output is read and dropped, so it can't fill its pipe and
     * stall the command.
     */
    static public String execCommand(String command, String default_) {
        Runtime r = Runtime.getRuntime();
        try {
            Process p = r.exec(command);
            new Thread(() -> {
                try (InputStream err = p.getErrorStream()) {
                    while (err.read() != -1) {
                    }
                } catch (IOException e) {
                    // The process has gone; nothing is left to drop.
                }
            }).start();
            InputStream in = p.getInputStream();
            InputStreamReader inr = new InputStreamReader(in);
            BufferedReader stdInput = new BufferedReader(inr);
            String line;

            String text="";
            while ((line = stdInput.readLine()) != null) {
                text += (line+"\n");
            }
            stdInput.close();
            p.destroy();
            return text;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return default_;
    }


    // Public methods

    public void close() {
        try {
            if (reader != null) reader.close();
            if (writer != null) writer.close();
        } catch (IOException e) {
            System.err.println("error: " + e);
        }
    }

    /**
     * Returns null both at end of file and on a read error, so callers cannot tell the two apart.
     */
    public String readLine() {
        String line = null;
        try {
            line = reader.readLine();
        } catch (IOException e) {
            System.err.println("error: " + e);
            line = null;
        }
        return line;
    }

    public void writeLine(String line) {
        try {
            writer.write(line);
            writer.newLine();
        } catch (IOException e) {
            System.err.println("error: " + e);
        }
    }
}
