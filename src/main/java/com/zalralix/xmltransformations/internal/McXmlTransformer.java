/*
 * Wraps one JDOM Document and runs each transformation directly on it, so changes accumulate in
 * that single document. getDocument returns the same instance, and writeDocumentTo serializes its
 * current state.
 */
package com.zalralix.xmltransformations.internal;

import com.zalralix.xmltransformations.MiTransformation;
import com.zalralix.xmltransformations.MiXmlDocumentTransformer;

import java.io.IOException;
import java.io.Writer;

import org.jdom.Document;
import org.jdom.output.XMLOutputter;

public final class McXmlTransformer implements MiXmlDocumentTransformer {


	private final Document document;


	public McXmlTransformer(final Document document) {
		this.document = document;
	}


	@Override
	public void apply(final MiTransformation transformation) {
		transformation.apply(document);
	}


	@Override
	public void applyAll(final Iterable<MiTransformation> transformations) {
		// Transformations run in the iterable's order, each one seeing the earlier ones' changes.
		// An exception stops the loop and leaves the changes already made in place.
		for(final MiTransformation transformation : transformations) {
			apply(transformation);
		}
	}


	@Override
	public Document getDocument() {
		return document;
	}


	@Override
	public void writeDocumentTo(final Writer out) throws IOException {
		// A new outputter is built on each call with XMLOutputter's default format.
		final XMLOutputter xmlOutputter = new XMLOutputter();
		xmlOutputter.output(document, out);
	}


	@Override
	public String toString() {
		return "McXmlTransformer [document=" + document + "]";
	}


}
