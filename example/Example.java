import com.zalralix.xmltransformations.McXPathElementTransformation;
import com.zalralix.xmltransformations.McXmlTransformerFactory;
import com.zalralix.xmltransformations.MiXmlDocumentTransformer;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.jdom.Element;

/**
 * Usage: Example FILE XPATH NAME VALUE; sets attribute NAME to VALUE on every element that XPATH
 * selects in FILE, and writes the document to standard output.
 */
public final class Example {


	public static void main(final String[] args) throws Exception {
		final MiXmlDocumentTransformer transformer = McXmlTransformerFactory.parseXmlFile(new File(args[0]));
		transformer.apply(new McXPathElementTransformation(args[1]) {
			@Override
			protected void handleElement(final Element matchedElement) {
				matchedElement.setAttribute(args[2], args[3]);
			}
		});
		// Encode as UTF-8 so the bytes match the encoding the outputter declares in the XML
		// header.
		final Writer out = new OutputStreamWriter(System.out, "UTF-8");
		transformer.writeDocumentTo(out);
		// Flush rather than close: the writer buffers, and closing it would also close standard
		// output.
		out.flush();
	}


}
