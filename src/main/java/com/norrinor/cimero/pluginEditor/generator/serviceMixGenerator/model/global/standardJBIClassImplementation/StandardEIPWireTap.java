/*
 * Holds the settings of a wire tap endpoint: a source service with its namespace and endpoint
 * value, plus a target service and a listener service, each with its namespace. The JBI namespace
 * is kept by StandardJBIClass. Values are fixed at construction and read through getters.
 */
package com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.standardJBIClassImplementation;

import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.NameSpaceClass;

public class StandardEIPWireTap extends StandardJBIClass {
	
	//Properties ...
	private String serviceName	 		 = "";
	private NameSpaceClass	serviceNamespace = null;
	private String          endpointValue 	 = "";
	
	private String          targetName	 	  = "";
	private NameSpaceClass targetNamespace   = null;
	
	private String         listenerName      = "";
	private NameSpaceClass listenerNamespace = null;
	
	/**
	 * Here the JBI namespace is the third argument, right after the source namespace and before
	 * the endpoint value, unlike the aggregator and splitter. Both neighbours are NameSpaceClass,
	 * so a swap compiles silently.
	 */
	public StandardEIPWireTap(String srcName, 
						      NameSpaceClass srcNms,
			  				  NameSpaceClass jbiNamespace,
			  				  String endpointValueParam,
			  				  String trgName,
			  				  NameSpaceClass trgNamespace,
			  				  String lstName,
			  				  NameSpaceClass lstNamespace){
		super(jbiNamespace);
		this.serviceName  		 = srcName;
		this.serviceNamespace 	 = srcNms;
		this.endpointValue		 = endpointValueParam;
		this.targetName		     = trgName;
		this.targetNamespace 	 = trgNamespace;
		this.listenerName		 = lstName;
		this.listenerNamespace   = lstNamespace;
	}
	
	//Getters ...
	public final String getEndpointValue() {
		return endpointValue;
	}

	public final String getListenerName() {
		return listenerName;
	}

	public final NameSpaceClass getListenerNamespace() {
		return listenerNamespace;
	}

	public final String getServiceName() {
		return serviceName;
	}

	public final String getTargetName() {
		return targetName;
	}

	public final NameSpaceClass getTargetNamespace() {
		return targetNamespace;
	}

	public final NameSpaceClass getServiceNamespace() {
		return serviceNamespace;
	}
	
}
