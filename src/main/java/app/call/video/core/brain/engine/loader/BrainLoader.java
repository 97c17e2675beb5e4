/*
 * Answers a question with the template of the first AIML pattern that matches it. load parses the
 * asset into a new list and assigns it only after every category has been read. answer loads
 * lazily on first use and normalizes the question the same way as the patterns. It then walks the
 * categories in file order through the recursive matches.
 */
package app.call.video.core.brain.engine.loader;

import app.util.io.XmlUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The bot's brain: the categories of one AIML file in assets, each a pattern and the template
 * answered for it. Only category, pattern and template are read.
 */
public final class BrainLoader {
    private static final String brainFile = "brain/bot.aiml";

    /**
     * Pairs of {pattern words, template}, in file order. null until load() has run.
     */
    private static volatile ArrayList<Object[]> categories;

    private BrainLoader() {
    }

    public static boolean isLoaded() {
        return categories != null;
    }

    /**
     * Reads the file and replaces the categories at once. A missing or broken file throws, and the
     * brain stays as it was.
     */
    public static synchronized void load() {
        try {
            Node root = XmlUtil.parseAssetXml(brainFile);
            // getElementsByTagName searches all descendants, so categories nested at any depth are
            // collected.
            NodeList nodes = ((Element) root).getElementsByTagName("category");
            ArrayList<Object[]> loaded = new ArrayList<>();
            for (int i = 0; i < nodes.getLength(); i++) {
                Element category = (Element) nodes.item(i);
                // A category without a pattern or template makes item(0) null; the resulting
                // exception is caught below and reported as a load failure.
                String pattern = category.getElementsByTagName("pattern").item(0).getTextContent();
                String template = category.getElementsByTagName("template").item(0).getTextContent().trim();
                loaded.add(new Object[]{normalize(pattern), template});
            }
            categories = loaded;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load " + brainFile, e);
        }
    }

    /**
     * Upper-cases the text, drops punctuation (keeping the * wildcard) and splits it into words.
     * "Hello, bot!" gives [HELLO, BOT].
     */
    private static String[] normalize(String text) {
        String plain = text.toUpperCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}*\\s]", " ").trim();
        return plain.isEmpty() ? new String[0] : plain.split("\\s+");
    }

    /**
     * Matches words from index w against pattern words from index p; * takes one or more words.
     */
    private static boolean matches(String[] pattern, int p, String[] words, int w) {
        if (p == pattern.length) {
            return w == words.length;
        }
        if (pattern[p].equals("*")) {
            // end is the index just after the words this * takes, starting at one word. For
            // pattern [HELLO, *] and words [HELLO, BOT], the * tries end 2. The pattern is then
            // used up and w equals the word count, so it matches.
            for (int end = w + 1; end <= words.length; end++) {
                if (matches(pattern, p + 1, words, end)) {
                    return true;
                }
            }
            return false;
        }
        return w < words.length && pattern[p].equals(words[w]) && matches(pattern, p + 1, words, w + 1);
    }

    /**
     * The template of the first category whose pattern matches the question, else that of the
     * catch-all * category (null when the file has none). Loads the brain first if needed.
     */
    public static String answer(String question) {
        if (categories == null) {
            load();
        }
        String[] words = normalize(question == null ? "" : question);
        String fallback = null;
        for (Object[] category : categories) {
            String[] pattern = (String[]) category[0];
            if (matches(pattern, 0, words, 0)) {
                return (String) category[1];
            }
            // A * needs at least one word, so a single-* category fails only for a question with
            // no words. That is the one case where the fallback is returned, and the last such
            // category in the file wins.
            if (pattern.length == 1 && pattern[0].equals("*")) {
                fallback = (String) category[1];
            }
        }
        return fallback;
    }
}
