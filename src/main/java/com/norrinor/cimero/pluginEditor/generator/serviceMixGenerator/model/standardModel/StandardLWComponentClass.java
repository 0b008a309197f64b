/*
 * Holds one lightweight component's namespaces and activation specs, plus a current namespace
 * fixed when it is built. Callers fill the lists through the add methods, and can use
 * nameSpaceExist first to skip a name that is already listed.
 */
package com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.standardModel;

import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.ActivationSpecClass;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.NameSpaceClass;

import java.util.ArrayList;
import java.util.List;

public class StandardLWComponentClass {
	
	/** the NameSpace List */
	private List<NameSpaceClass> namespaceLst=null;
	
	/** The Activationspec List */
	private List<ActivationSpecClass> activationSpecLst=null;
	
	/** the current NameSpace */
	private NameSpaceClass currentNms = null;
	
	/**
	 * Build a new StandardLWComponentClass
	 * @param nms NameSpaceClass : the current Nms 
	 */
	public StandardLWComponentClass(final NameSpaceClass nms) {
		namespaceLst = new ArrayList<>();
		activationSpecLst = new ArrayList<>();
		
		// The current namespace is not put into namespaceLst, so nameSpaceExist does not find it
		// unless it is also added.
		currentNms = nms;
	}

	/**
	 * @return Returns the activationSpecLst.
	 */
	public final List<ActivationSpecClass> getActivationSpecLst() {
		return activationSpecLst;
	}

	/**
	 * @return Returns the namespaceLst.
	 */
	public final List<NameSpaceClass> getNamespaceLst() {
		// Returns the list itself, so a caller's changes alter this object's contents.
		return namespaceLst;
	}

	public final void addActivationSpec(final ActivationSpecClass myActi){
		activationSpecLst.add(myActi);
	}
	
	public final void addNamespace(final NameSpaceClass myNms){
		// Duplicates are accepted here; checking for them is left to nameSpaceExist.
		namespaceLst.add(myNms);
	}
	
	/**
	 * Scans the list by name, not by identity, so a different object with an equal name counts as
	 * present. An empty list gives false, and every stored name and myNms's name must be non-null.
	 */
	public final boolean nameSpaceExist(final NameSpaceClass myNms) {
		for (int i=0; i < namespaceLst.size(); i++) {
			NameSpaceClass nms = namespaceLst.get(i);
			if (nms.getNameSpaceName().compareTo(myNms.getNameSpaceName()) == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return Returns the currentNms.
	 */
	public final NameSpaceClass getCurrentNms() {
		return currentNms;
	}
}
