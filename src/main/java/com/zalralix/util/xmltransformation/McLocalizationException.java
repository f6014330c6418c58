package com.zalralix.util.xmltransformation;

/**
 * Tells where XML broke: the column, line and partial document of the fault, or -1, -1 and null
 * when the position is unknown.
 */
public class McLocalizationException extends Exception {


	private final int columnNumber;


	private final int lineNumber;


	private final String partialDocument;


	public McLocalizationException(final String message) {
		// -1 stands for an unknown column and line, and there is no partial document.
		this(message, -1, -1, null);
	}


	/**
	 * Column comes before line here, unlike the usual order; swapping the two still compiles.
	 */
	public McLocalizationException(final String message, final int columnNumber, final int lineNumber, final String partialDocument) {
		super(message);
		this.columnNumber = columnNumber;
		this.lineNumber = lineNumber;
		this.partialDocument = partialDocument;
	}


	public int getColumnNumber() {
		return columnNumber;
	}


	public int getLineNumber() {
		return lineNumber;
	}


	public String getPartialDocument() {
		return partialDocument;
	}


}
