package com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spring bean of a lightweight component: its class name and its properties.
 */
public class LWBeanClass {

	/** the bean class name */
	private String className = "";

	/** the property list */
	private List<PropertyClass> lstProperty = null;

	/** the constructor argument, null if none */
	private String constructorArg = null;

	/**
	 * Build a new LWBeanClass
	 * @param classNameP String : the bean class name
	 */
	public LWBeanClass(final String classNameP) {
		className = classNameP;
		lstProperty = new ArrayList<>();
	}

	/**
	 * Build a new LWBeanClass built from one value
	 * @param classNameP String : the bean class name
	 * @param constructorArgP String : the constructor argument
	 */
	public LWBeanClass(final String classNameP, final String constructorArgP) {
		this(classNameP);
		constructorArg = constructorArgP;
	}

	public final void addProperty(final PropertyClass prop) {
		lstProperty.add(prop);
	}

	public final String getClassName() {
		return className;
	}

	public final String getConstructorArg() {
		return constructorArg;
	}

	public final List<PropertyClass> getLstProperty() {
		return lstProperty;
	}
}
