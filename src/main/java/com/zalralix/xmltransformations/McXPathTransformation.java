/*
 * Compiles an XPath expression once, with the prefix of every MeSchemaType bound to its namespace,
 * and applies it to JDOM documents. apply selects all matching nodes and hands each one, in list
 * order, to the type-specific handler that handleMatchingObject chooses. Subclasses supply the
 * nine handlers, and the compiled selector is the only state, reused by every apply call.
 */
package com.zalralix.xmltransformations;

import com.zalralix.util.errorhandling.McError;

import java.util.List;

import org.jdom.Attribute;
import org.jdom.CDATA;
import org.jdom.Comment;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.ProcessingInstruction;
import org.jdom.Text;
import org.jdom.xpath.XPath;

public abstract class McXPathTransformation implements MiTransformation {


	private final XPath selector;


	public McXPathTransformation(final String xPathExpression) {
		try {
			selector = XPath.newInstance(xPathExpression);
			// Binding every schema prefix here lets selectors such as "//mdml:MDML" resolve
			// without callers declaring namespaces themselves.
			for(final MeSchemaType schemaType : MeSchemaType.values()) {
				selector.addNamespace(schemaType.getPrefix(), schemaType.getNS());
			}
		}
		catch(final Exception e) {
			// Any failure, including a syntactically bad expression, surfaces as an McError from
			// the constructor.
			throw McError.create("Error compiling XPath expression", e);
		}
	}


	public XPath getSelector() {
		return selector;
	}


	@Override
	public void apply(final Document doc) {
		try {
			// The checked JDOMException from applyExn is wrapped because the MiTransformation
			// apply method declares no checked exceptions.
			applyExn(doc);
		}
		catch(final JDOMException e) {
			throw McError.create("Error applying transformation", e);
		}

	}


	// Warning suppressed because XPath.selectNodes drops generic annotations!
	@SuppressWarnings("unchecked")
	private void applyExn(final Document doc) throws JDOMException {
		// selectNodes returns a raw List, hence the unchecked cast. An empty result runs no
		// handler and leaves the document unchanged.
		final List<Object> matchingObjects = selector.selectNodes(doc);
		for(final Object matchingObject : matchingObjects) {
			handleMatchingObject(matchingObject);
		}
	}


	/**
	 * CDATA is tested before Text because JDOM's CDATA extends Text, so swapping the two checks
	 * would send CDATA nodes to handleText. Boolean, Double and String cover XPath scalar results,
	 * and any other object type throws.
	 */
	private void handleMatchingObject(final Object matchingObject) {
		if(matchingObject instanceof Element) {
			handleElement((Element)matchingObject);
		}
		else if(matchingObject instanceof Attribute) {
			handleAttribute((Attribute)matchingObject);
		}
		else if(matchingObject instanceof CDATA) {
			handleCData((CDATA)matchingObject);
		}
		else if(matchingObject instanceof Text) {
			handleText((Text)matchingObject);
		}
		else if(matchingObject instanceof Comment) {
			handleComment((Comment)matchingObject);
		}
		else if(matchingObject instanceof ProcessingInstruction) {
			handleProcessingInstruction((ProcessingInstruction)matchingObject);
		}
		else if(matchingObject instanceof Boolean) {
			handleBoolean((Boolean)matchingObject);
		}
		else if(matchingObject instanceof Double) {
			handleDouble((Double)matchingObject);
		}
		else if(matchingObject instanceof String) {
			handleString((String)matchingObject);
		}
		else {
			throw McError.create("XPath matched unexpected object: " + matchingObject);
		}
	}


	protected abstract void handleElement(Element matchingObject);


	protected abstract void handleAttribute(Attribute attribute);


	protected abstract void handleText(Text text);


	protected abstract void handleCData(CDATA matchingObject);


	protected abstract void handleComment(Comment comment);


	protected abstract void handleProcessingInstruction(ProcessingInstruction processingInstruction);


	protected abstract void handleBoolean(Boolean matchingObject);


	protected abstract void handleDouble(Double matchingObject);


	protected abstract void handleString(String matchingObject);


	@Override
	public String toString() {
		return "McXPathTransformation [selector=" + selector + "]";
	}


}
