/*
 * Tests that an XPath transformation sends each kind of match to its own handler, rejects matches
 * it has no handler for and bad expressions, and that an element-only transformation refuses other
 * kinds. The helper handled() empties a shared static list, parses the XML through the factory
 * test's parse helper, and applies one recording transformation per selector, so the list shows
 * matches in selector order. A last test checks, for every schema type, that its root XPath finds
 * an element in its namespace and that its file pattern accepts its own names but not a
 * neighbour's.
 */
package com.zalralix.xmltransformations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zalralix.util.errorhandling.McError;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.CDATA;
import org.jdom.Comment;
import org.jdom.Element;
import org.jdom.ProcessingInstruction;
import org.jdom.Text;
import org.junit.Test;

public class McXPathTransformationTest {


	/**
	 * Shared by every call of handled(), which clears it first; handled() returns this same list,
	 * so a later call empties what an earlier one returned.
	 */
	private static final List<String> HANDLED = new ArrayList<>();


	/**
	 * Records one entry per handled match: the kind word, then the element, attribute or target
	 * name, or the text or value.
	 */
	private static final class McRecordingTransformation extends McXPathTransformation {


		McRecordingTransformation(final String selector) {
			super(selector);
		}


		@Override
		protected void handleElement(final Element matchingObject) {
			HANDLED.add("Element " + matchingObject.getName());
		}


		@Override
		protected void handleAttribute(final Attribute attribute) {
			HANDLED.add("Attribute " + attribute.getName());
		}


		@Override
		protected void handleText(final Text text) {
			HANDLED.add("Text " + text.getText());
		}


		@Override
		protected void handleCData(final CDATA matchingObject) {
			HANDLED.add("CDATA " + matchingObject.getText());
		}


		@Override
		protected void handleComment(final Comment comment) {
			HANDLED.add("Comment " + comment.getText());
		}


		@Override
		protected void handleProcessingInstruction(final ProcessingInstruction processingInstruction) {
			HANDLED.add("ProcessingInstruction " + processingInstruction.getTarget());
		}


		@Override
		protected void handleBoolean(final Boolean matchingObject) {
			HANDLED.add("Boolean " + matchingObject);
		}


		@Override
		protected void handleDouble(final Double matchingObject) {
			HANDLED.add("Double " + matchingObject);
		}


		@Override
		protected void handleString(final String matchingObject) {
			HANDLED.add("String " + matchingObject);
		}
	}


	/**
	 * Counts element matches; the test expects a match of any other kind to make apply throw
	 * instead.
	 */
	private static final class McCountingElementTransformation extends McXPathElementTransformation {


		private int count;


		McCountingElementTransformation(final String selector) {
			super(selector);
		}


		@Override
		protected void handleElement(final Element matchedElement) {
			count++;
		}
	}


	/**
	 * Every selector runs against the same parsed document, so changes made by one would be seen
	 * by the next.
	 */
	private static List<String> handled(final String xml, final String... selectors) {
		HANDLED.clear();
		final MiXmlDocumentTransformer transformer = McXmlTransformerFactoryTest.parse(xml);
		for(final String selector : selectors) {
			transformer.apply(new McRecordingTransformation(selector));
		}
		return HANDLED;
	}


	@Test
	public void everyKindOfMatchReachesItsOwnHandler() {
		// /r/text() matches both the plain text t and the CDATA section c, each reaching its own
		// handler; count(//x) = 2 yields Boolean true, count(//x) yields Double 2.0, string(/r/@a)
		// yields String 1, and //none selects nothing, adding no entry.
		assertEquals(List.of("Element r", "Attribute a", "Text t", "CDATA c", "Comment m", "ProcessingInstruction p", "Boolean true", "Double 2.0", "String 1"),
				handled("<r a=\"1\">t<!--m--><![CDATA[c]]><?p d?><x/><x/></r>", "/r", "//@a", "/r/text()", "//comment()", "//processing-instruction()", "count(//x) = 2", "count(//x)", "string(/r/@a)", "//none"));
	}


	@Test
	public void unexpectedMatchesAndInvalidExpressionsFail() {
		try {
			// The selector / matches the document node itself, which has no handler, so apply
			// throws.
			handled("<r/>", "/");
			fail();
		}
		catch(final McError e) {
			assertTrue(e.getMessage().startsWith("XPath matched unexpected object"));
		}
		try {
			// The broken expression fails in the constructor, before any document is involved.
			new McRecordingTransformation("//[");
			fail();
		}
		catch(final McError e) {
			assertEquals("Error compiling XPath expression", e.getMessage());
		}
	}


	@Test
	public void elementTransformationTakesElementsOnly() {
		final MiXmlDocumentTransformer transformer = McXmlTransformerFactoryTest.parse("<mdml:MDML xmlns:mdml=\"http://www.schemas.example/ns/mdml\"><mdml:a x=\"1\"/></mdml:MDML>");
		final McCountingElementTransformation elements = new McCountingElementTransformation("//mdml:a");
		transformer.apply(elements);
		assertEquals(1, elements.count);
		try {
			// The attribute match is refused with the message built by McError.createNotSupported.
			transformer.apply(new McCountingElementTransformation("//@x"));
			fail();
		}
		catch(final McError e) {
			assertEquals("Not supported: XPath matched a value of type Attribute, expected Element", e.getMessage());
		}
	}


	@Test
	public void everySchemaTypeFindsItsRootAndNamesItsFiles() {
		for(final MeSchemaType schemaType : MeSchemaType.values()) {
			final String prefix = schemaType.getPrefix();
			// The test binds the schema namespace to the prefix p rather than the schema's own
			// prefix, so the root XPath must match by namespace URI and local name.
			assertEquals(List.of("Element " + prefix.toUpperCase()), handled("<r xmlns:p=\"" + schemaType.getNS() + "\"><p:" + prefix.toUpperCase() + "/></r>", schemaType.getRootElementXPath()));
			final String pattern = schemaType.getFileExtensionPattern();
			// The pattern must accept both a plain name such as x.PREFIX.xml and a versioned one
			// such as x.PREFIX_v2.xml.
			assertTrue(("x." + prefix + ".xml").matches(pattern) && ("x." + prefix + "_v2.xml").matches(pattern));
			// Picks the next schema type, wrapping from the last to the first; with three types,
			// ordinal 2 picks ordinal 0.
			final MeSchemaType other = MeSchemaType.values()[(schemaType.ordinal() + 1) % MeSchemaType.values().length];
			assertFalse(("x." + other.getPrefix() + ".xml").matches(pattern));
		}
	}


}
