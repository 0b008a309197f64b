package com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.standardModel;

import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.NameSpaceClass;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.standardJBIClassImplementation.StandardJBIClass;

import java.util.ArrayList;
import java.util.List;

/** 
 * The StandardJBIJARClass is used by the generator to store 
 * all elements which concerned standard JBI Elements, ie which are present in a JBI JAR File
 */
public class StandardJBIJARClass {
	
	/** the namespace list */
	private List<NameSpaceClass> namespaceClass=null;
	
	/** the standrdJBIClass component list */
	private List<StandardJBIClass> lstJbiCompo = null;
	
	/**
	 * Build a new StandardJBIJARClass
	 */
	public StandardJBIJARClass(){
		namespaceClass = new ArrayList<>();
		lstJbiCompo= new ArrayList<>();
	}
	
	/**
	 * Duplicates are not rejected here; callers use nameSpaceExist first when a name must appear
	 * only once.
	 */
	public final void addNamespace(final NameSpaceClass nms){
		namespaceClass.add(nms);
	}
	
	public final void addStandardJBIElement(final StandardJBIClass myElt){
		lstJbiCompo.add(myElt);
	}

	public final List<StandardJBIClass> getJbiCompo() {
		return lstJbiCompo;
	}

	/**
	 * Returns the live list, so changes made through it change this object.
	 */
	public final List<NameSpaceClass> getNamespaceClass() {
		return namespaceClass;
	}
	
	/**
	 * Matches by namespace name only (compareTo equal to zero), not by object identity. Returns
	 * false on an empty list.
	 */
	public final boolean nameSpaceExist(final NameSpaceClass myNms) {
		for (int i=0; i < getNamespaceClass().size(); i++) {
			NameSpaceClass nms = getNamespaceClass().get(i);
			if (nms.getNameSpaceName().compareTo(myNms.getNameSpaceName()) == 0) {
				return true;
			}
		}
		return false;
	}
}
