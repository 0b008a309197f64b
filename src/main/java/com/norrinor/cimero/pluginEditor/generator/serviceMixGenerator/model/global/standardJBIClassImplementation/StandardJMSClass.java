/*
 * Holds the settings of a JMS endpoint: service and target service names with their namespaces,
 * endpoint value, role, default MEP value, destination style, provider destination name and JNDI
 * connection factory name. The JBI namespace is kept by StandardJBIClass. Values are assigned only
 * in the constructor and read through getters.
 */
package com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.standardJBIClassImplementation;

import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.NameSpaceClass;

public class StandardJMSClass   extends StandardJBIClass {

	//Constants ...
	public final static String PROVIDER = "provider";
	public final static String CONSUMER = "consumer";
	
	// Properties ...
	private String defaultMepValue					= "";
	private String serviceName	 	= "";
	private NameSpaceClass  serviceNamespace		= null;
	private String  endpointValue		   			= "";
	private String  role							= "";
	private String  targetServiceName				= "";
	/**
	 * This namespace is paired with targetServiceName and kept separate from serviceNamespace, so
	 * source and target can carry different namespaces.
	 */
	private NameSpaceClass  targetServiceNms		= null;
	
	private String  destinationStyle				= "";
	
	private String jMSProviderDestinationName		= "";
	private String jndiConnectionFactoryName		= "";
	
	
	/**
	 * The last five parameters are adjacent Strings (role, default MEP, destination style,
	 * provider destination name, JNDI factory name), so a caller that swaps two still compiles.
	 * Each is stored exactly as passed, so null replaces the empty default.
	 */
	public StandardJMSClass(NameSpaceClass jbiNamespace,
							String serviceNameP,
							NameSpaceClass serviceNamespaceP,
							String endpointValueP,
							String targetServiceNameP,
							NameSpaceClass targetServiceNmsP,
							String roleP,
							String defaultMepValueP,
							String destinationStyleP,
							String providerDestinationNameP,
							String jndiConnectionFactoryNameP){
		super(jbiNamespace);
		
		this.serviceName  		 = serviceNameP;
		this.serviceNamespace 	 = serviceNamespaceP;
		this.endpointValue		 = endpointValueP;
		this.targetServiceName   = targetServiceNameP;
		this.targetServiceNms    = targetServiceNmsP;
		this.role				 = roleP;
		this.defaultMepValue	 = defaultMepValueP;
		this.destinationStyle    = destinationStyleP;
		this.jMSProviderDestinationName = providerDestinationNameP;
		this.jndiConnectionFactoryName  = jndiConnectionFactoryNameP;
		
	}
	
	//Getters ...
	public final String getDefaultMepValue() {
		return defaultMepValue;
	}

	public final String getDestinationStyle() {
		return destinationStyle;
	}

	public final String getEndpointValue() {
		return endpointValue;
	}

	public final String getJMSProviderDestinationName() {
		return jMSProviderDestinationName;
	}

	public final String getJndiConnectionFactoryName() {
		return jndiConnectionFactoryName;
	}

	public final String getRole() {
		return role;
	}

	public final String getServiceName() {
		return serviceName;
	}

	public final NameSpaceClass getServiceNamespace() {
		return serviceNamespace;
	}

	public final String getTargetServiceName() {
		return targetServiceName;
	}

	public final NameSpaceClass getTargetServiceNms() {
		return targetServiceNms;
	}
	
	
}
