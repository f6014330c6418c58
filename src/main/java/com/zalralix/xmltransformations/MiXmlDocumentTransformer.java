/*
 * Holds a single JDOM document, applies transformations to it in place and writes the current
 * result to a Writer.
 */
package com.zalralix.xmltransformations;

import java.io.IOException;
import java.io.Writer;

import org.jdom.Document;

public interface MiXmlDocumentTransformer {


	public void apply(MiTransformation transformation);


	public void applyAll(Iterable<MiTransformation> transformations);


	public Document getDocument();


	void writeDocumentTo(Writer out) throws IOException;


}
