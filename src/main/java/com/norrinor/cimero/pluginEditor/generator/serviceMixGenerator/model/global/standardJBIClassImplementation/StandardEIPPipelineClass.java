/*
 * Holds the settings of a pipeline endpoint that chains three services, each named with its own
 * namespace: a source service with its endpoint, a transformeur service and a target service. The
 * JBI namespace goes to StandardJBIClass. All values are set once in the constructor and read
 * through getters.
 */
package com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.standardJBIClassImplementation;

import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.NameSpaceClass;

public class StandardEIPPipelineClass extends StandardJBIClass {

	//Properties...
	private String       serviceName = "";
	private NameSpaceClass serviceNameSpace = null;
	private String       endpoint			= "";
	
	private String       transformeurServiceName = "";
	private NameSpaceClass trsfNamespace 	 	 = null;
	
	private String       targetServiceName = "";
	private NameSpaceClass targetNamespace 	 = null;
	
	/**
	 * Parameters run source name, source namespace, endpoint, JBI namespace, then the transformeur
	 * pair and the target pair. The four NameSpaceClass arguments share one type, so passing one
	 * in the wrong slot still compiles.
	 */
	public StandardEIPPipelineClass(String srcName,
									NameSpaceClass srcNamespace,
									String endpointParam,
									NameSpaceClass jBINamespace,
									String trfsServiceName,
									NameSpaceClass trsfNamespaceParam,
									String trgServiceName,
									NameSpaceClass trgNamespace){
		super(jBINamespace);
		
		this.serviceName 		= srcName;
		this.serviceNameSpace 	= srcNamespace;
		this.endpoint			= endpointParam;
		this.transformeurServiceName = trfsServiceName;
		this.trsfNamespace       = trsfNamespaceParam;
		
		this.targetServiceName  = trgServiceName;
		this.targetNamespace 	= trgNamespace;
	}
	
	//Getters ...
	public final String getEndpoint() {
		return endpoint;
	}

	public final String getServiceName() {
		return serviceName;
	}

	public final NameSpaceClass getTargetNamespace() {
		return targetNamespace;
	}

	public final String getTargetServiceName() {
		return targetServiceName;
	}

	public final String getTransformeurServiceName() {
		return transformeurServiceName;
	}

	public final NameSpaceClass getTrsfNamespace() {
		return trsfNamespace;
	}
	
	public final NameSpaceClass getServiceNameSpace() {
		return serviceNameSpace;
	}
}
