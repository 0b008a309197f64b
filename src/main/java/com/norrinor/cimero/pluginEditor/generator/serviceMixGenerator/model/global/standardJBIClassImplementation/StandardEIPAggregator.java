/*
 * Holds the settings of an aggregator endpoint: a service name and namespace, an endpoint value,
 * and a target name and namespace, with the JBI namespace passed on to StandardJBIClass. Every
 * field is assigned only in the constructor and read through getters, so the references stay fixed
 * once the object is built.
 */
package com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.standardJBIClassImplementation;

import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.NameSpaceClass;

public class StandardEIPAggregator	extends StandardJBIClass {

	//Properties ...
	private String serviceName	 	  = "";
		
	private NameSpaceClass	serviceNamespace		= null;
	private String 			endpointValue			= "";
	private String 			targetName	 	  		= "";
	private NameSpaceClass  targetNamespace 		= null;
	
	/**
	 * The JBI namespace is the fourth argument, after the endpoint value. Arguments are stored as
	 * given, so a null string replaces the empty default.
	 */
	public StandardEIPAggregator(String serviceNameParam, 
								 NameSpaceClass serviceNamespaceParam,
								 String endpointValueParam,
								 NameSpaceClass jbiNms,
								 String targetNameParam,
								 NameSpaceClass targetNamespaceParam){
		super(jbiNms);
		this.serviceName 		= serviceNameParam;
		this.serviceNamespace 	= serviceNamespaceParam;
		this.endpointValue 		= endpointValueParam;
		this.targetName 		= targetNameParam;
		this.targetNamespace 	= targetNamespaceParam;
	}
	
    //Getters...
	public final String getEndpointValue() {
		return endpointValue;
	}


	public final String getServiceName() {
		return serviceName;
	}


	public final NameSpaceClass getServiceNamespace() {
		return serviceNamespace;
	}


	public final String getTargetName() {
		return targetName;
	}

	public final NameSpaceClass getTargetNamespace() {
		return targetNamespace;
	}

}
