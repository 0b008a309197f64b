/*
 * Holds one lightweight component's activation data. The constructor sets it once, and it is read
 * only through final getters, with no setters. ServiceMixXmlWriter.writeXml turns each instance
 * into one activationSpec element, and reads destinationNms only when destinationService is
 * non-empty.
 */
package com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global;

/**
 * One lightweight component: its name, its service and endpoint, its destination service (each
 * service with its namespace) and its bean. An empty destination name means no destination.
 */
public class ActivationSpecClass {

	private String componentName = "";
	private String serviceName = "";
	private NameSpaceClass serviceNms = null;
	private String endpoint = "";
	private String destinationService = "";
	private NameSpaceClass destinationNms = null;
	private LWBeanClass bean = null;

	/**
	 * Stores every argument as given, overwriting the empty-string and null defaults, so a null
	 * argument stays null.
	 */
	public ActivationSpecClass(final String componentNameP,
							   final String serviceNameP,
							   final NameSpaceClass serviceNmsP,
							   final String endpointP,
							   final String destinationServiceP,
							   final NameSpaceClass destinationNmsP,
							   final LWBeanClass beanP) {
		componentName = componentNameP;
		serviceName = serviceNameP;
		serviceNms = serviceNmsP;
		endpoint = endpointP;
		destinationService = destinationServiceP;
		destinationNms = destinationNmsP;
		bean = beanP;
	}

	public final String getComponentName() {
		return componentName;
	}

	public final String getServiceName() {
		return serviceName;
	}

	public final NameSpaceClass getServiceNms() {
		return serviceNms;
	}

	public final String getEndpoint() {
		return endpoint;
	}

	public final String getDestinationService() {
		return destinationService;
	}

	public final NameSpaceClass getDestinationNms() {
		return destinationNms;
	}

	public final LWBeanClass getBean() {
		return bean;
	}
}
