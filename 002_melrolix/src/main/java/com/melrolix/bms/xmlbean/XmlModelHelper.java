package com.melrolix.bms.xmlbean;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Reads an XML string back into the SimpleXmlDataModel tree that
 * {@link SimpleXmlDataModel#serialToXml(boolean)} writes: each element becomes a node with its
 * name, its attributes (as Strings) and its child elements in document order. The text directly
 * inside an element, trimmed, becomes its nodeValue as a String; an element without such text
 * keeps nodeValue null, so the whitespace that indents child elements is dropped. DOCTYPE
 * declarations are refused.
 */
public class XmlModelHelper {

	private final String xml;

	public XmlModelHelper(String xml) {
		this.xml = xml;
	}

	/**
	 * Parses the XML given to the constructor; the root element becomes the returned model.
	 */
	public SimpleXmlDataModel transformModel() throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		// Errors reach the caller as the thrown SAXException instead of being printed by the
		// parser's default handler.
		builder.setErrorHandler(new ErrorHandler() {
			public void warning(SAXParseException e) {
			}

			public void error(SAXParseException e) throws SAXException {
				throw e;
			}

			public void fatalError(SAXParseException e) throws SAXException {
				throw e;
			}
		});
		Document doc = builder.parse(new InputSource(new StringReader(xml)));
		return transform(doc.getDocumentElement());
	}

	private SimpleXmlDataModel transform(Element element) {
		SimpleXmlDataModel model = new SimpleXmlDataModel(element.getNodeName());
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Node attr = attrs.item(i);
			model.addAttribute(attr.getNodeName(), attr.getNodeValue());
		}
		StringBuilder text = new StringBuilder();
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				model.addEntry(transform((Element) child));
			} else if (child instanceof Text) {
				// Text and CDATA sections; comments and processing instructions are skipped.
				text.append(child.getNodeValue());
			}
		}
		String value = text.toString().trim();
		if (value.length() > 0) {
			model.setNodeValue(value);
		}
		return model;
	}
}
