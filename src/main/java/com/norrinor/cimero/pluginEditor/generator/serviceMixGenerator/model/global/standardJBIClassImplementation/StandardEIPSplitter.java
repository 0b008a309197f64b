/*
 * Holds the settings of a splitter endpoint: service name and namespace, endpoint value, target
 * name and namespace, and an XPath rule, with the JBI namespace kept by StandardJBIClass. Its
 * fields and constructor order mirror StandardEIPAggregator, with the rule added as the last
 * argument.
 */
package com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.standardJBIClassImplementation;

import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.NameSpaceClass;

public class StandardEIPSplitter  extends StandardJBIClass {

	//Properties ...
	private String serviceName	 	  = "";
	
	private NameSpaceClass	serviceNamespace		= null;
	private String 			endpointValue			= "";
	private String 			targetName	 	  		= "";
	private NameSpaceClass  targetNamespace 		= null;
	private String          xPathRule               = "";
	
	
	/**
	 * pathRuleParam is stored as xPathRule and read back by getXPathRule. Like every argument here
	 * it is stored unchecked, so null replaces the empty default.
	 */
	public StandardEIPSplitter(String serviceNameParam, 
			   				   NameSpaceClass serviceNamespaceParam,
			   				   String endpointValueParam,
			   				   NameSpaceClass jbiNms,
			   				   String targetNameParam,
			   				   NameSpaceClass targetNamespaceParam,
			   				   String pathRuleParam){
		super(jbiNms);
		this.serviceName 		= serviceNameParam;
		this.serviceNamespace 	= serviceNamespaceParam;
		this.endpointValue 		= endpointValueParam;
		this.targetName 		= targetNameParam;
		this.targetNamespace 	= targetNamespaceParam;
		this.xPathRule          = pathRuleParam;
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
	
	public final String getXPathRule() {
		return xPathRule;
	}

	public final NameSpaceClass getTargetNamespace() {
		return targetNamespace;
	}

}
