/*
 * One in-place modification of a JDOM document, run by an MiXmlDocumentTransformer.
 */
package com.zalralix.xmltransformations;

import org.jdom.Document;

public interface MiTransformation {
	
	
	public void apply(Document doc);


}
