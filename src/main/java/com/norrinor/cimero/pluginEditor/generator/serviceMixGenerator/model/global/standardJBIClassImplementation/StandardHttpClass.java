/*
 * Holds the settings of an HTTP endpoint: default MEP value, service name and namespace, endpoint
 * value, provider role, location URI and a SOAP flag, with the JBI namespace kept by
 * StandardJBIClass. All values are set in the constructor and read through getters.
 */
package com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.standardJBIClassImplementation;

import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.NameSpaceClass;

public class StandardHttpClass	extends StandardJBIClass {
	
	/**
	 * Role strings for comparing with getProviderRole. The constructor does not check its role
	 * argument against them, so any string is accepted.
	 */
	public final static String PROVIDER = "provider";
	public final static String CONSUMER = "consumer";
	// Properties ...
	private String defaultMepValue	= "";
	private String serviceName	 	= "";
	private NameSpaceClass  serviceNamespace		= null;
	private String  endpointValue		   			= "";
	
	private String providerRole						= "";
	private String locationURI						= "";
	/**
	 * Defaults to false but is always overwritten by the constructor's soap argument.
	 */
	private boolean isSoap							= false;
	
	public StandardHttpClass(String defMepValue,
							 String srcName,
							 NameSpaceClass serviceNamespaceParam,
							 NameSpaceClass jBINamespace,
							 String endPValue,
							 String providerRoleParam,
							 String locURI,
							 boolean soap){
		
		super(jBINamespace);
		
		this.defaultMepValue = defMepValue;
		this.serviceNamespace = serviceNamespaceParam;
		this.serviceName      = srcName;
		this.endpointValue 	  = endPValue;
		this.providerRole	  = providerRoleParam;
		this.locationURI	  = locURI;
		this.isSoap           = soap;
	}
	
	//Getters ...
	public final String getDefaultMepValue() {
		return defaultMepValue;
	}

	public final String getEndpointValue() {
		return endpointValue;
	}

	public final boolean isSoap() {
		return isSoap;
	}

	public final String getLocationURI() {
		return locationURI;
	}

	public final String getProviderRole() {
		return providerRole;
	}

	public final String getServiceName() {
		return serviceName;
	}

	public final NameSpaceClass getServiceNamespace() {
		return serviceNamespace;
	}
}
