/*
 * Builds MiXmlDocumentTransformer instances, either by wrapping an existing JDOM Document or by
 * parsing XML from a Reader or a File with a SAXBuilder that does not load external entities. Both
 * parse paths configure the builder the same way and pass the parsed document to transformerFor.
 * Every parse failure is rethrown as an McError.
 */
package com.zalralix.xmltransformations;

import com.zalralix.util.MiKey;
import com.zalralix.util.errorhandling.McError;
import com.zalralix.util.xmltransformation.McLocalizationException;
import com.zalralix.xmltransformations.internal.McXmlTransformer;

import java.io.File;
import java.io.Reader;
import java.io.StringReader;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.JDOMParseException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

public final class McXmlTransformerFactory {


	private McXmlTransformerFactory() {
		/* Use static methods */
	}


	/**
	 * Nothing is parsed or copied here, so changes made through the returned transformer are
	 * visible through the caller's own reference to the document.
	 */
	public static MiXmlDocumentTransformer transformerFor(final Document xmlDocument) {
		return new McXmlTransformer(xmlDocument);
	}


	public static MiXmlDocumentTransformer parseXmlFile(final MiKey filename, final Reader xmlSource) {
		// The key only labels error messages, and an undefined key is shown as "undefined".
		final String filenameStr = (filename.isDefined() ? filename.asString() : "undefined");
		try {
			final SAXBuilder builder = new SAXBuilder();
			// Do not resolve external entities
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// SAXBuilder resets the general-entities feature from its expandEntities flag, so the
			// resolver hands in empty content instead.
			builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
			final Document document = builder.build(xmlSource);
			return transformerFor(document);
		}
		catch(final JDOMParseException e) {
			// Only a parse error carries a position. Note that the column is passed before the
			// line. The partial document is passed in its toString form, or as null when the
			// parser built none.
			final String partialDocument = (e.getPartialDocument() != null ? e.getPartialDocument().toString() : null);
			final McLocalizationException convertedException = new McLocalizationException(e.getMessage(), e.getColumnNumber(), e.getLineNumber(), partialDocument);
			throw McError.create("Error reading XML file (" + filenameStr + ")", convertedException);
		}
		catch(final JDOMException e) {
			// Other JDOM errors have no position, so only their message is kept.
			final McLocalizationException convertedException = new McLocalizationException(e.getMessage());
			throw McError.create("Error reading XML file (" + filenameStr + ")", convertedException);
		}
		catch(final Exception e) {
			// I/O and other failures are wrapped as they are, with the file label added.
			throw McError.create("Error reading XML file (" + filenameStr + ")", e);
		}
	}


	/**
	 * Uses the same builder setup as the Reader variant. Here every failure, parse errors
	 * included, is wrapped unchanged, and the message names no file and carries no line or column.
	 */
	public static MiXmlDocumentTransformer parseXmlFile(final File xmlSource) {
		try {
			final SAXBuilder builder = new SAXBuilder();
			// Do not resolve external entities
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// SAXBuilder resets the general-entities feature from its expandEntities flag, so the
			// resolver hands in empty content instead.
			builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
			final Document document = builder.build(xmlSource);
			return transformerFor(document);
		}
		catch(final Exception e) {
			throw McError.create("Error reading XML file", e);
		}
	}


}
