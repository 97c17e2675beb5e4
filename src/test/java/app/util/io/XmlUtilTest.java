/*
 * Checks XmlUtil. parseXml returns the root element rather than the document, and nodeToString
 * prints it back with its attributes and no XML declaration. parseAssetXml reads an XML file from
 * the app's assets.
 */
package app.util.io;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Node;

@RunWith(RobolectricTestRunner.class)
public class XmlUtilTest {
    @Test
    public void parsesStringAndAssetAndPrintsNode() throws Exception {
        Node node = XmlUtil.parseXml("<a x=\"1\"><b>hi</b></a>");
        assertEquals("<a x=\"1\"><b>hi</b></a>", XmlUtil.nodeToString(node));
        assertEquals("b", node.getFirstChild().getNodeName());
        // brain/bot.aiml must be among the assets, and its root element is aiml.
        assertEquals("aiml", XmlUtil.parseAssetXml("brain/bot.aiml").getNodeName());
    }
}
