/*
 * Lists the six schema kinds, each with a namespace prefix, a namespace URI, a file-name regular
 * expression and a root-element XPath. McXPathTransformation binds every constant's prefix to its
 * namespace, so adding a constant makes its prefix usable in all selectors.
 */
package com.zalralix.xmltransformations;

public enum MeSchemaType {
	MDML {
		@Override
		public String getFileExtensionPattern() {
			// Applied to a whole file name, this requires ".mdml", an optional "_", any text, then
			// ".xml". For example, "a.mdml.xml" and "a.mdml_v2.xml" match, while "a.xml" does not.
			return ".*\\.mdml_?.*\\.xml";
		}


		@Override
		public String getNS() {
			return "http://www.schemas.example/ns/mdml";
		}


		@Override
		public String getPrefix() {
			return "mdml";
		}


		@Override
		public String getRootElementXPath() {
			// The leading "//" selects MDML elements at any depth. The expression resolves only
			// because getPrefix's binding is added to every compiled selector.
			return "//mdml:MDML";
		}
	},
	MWSL {

		@Override
		public String getFileExtensionPattern() {
			return ".*\\.mwsl_?.*\\.xml";
		}


		@Override
		public String getNS() {
			return "http://www.schemas.example/ns/mwsl";
		}


		@Override
		public String getPrefix() {
			return "mwsl";
		}


		@Override
		public String getRootElementXPath() {
			return "//mwsl:MWSL";
		}
	},
	MMSL {

		@Override
		public String getFileExtensionPattern() {
			return ".*\\.mmsl_?.*\\.xml";
		}


		@Override
		public String getNS() {
			return "http://www.schemas.example/ns/mmsl";
		}


		@Override
		public String getPrefix() {
			return "mmsl";
		}


		@Override
		public String getRootElementXPath() {
			return "//mmsl:MMSL";
		}
	},
	MNSL {
		@Override
		public String getFileExtensionPattern() {
			return ".*\\.mnsl_?.*\\.xml";
		}


		@Override
		public String getNS() {
			return "http://www.schemas.example/ns/mnsl";
		}


		@Override
		public String getPrefix() {
			return "mnsl";
		}


		@Override
		public String getRootElementXPath() {
			return "//mnsl:MNSL";
		}
	},
	MCSL {
		@Override
		public String getFileExtensionPattern() {
			return ".*\\.mcsl_?.*\\.xml";
		}


		@Override
		public String getNS() {
			return "http://www.schemas.example/ns/mcsl";
		}


		@Override
		public String getPrefix() {
			return "mcsl";
		}


		@Override
		public String getRootElementXPath() {
			return "//mcsl:MCSL";
		}
	},
	MDSL {

		@Override
		public String getFileExtensionPattern() {
			return ".*\\.mdsl_?.*\\.xml";
		}


		@Override
		public String getNS() {
			return "http://www.schemas.example/ns/mdsl";
		}


		@Override
		public String getPrefix() {
			return "mdsl";
		}


		@Override
		public String getRootElementXPath() {
			return "//mdsl:MDSL";
		}
	};


	/**
	 * Used together with getNS as the prefix-to-namespace pair added to every compiled selector.
	 */
	abstract public String getPrefix();


	abstract public String getNS();


	/**
	 * Each constant's pattern follows the same shape as MDML's, with its own prefix in place of
	 * "mdml".
	 */
	abstract public String getFileExtensionPattern();


	/**
	 * Each expression uses the constant's own prefix, so it depends on that prefix's namespace
	 * binding.
	 */
	abstract public String getRootElementXPath();


}
