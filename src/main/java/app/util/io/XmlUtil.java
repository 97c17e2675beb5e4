/*
 * Turns XML between text and DOM nodes. parseAssetXml reads a packaged asset as UTF-8 text and
 * parses it, parseXml parses a string already in memory, and nodeToString writes a node back out
 * as a bare fragment. Both parse methods normalize the tree and return the root element rather
 * than the Document.
 */
package app.util.io;

import com.dream.magic.callvideo.server.BaseApp;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlUtil {
    // Reads an asset file as text, each line ended by a line break.
    private static String readAsset(String _path) {
        StringBuilder text = new StringBuilder();

        try {
            // Opens the file through the Android AssetManager, so the path is relative to the
            // app's assets folder.
            InputStream is = BaseApp.Companion.getApp().getAssets().open(_path);
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));

            String line;

            // readLine drops the terminator, so a newline goes back after each line and a tag or
            // text that spans lines keeps its white space.
            while ((line = br.readLine()) != null) {
                text.append(line).append('\n');
            }

            br.close();

        } catch (IOException e) {
            // After a failed read, the text gathered so far is still returned and parsed, and it
            // may be empty.
            e.printStackTrace();
        }

        return text.toString();
    }


    public static String nodeToString(Node node) {
        StringWriter sw = new StringWriter();

        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            // With no declaration and no added indenting, the string holds just the node's markup
            // and can be placed inside other text.
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.setOutputProperty(OutputKeys.INDENT, "no");
            t.transform(new DOMSource(node), new StreamResult(sw));
        } catch (TransformerException te) {
            // On failure the method still returns the writer's contents, which may be empty or
            // partial.
            System.out.println("nodeToString Transformer Exception");
        }
        return sw.toString();
    }




    /**
     * Empty asset text has no root element, so the parser throws SAXException.
     */
    public static Node parseAssetXml(String fileName) throws IOException, ParserConfigurationException, SAXException {
        String text = readAsset(fileName);

        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
        InputSource is = new InputSource(new StringReader(text));
        Document doc = dBuilder.parse(is);

        // normalize merges adjacent text nodes and drops empty ones, so each run of text becomes
        // one node.
        doc.getDocumentElement().normalize();


        return doc.getDocumentElement();
    }

    public static Node parseXml(String text) throws IOException, ParserConfigurationException, SAXException {
        // The string becomes UTF-16 bytes led by a byte-order mark, from which the parser detects
        // the encoding.
        InputStream stream = new ByteArrayInputStream(text.getBytes("UTF-16"));

        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
        Document doc= dBuilder.parse(stream);
        doc.getDocumentElement().normalize();

        return doc.getDocumentElement();
    }
}
