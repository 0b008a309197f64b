/*
 * Builds one valid diagram holding each of the 14 model kinds and runs the ServiceMix generator on
 * it into a temporary folder. It then checks the XML configuration, the JBI zip with its nested
 * service units, and the drools file for the router. Elements from every XML file go into one map
 * keyed by service name, so each component must appear exactly once across all of them. A token
 * set per element lets the expected table check attributes, properties and targets whatever the
 * XML layout. The second test empties one property and checks that no file is written.
 */
package cimeroEditor.tests;

import static org.junit.Assert.*;

import com.norrinor.cimero.pluginEditor.editors.commands.ConnectionCreateCommand;
import com.norrinor.cimero.pluginEditor.editors.model.Diagram;
import com.norrinor.cimero.pluginEditor.editors.model.GeneriqueCimeroModel;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.*;
import com.norrinor.cimero.pluginEditor.editors.model.SEModel.*;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.ServiceMixGenerator;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.*;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.*;

/** The generator: XML configuration file, JBI package and drools file of a diagram. */
public class GeneratorTest {

    /**
     * Prefixes of class attribute tokens: SMC for ServiceMix component classes, Q for the Spring
     * Quartz scheduling classes.
     */
    private static final String SMC = "class=org.apache.servicemix.components.";
    private static final String Q = "class=org.springframework.scheduling.quartz.";

    /**
     * Each test gets its own empty folder, so the exact file listing can be asserted.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A valid diagram holding each of the 14 kinds, wired by ConnectionCreateCommand. */
    static Diagram validDiagram() throws Exception {
        // Each model gets the values the expected table in generatesEachComponentOnce reads back
        // from the generated XML.
        Timer timer = new Timer();
        timer.setPeriod("5000");
        RSS rss = new RSS();
        rss.setUrl("http://feed/rss");
        JMS jms = new JMS();
        jms.setDestinationName("orders");
        jms.setConnectionFactoryName("jms/cf");
        jms.setDestinationStyle("topic");
        FTP ftp = new FTP();
        ftp.setHost("ftp.example");
        ftp.setUser("bob");
        ftp.setPassword("secret");
        ftp.setDirectory("/in");
        ServiceWeb ws = new ServiceWeb();
        ws.setHostNameAdress("http://localhost:8192/in/");
        Mail mail = new Mail();
        mail.setHost("smtp.example");
        mail.setAddress("a@b.c");
        ScreenOutput screen = new ScreenOutput();
        Transformeur tr = new Transformeur();
        tr.setXslFile("style.xsl");
        Splitter sp = new Splitter();
        sp.setXPathRule("/order/item");
        MessageFilter mf = new MessageFilter();
        mf.setXPathRule("/item[@ok]");
        WireTap wt = new WireTap();
        Routeur rt = new Routeur();
        rt.setXPathCondition("/item[@big]");
        Pipeline en = new Pipeline();
        en.setLocationURI("http://enrich/");
        // With no SOAP request the enricher's provider endpoint carries soap=false, while the web
        // service consumer carries soap=true.
        en.setSoapRequest(false);
        Aggregator ag = new Aggregator();
        Diagram d = new Diagram();
        for (GeneriqueCimeroModel m : new GeneriqueCimeroModel[] {timer, rss, jms, ftp, ws, mail, screen, tr,
            sp, mf, wt, rt, en, ag}) {
            // Nodes are only added, without setDiagram; the expected table and getGeneriqueModel
            // rely on the names this gives, such as myRouter.
            d.addNode(m);
        }
        // Pairs are read two at a time as source and target. Every input binding component feeds
        // the transformer, which leads to the splitter, the filter and the wire-tap; the wire-tap
        // also feeds the screen output, and the router feeds both the pipeline and the aggregator.
        GeneriqueCimeroModel[] pairs = {timer, tr, rss, tr, jms, tr, ftp, tr, ws, tr, tr, sp, sp, mf, mf, wt, wt, rt,
            wt, screen, rt, en, rt, ag, en, mail, ag, screen};
        for (int i = 0; i < pairs.length; i += 2) {
            ConnectionCreateCommand c = new ConnectionCreateCommand();
            c.setSource(pairs[i]);
            c.setTarget(pairs[i + 1]);
            // canExecute is asserted before execute, so a refused pair fails here instead of
            // leaving the diagram a connection short.
            assertTrue(c.canExecute());
            c.execute();
        }
        return d;
    }

    @Test
    public void generatesEachComponentOnce() throws Exception {
        File dir = tmp.getRoot();
        // Output names come from the base name of the diagram path, so "flow.cimero" gives
        // flow.xml, flowJar.zip and a drools file named after the router.
        ServiceMixGenerator gen = new ServiceMixGenerator(validDiagram(), new File(dir, "flow.cimero").getPath());
        assertTrue(gen.generateXml());
        assertTrue(gen.generateJar());
        // The folder must hold exactly these three files.
        assertEquals(set("flow.xml", "flowJar.zip", "flowdroolsFilemyRouter.drl"), set(dir.list()));

        Map<String, Element> found = new HashMap<>();
        // The same map serves the configuration file and every unit, so a service defined in both
        // fails inside collect.
        collect(parse(Files.readAllBytes(new File(dir, "flow.xml").toPath())), found);
        Set<String> units = new HashSet<>();
        Document jbi = null;
        // The outer zip holds META-INF/jbi.xml plus one nested zip per service unit, each of which
        // must begin with xbean.xml; those elements join the same map.
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(new File(dir, "flowJar.zip").toPath()))) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                // readAllBytes on a ZipInputStream reads only the current entry, up to its end.
                byte[] data = zip.readAllBytes();
                if (e.getName().equals("META-INF/jbi.xml")) {
                    jbi = parse(data);
                } else {
                    units.add(e.getName());
                    // The nested zip is read from memory, and only its first entry is read.
                    ZipInputStream su = new ZipInputStream(new ByteArrayInputStream(data));
                    assertEquals("xbean.xml", su.getNextEntry().getName());
                    collect(parse(su.readAllBytes()), found);
                }
            }
        }
        // The descriptor must list exactly the unit zips found, and name exactly the http, jms and
        // eip components.
        assertEquals(units, texts(jbi, "artifacts-zip"));
        assertEquals(set("servicemix-http", "servicemix-jms", "servicemix-eip"), texts(jbi, "component-name"));

        // name, destination, tokens of its element
        String[][] expected = {
            {"myTimer", "myTransformer", "<activationSpec", SMC + "quartz.QuartzComponent", Q + "SimpleTriggerBean",
                "repeatInterval=5000", Q + "JobDetailBean"},
            {"myRSS", "myTransformer", SMC + "rss.RssPollingComponent", "urls=http://feed/rss"},
            {"myFTP", "myTransformer", SMC + "net.FTPPoller", "path=/in", SMC + "net.FTPClientPool",
                "host=ftp.example", "username=bob", "password=secret"},
            {"myMail", "", SMC + "email.MimeMailSender", "class=org.springframework.mail.javamail.JavaMailSenderImpl",
                "host=smtp.example", "class=org.apache.servicemix.expression.ConstantExpression", "value=a@b.c"},
            {"myScreenOutput", "", SMC + "util.TraceComponent"},
            {"myTransformer", "mySplitter", SMC + "xslt.XsltComponent", "xsltResource=style.xsl"},
            {"myWebService", "myTransformer", "role=consumer", "locationURI=http://localhost:8192/in/", "soap=true"},
            {"myJMS", "myTransformer", "role=consumer", "destinationStyle=topic",
                "jmsProviderDestinationName=orders", "jndiConnectionFactoryName=jms/cf"},
            {"mySplitter", "myMessageFilter", "<xpath-splitter", "xpath=/order/item"},
            {"myMessageFilter", "myWireTap", "<message-filter", "xpath=/item[@ok]"},
            {"myWireTap", "myRouter", "<wire-tap", "inListener=cimero:myScreenOutput"},
            {"myEnricher", "myMail", "<pipeline", "transformer=cimero:myEnricherWS"},
            {"myEnricherWS", "", "role=provider", "locationURI=http://enrich/", "soap=false"},
            {"myAggregator", "myScreenOutput", "<split-aggregator"}};
        // The map must hold exactly these 14 services, since each row looks up its own name; this
        // includes myEnricherWS, the provider the pipeline uses, and excludes the router, which
        // becomes the drools file.
        assertEquals(expected.length, found.size());
        for (String[] exp : expected) {
            Set<String> tokens = tokens(found.get(exp[0]));
            String dest = "";
            // The destination is taken from a destinationService, targetService or target token,
            // keeping what follows its first colon; e.g. target=cimero:mySplitter gives
            // mySplitter.
            for (String t : tokens) {
                if (t.matches("(destinationService|targetService|target)=.*")) {
                    dest = t.substring(t.indexOf(':') + 1);
                }
            }
            // An empty expected destination means no such token, as for the mail sender, the
            // screen output and the enricher's provider.
            assertEquals(exp[0], exp[1], dest);
            for (int i = 2; i < exp.length; i++) {
                assertTrue(exp[i] + " in " + tokens, tokens.contains(exp[i]));
            }
        }

        // The rule file must hold the router's XPath condition and references to its two targets,
        // the pipeline and the aggregator.
        String drl = Files.readString(new File(dir, "flowdroolsFilemyRouter.drl").toPath());
        assertTrue(drl, drl.contains("/item[@big]") && drl.contains("/myEnricher\"") && drl.contains("/myAggregator\""));
    }

    @Test
    public void invalidDiagramGeneratesNothing() throws Exception {
        Diagram d = validDiagram();
        ((Routeur) d.getGeneriqueModel("myRouter")).setXPathCondition("");
        // With the router's condition emptied the diagram is invalid: both steps must return false
        // and the folder must stay empty.
        ServiceMixGenerator gen = new ServiceMixGenerator(d, new File(tmp.getRoot(), "flow.cimero").getPath());
        assertFalse(gen.generateXml());
        assertFalse(gen.generateJar());
        assertEquals(0, tmp.getRoot().list().length);
    }

    private static Set<String> set(String... s) {
        return new HashSet<>(Arrays.asList(s));
    }

    private static Document parse(byte[] data) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(data));
    }

    /**
     * Text of every element with that tag, as a set, so order and repeats are ignored.
     */
    private static Set<String> texts(Document d, String tag) {
        Set<String> s = new HashSet<>();
        NodeList l = d.getElementsByTagName(tag);
        for (int i = 0; i < l.getLength(); i++) {
            s.add(l.item(i).getTextContent());
        }
        return s;
    }

    /** Each element holding a service and an endpoint, by service name (fails on a second one). */
    private static void collect(Document d, Map<String, Element> found) {
        // The key drops everything up to the first colon, so a service cimero:myTimer is stored as
        // myTimer; elements without an endpoint attribute are skipped.
        NodeList l = d.getElementsByTagName("*");
        for (int i = 0; i < l.getLength(); i++) {
            Element e = (Element) l.item(i);
            String s = e.getAttribute("service");
            if (e.hasAttribute("endpoint")) {
                assertNull(s + " twice", found.put(s.substring(s.indexOf(':') + 1), e));
            }
        }
    }

    /**
     * When the tag has no colon, indexOf returns -1 and the substring from 0 keeps the whole name.
     */
    private static String local(Element e) {
        return e.getTagName().substring(e.getTagName().indexOf(':') + 1);
    }

    /** &lt;tag of e; attr=value, property name=value, exchange-target parent=service of e and descendants */
    private static Set<String> tokens(Element e) {
        // The first token is "<" plus e's own local tag, e.g. "<xpath-splitter".
        Set<String> s = set("<" + local(e));
        NodeList l = e.getElementsByTagName("*");
        // Index -1 stands for e itself, so its own attributes are added before those of its
        // descendants.
        for (int i = -1; i < l.getLength(); i++) {
            Element x = (i < 0) ? e : (Element) l.item(i);
            NamedNodeMap a = x.getAttributes();
            for (int j = 0; j < a.getLength(); j++) {
                s.add(a.item(j).getNodeName() + "=" + a.item(j).getNodeValue());
            }
            // A property gives name=value, taking the value attribute or else the trimmed text; a
            // property repeatInterval whose text is 5000 yields repeatInterval=5000, the same
            // token an attribute would.
            if (local(x).equals("property")) {
                s.add(x.getAttribute("name") + "=" + (x.hasAttribute("value") ? x.getAttribute("value")
                    : x.getTextContent().trim()));
            } else if (local(x).equals("exchange-target")) {
                // An exchange-target inside an inListener element with service
                // cimero:myScreenOutput yields inListener=cimero:myScreenOutput.
                s.add(local((Element) x.getParentNode()) + "=" + x.getAttribute("service"));
            }
        }
        return s;
    }
}
