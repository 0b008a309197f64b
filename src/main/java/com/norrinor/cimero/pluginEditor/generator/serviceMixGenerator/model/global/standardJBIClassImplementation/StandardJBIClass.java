/*
 * Abstract base for the endpoint models, holding the JBI namespace reference that each subclass
 * constructor passes up. getNamespaceRef is final, so subclasses cannot change how it is read.
 */
package com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.standardJBIClassImplementation;

import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.NameSpaceClass;

public abstract class StandardJBIClass {

	// Reference to the namespace class ...
	private NameSpaceClass namespaceRef = null;

	// Constructor ...
	public StandardJBIClass(NameSpaceClass nms) {
		this.namespaceRef = nms;
	}

	// Getter ...
	public final NameSpaceClass getNamespaceRef() {
		return namespaceRef;
	}
}
