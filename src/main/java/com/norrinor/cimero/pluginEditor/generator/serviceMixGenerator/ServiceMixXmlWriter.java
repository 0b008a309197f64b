/*
 * Turns the generator model into XML documents. writeXml renders the lightweight components as a
 * beans document holding one container of activation specs, each wrapping a Spring bean tree.
 * writeJar builds a JBI service assembly zip. It groups the JBI elements by namespace prefix and,
 * for each group, writes a nested service unit zip whose xbean.xml comes from xbean, plus a
 * service-unit entry in the assembly descriptor, which is written last. Every document is built in
 * memory through el and serialised by toBytes. Prefixes are declared as xmlns attributes on the
 * root, and qualified names are plain prefix:local strings built by qn.
 */
package com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator;

import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.ActivationSpecClass;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.LWBeanClass;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.NameSpaceClass;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.PropertyClass;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.standardJBIClassImplementation.StandardEIPAggregator;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.standardJBIClassImplementation.StandardEIPMessageFilter;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.standardJBIClassImplementation.StandardEIPPipelineClass;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.standardJBIClassImplementation.StandardEIPSplitter;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.standardJBIClassImplementation.StandardEIPWireTap;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.standardJBIClassImplementation.StandardHttpClass;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.standardJBIClassImplementation.StandardJBIClass;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.standardJBIClassImplementation.StandardJMSClass;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.standardModel.StandardJBIJARClass;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.standardModel.StandardLWComponentClass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes the generator model: the servicemix.xml form of a StandardLWComponentClass and the JBI
 * service assembly of a StandardJBIJARClass (one service unit per JBI component).
 */
final class ServiceMixXmlWriter {

	/** the JBI descriptor namespace */
	private static final String JBI = "http://java.sun.com/xml/ns/jbi";

	/** the only list-typed property written (RssPollingComponent.urls): always a list, even of one value */
	private static final String LIST_PROPERTY = "urls";

	/**
	 * Only static helpers; no instance is ever made.
	 */
	private ServiceMixXmlWriter() {
	}

	/**
	 * Writes the ServiceMix container configuration of the lightweight components.
	 * @param lw StandardLWComponentClass : the components (current namespace = ServiceMix config)
	 * @param file File : the file to write
	 * @throws IOException on a write error
	 */
	static void writeXml(final StandardLWComponentClass lw, final File file) throws IOException {
		Document doc = newDoc();
		Element beans = el(doc, "beans");
		// The current namespace is declared first, then each listed one. setAttribute replaces by
		// name, so a prefix repeated later keeps the last URI.
		declare(beans, lw.getCurrentNms());
		for (NameSpaceClass n : lw.getNamespaceLst()) {
			declare(beans, n);
		}
		// The prefix qualifies every container element; for the name sm the elements become
		// sm:container, sm:activationSpecs and so on.
		String p = lw.getCurrentNms().getNameSpaceName() + ":";
		// el returns the new child, so the nested call yields activationSpecs inside a container
		// with id jbi and embedded true.
		Element specs = el(el(beans, p + "container", "id", "jbi", "embedded", "true"), p + "activationSpecs");
		for (ActivationSpecClass a : lw.getActivationSpecLst()) {
			Element spec = el(specs, p + "activationSpec", "componentName", a.getComponentName(),
					"service", qn(a.getServiceNms(), a.getServiceName()), "endpoint", a.getEndpoint());
			// An empty destination name gives no destinationService attribute, and
			// getDestinationNms is then not read, so it may be null.
			if (!a.getDestinationService().isEmpty()) {
				spec.setAttribute("destinationService", qn(a.getDestinationNms(), a.getDestinationService()));
			}
			// The component element wraps the bean tree; bean recurses into nested beans and map
			// entries.
			bean(el(spec, p + "component"), a.getBean());
		}
		// The document is serialised fully before Files.write creates or truncates the file, so a
		// transform failure leaves the file as it was.
		Files.write(file.toPath(), toBytes(doc));
	}

	/**
	 * Writes the JBI service assembly: META-INF/jbi.xml and one service unit zip (holding its
	 * xbean.xml) per JBI component, named &lt;name&gt;-&lt;prefix&gt;-su.zip.
	 * @param jar StandardJBIJARClass : the JBI elements
	 * @param targets Map : destination of each http consumer service
	 * @param name String : the diagram name
	 * @param file File : the zip to write
	 * @throws IOException on a write error
	 */
	static void writeJar(final StandardJBIJARClass jar, final Map<String, String> targets,
			final String name, final File file) throws IOException {
		// Groups elements by prefix, and LinkedHashMap keeps first-seen order. For example,
		// prefixes http, eip, http give two units: http with two elements, then eip.
		Map<String, List<StandardJBIClass>> units = new LinkedHashMap<>();
		for (StandardJBIClass c : jar.getJbiCompo()) {
			// Each element needs a namespace reference, and its prefix names the JBI component of
			// its unit.
			units.computeIfAbsent(c.getNamespaceRef().getNameSpaceName(), k -> new ArrayList<>()).add(c);
		}
		Document doc = newDoc();
		// The root carries the JBI namespace as its default xmlns and version 1.0, with
		// service-assembly nested inside.
		Element assembly = el(el(doc, "jbi", "xmlns", JBI, "version", "1.0"), "service-assembly");
		identification(assembly, name + "-sa", "Service assembly of " + name);
		// Closing the outer zip writes its central directory, and try-with-resources does this
		// even when a unit throws.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			for (Map.Entry<String, List<StandardJBIClass>> unit : units.entrySet()) {
				// For the prefix http and the name flow this gives the component servicemix-http
				// and the unit flow-http-su. The descriptor's artifacts-zip flow-http-su.zip must
				// match the outer entry name written below.
				String component = "servicemix-" + unit.getKey();
				String su = name + "-" + unit.getKey() + "-su";
				Element se = el(assembly, "service-unit");
				identification(se, su, component);
				Element target = el(se, "target");
				el(target, "artifacts-zip").setTextContent(su + ".zip");
				el(target, "component-name").setTextContent(component);
				ByteArrayOutputStream suBytes = new ByteArrayOutputStream();
				// The inner zip must be closed before toByteArray so its bytes are a complete
				// archive, which is why this try ends before the outer entry is written.
				try (ZipOutputStream suZip = new ZipOutputStream(suBytes)) {
					entry(suZip, "xbean.xml", toBytes(xbean(jar, unit.getValue(), targets)));
				}
				entry(zip, su + ".zip", suBytes.toByteArray());
			}
			// Written after the loop because the loop appends one service-unit element per group
			// to this descriptor.
			entry(zip, "META-INF/jbi.xml", toBytes(doc));
		}
	}

	/**
	 * @return the xbean.xml of the elements of one JBI component
	 */
	private static Document xbean(final StandardJBIJARClass jar, final List<StandardJBIClass> elts,
			final Map<String, String> targets) {
		Document doc = newDoc();
		Element beans = el(doc, "beans");
		// Every element of a group shares its prefix, so the first one names the component. A
		// group is never empty, because it is created together with its first element.
		NameSpaceClass compo = elts.get(0).getNamespaceRef();
		declare(beans, compo);
		// All namespaces of the jar are declared too, so prefixes used in qualified service names
		// have a declaration.
		for (NameSpaceClass n : jar.getNamespaceClass()) {
			declare(beans, n);
		}
		String p = compo.getNameSpaceName() + ":";
		// Each known element type becomes one endpoint or EIP bean under the component prefix; an
		// element of any other type writes nothing.
		for (StandardJBIClass o : elts) {
			if (o instanceof StandardHttpClass) {
				StandardHttpClass h = (StandardHttpClass) o;
				Element e = el(beans, p + "endpoint", "service", qn(h.getServiceNamespace(), h.getServiceName()),
						"endpoint", h.getEndpointValue(), "role", h.getProviderRole(),
						"locationURI", h.getLocationURI(), "defaultMep", h.getDefaultMepValue(),
						"soap", String.valueOf(h.isSoap()));
				// targets is keyed by service name. Only a consumer with a non-empty target gets
				// targetService, qualified with the http service's own namespace.
				String t = targets.get(h.getServiceName());
				if (StandardHttpClass.CONSUMER.equals(h.getProviderRole()) && t != null && !t.isEmpty()) {
					e.setAttribute("targetService", qn(h.getServiceNamespace(), t));
				}
			} else if (o instanceof StandardJMSClass) {
				StandardJMSClass j = (StandardJMSClass) o;
				Element e = el(beans, p + "endpoint", "service", qn(j.getServiceNamespace(), j.getServiceName()),
						"endpoint", j.getEndpointValue(), "role", j.getRole(), "defaultMep", j.getDefaultMepValue(),
						"destinationStyle", j.getDestinationStyle(),
						"jmsProviderDestinationName", j.getJMSProviderDestinationName(),
						"jndiConnectionFactoryName", j.getJndiConnectionFactoryName());
				// A JMS target uses its own target namespace; an empty name means no attribute.
				if (!j.getTargetServiceName().isEmpty()) {
					e.setAttribute("targetService", qn(j.getTargetServiceNms(), j.getTargetServiceName()));
				}
			} else if (o instanceof StandardEIPPipelineClass) {
				StandardEIPPipelineClass pi = (StandardEIPPipelineClass) o;
				Element e = el(beans, p + "pipeline", "service", qn(pi.getServiceNameSpace(), pi.getServiceName()),
						"endpoint", pi.getEndpoint());
				// The transformer comes before the target, and exchangeTarget skips either one
				// when its service name is empty.
				exchangeTarget(e, p + "transformer", pi.getTrsfNamespace(), pi.getTransformeurServiceName());
				exchangeTarget(e, p + "target", pi.getTargetNamespace(), pi.getTargetServiceName());
			} else if (o instanceof StandardEIPAggregator) {
				StandardEIPAggregator a = (StandardEIPAggregator) o;
				Element e = el(beans, p + "split-aggregator", "service", qn(a.getServiceNamespace(), a.getServiceName()),
						"endpoint", a.getEndpointValue());
				exchangeTarget(e, p + "target", a.getTargetNamespace(), a.getTargetName());
			} else if (o instanceof StandardEIPSplitter) {
				StandardEIPSplitter s = (StandardEIPSplitter) o;
				Element e = el(beans, p + "xpath-splitter", "service", qn(s.getServiceNamespace(), s.getServiceName()),
						"endpoint", s.getEndpointValue(), "xpath", s.getXPathRule());
				exchangeTarget(e, p + "target", s.getTargetNamespace(), s.getTargetName());
			} else if (o instanceof StandardEIPWireTap) {
				StandardEIPWireTap w = (StandardEIPWireTap) o;
				Element e = el(beans, p + "wire-tap", "service", qn(w.getServiceNamespace(), w.getServiceName()),
						"endpoint", w.getEndpointValue());
				exchangeTarget(e, p + "target", w.getTargetNamespace(), w.getTargetName());
				// The listener is written as inListener after the target.
				exchangeTarget(e, p + "inListener", w.getListenerNamespace(), w.getListenerName());
			} else if (o instanceof StandardEIPMessageFilter) {
				StandardEIPMessageFilter f = (StandardEIPMessageFilter) o;
				Element e = el(beans, p + "message-filter", "service", qn(f.getServiceNameSpace(), f.getServiceName()),
						"endpoint", f.getEndpoint());
				exchangeTarget(e, p + "target", f.getTargetNamespace(), f.getTargetName());
				// Gives p:filter holding p:xpath-predicate with the element's xpath rule.
				el(el(e, p + "filter"), p + "xpath-predicate", "xpath", f.getXpathRule());
			}
		}
		return doc;
	}

	/**
	 * Writes a Spring bean: its constructor argument, if any; a property holds a value attribute (one
	 * value), a list/value (other counts, or LIST_PROPERTY), a nested bean, or a map/entry (key bean, value bean).
	 */
	private static void bean(final Node parent, final LWBeanClass b) {
		// Recursive: nested property beans, map keys and map values all come back through here.
		Element e = el(parent, "bean", "class", b.getClassName());
		if (b.getConstructorArg() != null) {
			el(e, "constructor-arg", "value", b.getConstructorArg());
		}
		for (PropertyClass prop : b.getLstProperty()) {
			Element pe = el(e, "property", "name", prop.getPropertyName());
			// The branches are tried in order: map, single value, value list, then nested bean. A
			// property matching none is left as an empty property element.
			if (prop.isMap()) {
				Element map = el(pe, "map");
				for (Map.Entry<LWBeanClass, LWBeanClass> en : prop.getLWMap().entrySet()) {
					Element entry = el(map, "entry");
					// The key bean goes inside key, and the value bean sits directly in entry
					// after it.
					bean(el(entry, "key"), en.getKey());
					bean(entry, en.getValue());
				}
			} else if (prop.isValue() && prop.getLstValue().size() == 1
					&& !LIST_PROPERTY.equals(prop.getPropertyName())) {
				// Exactly one value outside the urls property becomes an attribute, e.g. ["1000"]
				// gives value="1000". The urls property with one value still becomes a one-item
				// list.
				pe.setAttribute("value", prop.getLstValue().get(0));
			} else if (prop.isValue()) {
				// Zero or several values, or the urls property, give a list of value elements; an
				// empty value list gives an empty list element.
				Element list = el(pe, "list");
				for (String v : prop.getLstValue()) {
					el(list, "value").setTextContent(v);
				}
			} else if (prop.getMyBean() != null) {
				bean(pe, prop.getMyBean());
			}
		}
	}

	/** Adds &lt;tag&gt;&lt;p:exchange-target service="..."/&gt;&lt;/tag&gt;, nothing if no service name. */
	private static void exchangeTarget(final Element parent, final String tag, final NameSpaceClass n,
			final String service) {
		// The tag's prefix runs up to and including its first colon, so eip:target yields
		// eip:exchange-target. A tag without a colon gives plain exchange-target, because indexOf
		// returns -1.
		if (!service.isEmpty()) {
			el(el(parent, tag), tag.substring(0, tag.indexOf(':') + 1) + "exchange-target", "service", qn(n, service));
		}
	}

	/**
	 * Used for both the assembly and each service unit: a name and a description child under
	 * identification.
	 */
	private static void identification(final Element parent, final String name, final String description) {
		Element id = el(parent, "identification");
		el(id, "name").setTextContent(name);
		el(id, "description").setTextContent(description);
	}

	/**
	 * Declares the prefix on e, e.g. sm becomes the attribute xmlns:sm.
	 */
	private static void declare(final Element e, final NameSpaceClass n) {
		e.setAttribute("xmlns:" + n.getNameSpaceName(), n.getNameSpaceURI());
	}

	/**
	 * For example, the prefix sm and timerService give sm:timerService.
	 */
	private static String qn(final NameSpaceClass n, final String local) {
		return n.getNameSpaceName() + ":" + local;
	}

	/** Appends a new element with the given attribute name/value pairs. */
	private static Element el(final Node parent, final String tag, final String... attrs) {
		// Works for the document itself (for the root) or any node in it; a Document's owner
		// document is null, so it is used directly.
		Document doc = (parent instanceof Document) ? (Document) parent : parent.getOwnerDocument();
		Element e = doc.createElement(tag);
		// Attributes are read as name/value pairs; the i + 1 bound ignores a trailing unpaired
		// name.
		for (int i = 0; i + 1 < attrs.length; i += 2) {
			e.setAttribute(attrs[i], attrs[i + 1]);
		}
		// A Document takes only one element child, so each document's root is created through here
		// once.
		parent.appendChild(e);
		return e;
	}

	/**
	 * A zip stream has one open entry at a time, so each entry is opened, written and closed in
	 * turn.
	 */
	private static void entry(final ZipOutputStream zip, final String entryName, final byte[] data)
			throws IOException {
		zip.putNextEntry(new ZipEntry(entryName));
		zip.write(data);
		zip.closeEntry();
	}

	/**
	 * A parser configuration failure is rethrown unchecked.
	 */
	private static Document newDoc() {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Transform errors become IOException, so callers handle a single checked type.
	 */
	private static byte[] toBytes(final Document doc) throws IOException {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			// The transformer's indent-amount extension key sets a two-space indent; plain INDENT
			// alone sets no width.
			t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			t.transform(new DOMSource(doc), new StreamResult(out));
			return out.toByteArray();
		} catch (TransformerException e) {
			throw new IOException(e);
		}
	}
}
