/*
 * Tests the factory: parsing from a reader labelled by a key, parsing from a file, wrapping an
 * existing document, applying transformations one by one or as a list, and writing the result. The
 * helpers key() and parse() are package-visible so the XPath transformation test builds its
 * documents the same way.
 */
package com.zalralix.xmltransformations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.zalralix.util.MiKey;
import com.zalralix.util.errorhandling.McError;
import com.zalralix.util.xmltransformation.McLocalizationException;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Arrays;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Test;

public class McXmlTransformerFactoryTest {


	/**
	 * The stub key is defined exactly when the name is not null; asString returns the name as
	 * given, null included.
	 */
	static MiKey key(final String name) {
		return new MiKey() {
			@Override
			public boolean isDefined() {
				return name != null;
			}


			@Override
			public String asString() {
				return name;
			}
		};
	}


	/**
	 * Every document parsed here is labelled test.xml, which only shows up in error messages.
	 */
	static MiXmlDocumentTransformer parse(final String xml) {
		return McXmlTransformerFactory.parseXmlFile(key("test.xml"), new StringReader(xml));
	}


	@Test
	public void readerParsesWithoutExternalEntities() throws Exception {
		// The temp file is the target of an external entity; the test expects parsing to succeed
		// with the entity's text left out of the root element's value.
		final File secret = File.createTempFile("secret", ".txt");
		secret.deleteOnExit();
		Files.writeString(secret.toPath(), "SECRET");
		final Document doc = parse("<!DOCTYPE a [<!ENTITY e SYSTEM \"" + secret.toURI() + "\">]><a><b/>&e;</a>").getDocument();
		assertEquals("b", doc.getRootElement().getChild("b").getName());
		assertFalse(doc.getRootElement().getValue().contains("SECRET"));
	}


	@Test
	public void readerErrorsNameTheKeyAndThePosition() {
		try {
			McXmlTransformerFactory.parseXmlFile(key("bad.xml"), new StringReader("<a>\n  <b></a>"));
			fail();
		}
		catch(final McError e) {
			assertEquals("Error reading XML file (bad.xml)", e.getMessage());
			final McLocalizationException cause = (McLocalizationException)e.getCause();
			assertEquals(2, cause.getLineNumber());
			assertEquals(8, cause.getColumnNumber());
			assertNotNull(cause.getPartialDocument());
		}
		try {
			// An undefined key is named "undefined" in the message.
			McXmlTransformerFactory.parseXmlFile(key(null), new StringReader("<a>"));
			fail();
		}
		catch(final McError e) {
			assertEquals("Error reading XML file (undefined)", e.getMessage());
		}
	}


	@Test
	public void fileIsParsedAndAMissingOneFails() throws Exception {
		final File file = File.createTempFile("doc", ".xml");
		file.deleteOnExit();
		Files.writeString(file.toPath(), "<a><b/></a>");
		assertEquals("a", McXmlTransformerFactory.parseXmlFile(file).getDocument().getRootElement().getName());
		// After deletion the same file fails; the file form's message carries no name in
		// parentheses.
		file.delete();
		try {
			McXmlTransformerFactory.parseXmlFile(file);
			fail();
		}
		catch(final McError e) {
			assertEquals("Error reading XML file", e.getMessage());
		}
	}


	@Test
	public void transformerForChangesTheCallersDocument() {
		final Document doc = new Document(new Element("a"));
		// The transformer works on the caller's document itself; assertSame proves it is the same
		// instance.
		final MiXmlDocumentTransformer transformer = McXmlTransformerFactory.transformerFor(doc);
		transformer.apply(d -> d.getRootElement().setAttribute("x", "1"));
		assertSame(doc, transformer.getDocument());
		assertEquals("1", doc.getRootElement().getAttributeValue("x"));
	}


	@Test
	public void applyAllRunsInOrderAndStopsAtAFailure() {
		final MiXmlDocumentTransformer transformer = parse("<a/>");
		// The failing step is third of four, so the fourth, which would remove all content, never
		// runs, and changes from the first two steps stay in place.
		final MiTransformation failing = d -> {
			throw McError.create("stop");
		};
		try {
			transformer.applyAll(Arrays.asList(d -> d.getRootElement().addContent(new Element("b")), new McXPathElementTransformation("/a/b") {
				@Override
				protected void handleElement(final Element matchedElement) {
					matchedElement.setAttribute("seen", "yes");
				}
			}, failing, d -> d.getRootElement().removeContent()));
			fail();
		}
		catch(final McError e) {
			assertEquals("stop", e.getMessage());
		}
		assertEquals("yes", transformer.getDocument().getRootElement().getChild("b").getAttributeValue("seen"));
	}


	@Test
	public void writeDocumentToUsesTheDefaultOutputter() throws Exception {
		final MiXmlDocumentTransformer transformer = parse("<a><b/></a>");
		transformer.apply(d -> d.getRootElement().setAttribute("x", "1"));
		final StringWriter out = new StringWriter();
		transformer.writeDocumentTo(out);
		// The default output has a UTF-8 declaration, CRLF line ends, no indentation, and writes
		// an empty element as <b /> with a space.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<a x=\"1\"><b /></a>\r\n", out.toString());
	}


}
