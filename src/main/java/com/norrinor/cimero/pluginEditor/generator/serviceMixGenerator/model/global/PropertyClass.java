/*
 * Models one named property whose content is in at most one of three modes at a time: a list of
 * string values, a single LWBeanClass reference, or a map from LWBeanClass keys to LWBeanClass
 * values. Each mutator switches to its own mode and clears the data of the other two. Callers
 * should therefore check isValue and isMap before choosing a getter; a fresh instance is in no
 * mode at all.
 */
package com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertyClass {
	
	private String              propertyName	= "";
	private boolean             isValue			= false;
	private boolean             isMap			= false;
	private Map<LWBeanClass,LWBeanClass> lWMap 	= null;
	private List<String> 		lstValue		= null;
	private LWBeanClass         myBean			= null;
	
	public PropertyClass(String propertyNameP){
		this.propertyName = propertyNameP;
		this.lstValue	  = new ArrayList<String>();
		this.lWMap		  = new HashMap<LWBeanClass,LWBeanClass>();
	}
	
	/**
	 * Values accumulate: addValue("a") then addValue("b") leaves [a, b] with isValue true, and any
	 * bean or map entries are dropped.
	 */
	public final void addValue(String valueParam){
		this.isValue 	= true;
		this.lstValue.add(valueParam);
		this.myBean		= null;
		this.isMap		= false;
		this.lWMap.clear();
	}
	
	public final void setBean(LWBeanClass myBeanParam){
		// A null bean is ignored and leaves the current mode and data untouched, so setBean(null)
		// cannot be used to reset the property.
		if (myBeanParam != null){
			this.isValue 	= false;
			this.myBean 	= myBeanParam;
			this.lstValue.clear();
			this.isMap		= false;
			this.lWMap.clear();
		}
	}
	
	public final void setPropertyName(String name){
		this.propertyName = name;
	}
	
	public final void addEntryMap(LWBeanClass key, LWBeanClass bean){
		this.isValue 	= false;
		this.lstValue.clear();
		this.myBean		= null;
		this.isMap		= true;
		this.lWMap.put(key, bean);
	}
	
	public final boolean isValue() {
		return isValue;
	}
	
	public final LWBeanClass getMyBean() {
		return myBean;
	}

	public final String getPropertyName() {
		return propertyName;
	}

	/**
	 * Returns the live list, not a copy. The list and map are both created in the constructor, so
	 * these getters never return null.
	 */
	public final List<String> getLstValue() {
		return lstValue;
	}

	public final boolean isMap() {
		return isMap;
	}

	public final Map<LWBeanClass, LWBeanClass> getLWMap() {
		return lWMap;
	}
	
}
