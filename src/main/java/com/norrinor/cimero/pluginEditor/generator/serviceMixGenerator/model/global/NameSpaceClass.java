package com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global;

/**
 * A namespace: its name (the prefix, compared by the nameSpaceExist methods) and its URI.
 */
public class NameSpaceClass {

	/** the namespace name (prefix) */
	private String nameSpaceName = "";

	/** the namespace URI */
	private String nameSpaceURI = "";

	/**
	 * Build a new NameSpaceClass
	 * @param nameP String : the prefix
	 * @param uriP String : the URI
	 */
	public NameSpaceClass(final String nameP, final String uriP) {
		nameSpaceName = nameP;
		nameSpaceURI = uriP;
	}

	public final String getNameSpaceName() {
		return nameSpaceName;
	}

	public final String getNameSpaceURI() {
		return nameSpaceURI;
	}
}
