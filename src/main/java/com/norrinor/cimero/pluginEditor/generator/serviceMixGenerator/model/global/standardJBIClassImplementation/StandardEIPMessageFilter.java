/*
 * Holds the settings of a message filter endpoint: service and target names with their namespaces,
 * an XPath rule and an endpoint, plus the JBI namespace kept by StandardJBIClass. Fields are set
 * only in the constructor and exposed through getters.
 */
package com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.standardJBIClassImplementation;

import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.NameSpaceClass;

public class StandardEIPMessageFilter  extends StandardJBIClass {

	//Properties ...
	private String serviceName	 	  = "";
	private String targetName 		  = "";
	private String xpathRule 		  = "";
	private String endpoint 		  = "";
	
	//Reference to a NAMESPACE class...
	private NameSpaceClass targetNamespace 	 = null;
	private NameSpaceClass serviceNameSpace  = null; 
	
	/**
	 * Unlike the aggregator, the JBI namespace comes first and the endpoint last.
	 * serviceNameSpaceP and targetNameSpace are both NameSpaceClass, so swapping them still
	 * compiles.
	 */
	public StandardEIPMessageFilter(NameSpaceClass jbiNms,
									String serviceNameParam, 
									NameSpaceClass serviceNameSpaceP,
									String targetNameParam, 
									NameSpaceClass targetNameSpace,
									String xpathRuleParam,
									String endpointP){
		super(jbiNms);
		this.serviceName 	= serviceNameParam;
		this.targetName 	= targetNameParam;
		this.xpathRule 		= xpathRuleParam;
		this.targetNamespace = targetNameSpace;
		this.serviceNameSpace = serviceNameSpaceP;
		this.endpoint		  = endpointP;
	}
	//Getters ...
	public final String getServiceName() {
		return serviceName;
	}

	public final String getTargetName() {
		return targetName;
	}

	public final String getXpathRule() {
		return xpathRule;
	}

	public final String getEndpoint() {
		return endpoint;
	}

	public final NameSpaceClass getServiceNameSpace() {
		return serviceNameSpace;
	}
	
	public final NameSpaceClass getTargetNamespace() {
		return targetNamespace;
	}

}
