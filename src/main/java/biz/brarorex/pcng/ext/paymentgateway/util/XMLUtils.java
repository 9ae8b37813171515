/*
 * Parses XML strings into namespace-aware DOM documents with external entity and external DTD
 * loading turned off, and evaluates XPath expressions against them as strings. Parser
 * configuration and I/O errors are rethrown as RuntimeException, while malformed XML surfaces as
 * SAXException.
 */
package biz.brarorex.pcng.ext.paymentgateway.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public final class XMLUtils {

  private XMLUtils() {
  }

  public static Document parse(String xml) throws SAXException {

    DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
    // Without this, parsed elements carry no namespace URIs.
    domFactory.setNamespaceAware(true); // never forget this!
    domFactory.setXIncludeAware(false);

    DocumentBuilder builder;
    try {
      // Do not resolve external entities or DTDs
      domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      domFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      builder = domFactory.newDocumentBuilder();
    } catch (ParserConfigurationException pce) {
      throw new RuntimeException(pce);
    }

    try {
      // The string is encoded as UTF-8 bytes before it reaches the parser.
      return builder.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));

    } catch (IOException ioe) {
      throw new RuntimeException(ioe);
    }
  }

  /**
   * A new XPath is created on every call. A node-set result gives the string value of its first
   * node in document order, or an empty string when nothing matches.
   */
  public static String getSingleNodeContentAsString(String expression, Document doc) throws XPathExpressionException {

    XPathFactory factory = XPathFactory.newInstance();
    XPath xpath = factory.newXPath();

    return xpath.evaluate(expression, doc);
  }

}
