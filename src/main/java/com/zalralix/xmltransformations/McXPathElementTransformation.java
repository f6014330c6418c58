/*
 * Narrows the XPath transformation to selectors meant to match only elements. Every non-element
 * handler throws a not-supported error, so a subclass implements just handleElement, and any other
 * kind of match aborts the transformation at that node.
 */
package com.zalralix.xmltransformations;

import com.zalralix.util.errorhandling.McError;

import org.jdom.Attribute;
import org.jdom.CDATA;
import org.jdom.Comment;
import org.jdom.ProcessingInstruction;
import org.jdom.Text;

public abstract class McXPathElementTransformation extends McXPathTransformation {


	/**
	 * The selector is compiled and namespace-bound by the superclass constructor, so a malformed
	 * expression fails here rather than when the transformation is applied.
	 */
	public McXPathElementTransformation(final String selector) {
		super(selector);
	}


	@Override
	protected void handleAttribute(final Attribute matchedAttribute) {
		// The error is thrown rather than the node skipped, so nodes earlier in the same result
		// list have already been handled when it fires.
		throw McError.createNotSupported("XPath matched a value of type Attribute, expected Element");
	}


	@Override
	protected void handleText(final Text matchedText) {
		throw McError.createNotSupported("XPath matched a value of type Text, expected Element");
	}


	@Override
	protected void handleCData(final CDATA matchedCDataText) {
		throw McError.createNotSupported("XPath matched a value of type CDATA, expected Element");
	}


	@Override
	protected void handleComment(final Comment matchedComment) {
		throw McError.createNotSupported("XPath matched a value of type Comment, expected Element");
	}


	@Override
	protected void handleProcessingInstruction(final ProcessingInstruction matchedProcessingInstruction) {
		throw McError.createNotSupported("XPath matched a value of type ProcessingInstruction, expected Element");
	}


	@Override
	protected void handleBoolean(final Boolean matchedBoolean) {
		throw McError.createNotSupported("XPath matched a value of type Boolean, expected Element");
	}


	@Override
	protected void handleDouble(final Double matchedDouble) {
		throw McError.createNotSupported("XPath matched a value of type Double, expected Element");
	}


	@Override
	protected void handleString(final String matchedString) {
		throw McError.createNotSupported("XPath matched a value of type String, expected Element");
	}


}
