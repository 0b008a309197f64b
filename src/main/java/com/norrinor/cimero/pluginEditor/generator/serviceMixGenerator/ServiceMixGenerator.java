package com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator;

import com.norrinor.cimero.pluginEditor.editors.model.Connection;
import com.norrinor.cimero.pluginEditor.editors.model.Diagram;
import com.norrinor.cimero.pluginEditor.editors.model.GeneriqueCimeroModel;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.FTP;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.JMS;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.Mail;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.RSS;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.ScreenOutput;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.ServiceWeb;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.Timer;
import com.norrinor.cimero.pluginEditor.editors.model.SEModel.Aggregator;
import com.norrinor.cimero.pluginEditor.editors.model.SEModel.MessageFilter;
import com.norrinor.cimero.pluginEditor.editors.model.SEModel.Pipeline;
import com.norrinor.cimero.pluginEditor.editors.model.SEModel.Routeur;
import com.norrinor.cimero.pluginEditor.editors.model.SEModel.Splitter;
import com.norrinor.cimero.pluginEditor.editors.model.SEModel.Transformeur;
import com.norrinor.cimero.pluginEditor.editors.model.SEModel.WireTap;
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
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.global.standardJBIClassImplementation.StandardJMSClass;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.standardModel.StandardJBIJARClass;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.model.standardModel.StandardLWComponentClass;
import com.norrinor.cimero.pluginEditor.popupMenu.DeployAction;
import com.norrinor.cimero.pluginEditor.validator.Validator;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Generates the ServiceMix files of a diagram, beside its .cimero file: the XML configuration file
 * of the lightweight components, and the JBI package with one drools file per router.
 * Each service is named after its component, in the namespace "cimero" of the diagram.
 */
public class ServiceMixGenerator {

	/** in-only MEP */
	private static final String IN_ONLY = "http://www.w3.org/2004/08/wsdl/in-only";
	/** in-out MEP */
	private static final String IN_OUT = "http://www.w3.org/2004/08/wsdl/in-out";
	/** package of the ServiceMix lightweight components */
	private static final String SMC = "org.apache.servicemix.components.";
	/** package of the Spring quartz beans */
	private static final String QUARTZ = "org.springframework.scheduling.quartz.";

	/** the namespaces of the JBI components */
	private static final NameSpaceClass HTTP = new NameSpaceClass("http", "http://servicemix.apache.org/http/1.0");
	private static final NameSpaceClass JMSNMS = new NameSpaceClass("jms", "http://servicemix.apache.org/jms/1.0");
	private static final NameSpaceClass EIP = new NameSpaceClass("eip", "http://servicemix.apache.org/eip/1.0");

	/** the diagram */
	private Diagram diagram = null;
	/** the .cimero file path */
	private String cimeroPath = "";
	/** the directory of the .cimero file */
	private File dir = null;
	/** the .cimero file name */
	private String fileName = "";
	/** the .cimero file name without its extension */
	private String name = "";
	/** the namespace of the services */
	private NameSpaceClass nms = null;

	/**
	 * Build a new ServiceMixGenerator
	 * @param diagramP Diagram : the diagram
	 * @param cimeroPath String : the file-system path of the .cimero file
	 */
	public ServiceMixGenerator(final Diagram diagramP, final String cimeroPath) {
		diagram = diagramP;
		this.cimeroPath = cimeroPath;
		File file = new File(cimeroPath).getAbsoluteFile();
		dir = file.getParentFile();
		fileName = file.getName();
		int dot = fileName.lastIndexOf('.');
		name = (dot < 0) ? fileName : fileName.substring(0, dot);
		nms = new NameSpaceClass("cimero", "http://cimero/" + name);
	}

	/**
	 * Writes the ServiceMix configuration file &lt;name&gt;.xml of the lightweight components.
	 * @return false if the diagram is not valid (nothing is written)
	 * @throws IOException on a write error
	 */
	public final boolean generateXml() throws IOException {
		if (!new Validator().validate(diagram, fileName)) {
			return false;
		}
		StandardLWComponentClass lw = new StandardLWComponentClass(
				new NameSpaceClass("sm", "http://servicemix.apache.org/config/1.0"));
		lw.addNamespace(nms);
		for (GeneriqueCimeroModel m : diagram.getLstCimeroObject()) {
			LWBeanClass bean = lwBean(m);
			if (bean != null) {
				lw.addActivationSpec(new ActivationSpecClass(m.getName(), m.getName(), nms,
						m.getName(), target(m, 0), nms, bean));
			}
		}
		ServiceMixXmlWriter.writeXml(lw, new File(dir, name + ".xml"));
		return true;
	}

	/**
	 * Writes the JBI package &lt;name&gt;Jar.zip and the drools file of each router.
	 * @return false if the diagram is not valid (nothing is written)
	 * @throws IOException on a write error
	 */
	public final boolean generateJar() throws IOException {
		if (!new Validator().validate(diagram, fileName)) {
			return false;
		}
		StandardJBIJARClass jar = new StandardJBIJARClass();
		jar.addNamespace(nms);
		// destination of each http consumer (StandardHttpClass has no target)
		Map<String, String> targets = new HashMap<>();
		for (GeneriqueCimeroModel m : diagram.getLstCimeroObject()) {
			String n = m.getName();
			String dest = target(m, 0);
			if (m instanceof ServiceWeb) {
				ServiceWeb ws = (ServiceWeb) m;
				targets.put(n, dest);
				jar.addStandardJBIElement(new StandardHttpClass(IN_ONLY, n, nms, HTTP, n,
						ws.isOutput() ? StandardHttpClass.CONSUMER : StandardHttpClass.PROVIDER,
						ws.getHostNameAdress(), ws.isSoapRequest()));
			} else if (m instanceof Pipeline) {
				// the web service called by the enricher
				Pipeline p = (Pipeline) m;
				jar.addStandardJBIElement(new StandardHttpClass(IN_OUT, n + "WS", nms, HTTP, n + "WS",
						StandardHttpClass.PROVIDER, p.getLocationURI(), p.isSoapRequest()));
				jar.addStandardJBIElement(new StandardEIPPipelineClass(n, nms, n, EIP, n + "WS", nms, dest, nms));
			} else if (m instanceof JMS) {
				JMS j = (JMS) m;
				jar.addStandardJBIElement(new StandardJMSClass(JMSNMS, n, nms, n, dest, nms,
						j.isOutput() ? StandardJMSClass.CONSUMER : StandardJMSClass.PROVIDER, IN_ONLY,
						j.getDestinationStyle(), j.getDestinationName(), j.getConnectionFactoryName()));
			} else if (m instanceof Aggregator) {
				jar.addStandardJBIElement(new StandardEIPAggregator(n, nms, n, EIP, dest, nms));
			} else if (m instanceof Splitter) {
				jar.addStandardJBIElement(new StandardEIPSplitter(n, nms, n, EIP, dest, nms,
						((Splitter) m).getXPathRule()));
			} else if (m instanceof WireTap) {
				jar.addStandardJBIElement(new StandardEIPWireTap(n, nms, EIP, n, dest, nms,
						((WireTap) m).getListenerName(), nms));
			} else if (m instanceof MessageFilter) {
				jar.addStandardJBIElement(new StandardEIPMessageFilter(EIP, n, nms, dest, nms,
						((MessageFilter) m).getXPathRule(), n));
			} else if (m instanceof Routeur) {
				writeDrools((Routeur) m);
			}
		}
		// the package goes where deploy and undeploy look for it
		ServiceMixXmlWriter.writeJar(jar, targets, name, new File(new DeployAction().getJarPath(cimeroPath)));
		return true;
	}

	/**
	 * @param m GeneriqueCimeroModel : a component
	 * @return the bean of a lightweight component, null for the other components
	 */
	private LWBeanClass lwBean(final GeneriqueCimeroModel m) {
		LWBeanClass bean = null;
		if (m instanceof ScreenOutput) {
			bean = new LWBeanClass(SMC + "util.TraceComponent");
		} else if (m instanceof Timer) {
			LWBeanClass trigger = new LWBeanClass(QUARTZ + "SimpleTriggerBean");
			trigger.addProperty(value("repeatInterval", ((Timer) m).getPeriod()));
			trigger.addProperty(value("repeatCount", "-1"));
			LWBeanClass job = new LWBeanClass(QUARTZ + "JobDetailBean");
			job.addProperty(value("name", m.getName()));
			job.addProperty(value("group", "ServiceMix"));
			PropertyClass triggers = new PropertyClass("triggers");
			triggers.addEntryMap(trigger, job);
			bean = new LWBeanClass(SMC + "quartz.QuartzComponent");
			bean.addProperty(triggers);
		} else if (m instanceof RSS) {
			bean = new LWBeanClass(SMC + "rss.RssPollingComponent");
			bean.addProperty(value("urls", ((RSS) m).getUrl()));
		} else if (m instanceof Mail) {
			LWBeanClass sender = new LWBeanClass("org.springframework.mail.javamail.JavaMailSenderImpl");
			sender.addProperty(value("host", ((Mail) m).getHost()));
			// the recipient: a constant "to" expression of the marshaler
			LWBeanClass marshaler = new LWBeanClass(SMC + "email.MimeMailMarshaler");
			marshaler.addProperty(bean("to",
					new LWBeanClass("org.apache.servicemix.expression.ConstantExpression", ((Mail) m).getAddress())));
			bean = new LWBeanClass(SMC + "email.MimeMailSender");
			bean.addProperty(bean("sender", sender));
			bean.addProperty(bean("marshaler", marshaler));
		} else if (m instanceof FTP) {
			FTP ftp = (FTP) m;
			LWBeanClass pool = new LWBeanClass(SMC + "net.FTPClientPool");
			pool.addProperty(value("host", ftp.getHost()));
			pool.addProperty(value("username", ftp.getUser()));
			pool.addProperty(value("password", ftp.getPassword()));
			bean = new LWBeanClass(SMC + (ftp.isOutput() ? "net.FTPPoller" : "net.FTPSender"));
			if (ftp.isOutput()) {
				bean.addProperty(value("path", ftp.getDirectory()));
			}
			bean.addProperty(bean("clientPool", pool));
		} else if (m instanceof Transformeur) {
			bean = new LWBeanClass(SMC + "xslt.XsltComponent");
			bean.addProperty(value("xsltResource", ((Transformeur) m).getXslFile()));
		}
		return bean;
	}

	/** @return a property holding one value */
	private static PropertyClass value(final String propName, final String val) {
		PropertyClass prop = new PropertyClass(propName);
		prop.addValue(val);
		return prop;
	}

	/** @return a property holding a bean */
	private static PropertyClass bean(final String propName, final LWBeanClass val) {
		PropertyClass prop = new PropertyClass(propName);
		prop.setBean(val);
		return prop;
	}

	/**
	 * @param m GeneriqueCimeroModel : a component
	 * @param index int : the outgoing connection index
	 * @return the name of the target of that connection, "" if none
	 */
	private static String target(final GeneriqueCimeroModel m, final int index) {
		List<Connection> lst = m.getOutgoingConnections();
		return (lst.size() > index) ? lst.get(index).getTarget().getName() : "";
	}

	/**
	 * Writes &lt;name&gt;droolsFile&lt;router&gt;.drl: the messages matching the XPath condition go to
	 * the destination, the others to the "otherwise" destination.
	 * @param r Routeur : the router
	 * @throws IOException on a write error
	 */
	private void writeDrools(final Routeur r) throws IOException {
		String cond = r.getXPathCondition().replace("\"", "\\\"");
		String drl = "package org.apache.servicemix.drools\n\n"
				+ "import org.apache.servicemix.drools.model.Exchange;\n\n"
				+ "global org.apache.servicemix.drools.model.JbiHelper jbi;\n\n"
				+ rule(r.getName() + " condition", "in.xpath(\"" + cond + "\")", target(r, 0))
				+ rule(r.getName() + " otherwise", "!in.xpath(\"" + cond + "\")", r.getOtherwiseName());
		Files.write(new File(dir, name + "droolsFile" + r.getName() + ".drl").toPath(),
				drl.getBytes(StandardCharsets.UTF_8));
	}

	/** @return a drools rule routing the exchange to dest when cond is true, "" if no dest */
	private String rule(final String title, final String cond, final String dest) {
		if (dest.isEmpty()) {
			return "";
		}
		return "rule \"" + title + "\"\n\twhen\n"
				+ "\t\tme : Exchange( status == Exchange.ACTIVE, in : in != null )\n"
				+ "\t\teval( " + cond + " )\n\tthen\n"
				+ "\t\tjbi.route(\"service:" + nms.getNameSpaceURI() + "/" + dest + "\");\nend\n\n";
	}
}
