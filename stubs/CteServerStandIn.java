/*
 * Stand-in for the tax authority's CT-e web services, which can't be reached from here; it is not
 * the real server. It listens on 127.0.0.1 and serves the six services at any path: a SOAP 1.2
 * request whose body holds cteDadosMsg in a service's namespace is answered with that service's
 * ...Result element, holding a reply computed from the request: "ret" + the message element's name
 * (consStatServCte gives retConsStatServCte), in the message's namespace, with the header's cUF and
 * versaoDados and the message's own children. A request that lacks them gets a SOAP 1.2 fault.
 * Start: java stubs/CteServerStandIn.java PORT
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class CteServerStandIn {

    static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";

    /** Each service's operation, by the service's namespace. */
    static final Map<String, String> OPERATIONS = new HashMap<>();

    static {
        String[][] services = {{"CteStatusServico", "cteStatusServicoCT"}, {"CteRecepcao", "cteRecepcaoLote"},
            {"CteRetRecepcao", "cteRetRecepcao"}, {"CteConsulta", "cteConsultaCT"},
            {"CteCancelamento", "cteCancelamentoCT"}, {"CteInutilizacao", "cteInutilizacaoCT"}};
        for (String[] service : services) {
            OPERATIONS.put("http://www.portalfiscal.inf.br/cte/wsdl/" + service[0], service[1]);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("CT-e stand-in listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts serving on 127.0.0.1 at the port given, or at a free one for 0. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", CteServerStandIn::handle);
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Document reply;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            reply = answer(factory.newDocumentBuilder().parse(exchange.getRequestBody()));
        } catch (Exception e) {
            status = 500;
            reply = fault(String.valueOf(e.getMessage()));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(reply), new StreamResult(body));
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/soap+xml; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.size());
        try (OutputStream out = exchange.getResponseBody()) {
            body.writeTo(out);
        }
    }

    /** The service's answer to the request, or an IllegalArgumentException that says what it lacks. */
    static Document answer(Document request) {
        Element envelope = request.getDocumentElement();
        Element dados = firstElement(child(envelope, SOAP12, "Body"));
        if (dados == null || !"cteDadosMsg".equals(dados.getLocalName())
                || !OPERATIONS.containsKey(dados.getNamespaceURI())) {
            throw new IllegalArgumentException("the SOAP 1.2 body holds no cteDadosMsg of a CT-e service");
        }
        String namespace = dados.getNamespaceURI();
        Element message = firstElement(dados);
        if (message == null) {
            throw new IllegalArgumentException("cteDadosMsg holds no message element");
        }
        Element header = child(child(envelope, SOAP12, "Header"), namespace, "cteCabecMsg");
        Element cUF = child(header, namespace, "cUF");
        if (cUF == null) {
            throw new IllegalArgumentException("the header cteCabecMsg holds no cUF");
        }
        Document reply = newDocument();
        Element result = (Element) body(reply).appendChild(
            reply.createElementNS(namespace, OPERATIONS.get(namespace) + "Result"));
        String name = message.getLocalName();
        Element ret = (Element) result.appendChild(reply.createElementNS(message.getNamespaceURI(),
            "ret" + Character.toUpperCase(name.charAt(0)) + name.substring(1)));
        for (Element value : new Element[] {cUF, child(header, namespace, "versaoDados")}) {
            if (value != null) {
                ret.appendChild(reply.createElementNS(message.getNamespaceURI(), value.getLocalName()))
                    .setTextContent(value.getTextContent());
            }
        }
        for (Node node = message.getFirstChild(); node != null; node = node.getNextSibling()) {
            ret.appendChild(reply.importNode(node, true));
        }
        return reply;
    }

    /** A SOAP 1.2 Sender fault with the reason given. */
    static Document fault(String reason) {
        Document reply = newDocument();
        Element fault = (Element) body(reply).appendChild(reply.createElementNS(SOAP12, "env:Fault"));
        Element code = (Element) fault.appendChild(reply.createElementNS(SOAP12, "env:Code"));
        code.appendChild(reply.createElementNS(SOAP12, "env:Value")).setTextContent("env:Sender");
        Element text = (Element) fault.appendChild(reply.createElementNS(SOAP12, "env:Reason"))
            .appendChild(reply.createElementNS(SOAP12, "env:Text"));
        text.setAttributeNS(XMLConstants.XML_NS_URI, "xml:lang", "en");
        text.setTextContent(reason);
        return reply;
    }

    static Document newDocument() {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            return builder.newDocument();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds a SOAP 1.2 envelope to the empty document and returns its body. */
    static Element body(Document reply) {
        Element envelope = (Element) reply.appendChild(reply.createElementNS(SOAP12, "env:Envelope"));
        return (Element) envelope.appendChild(reply.createElementNS(SOAP12, "env:Body"));
    }

    /** The parent's first child element of that name, or null. */
    static Element child(Element parent, String namespace, String localName) {
        for (Element e = firstElement(parent); e != null; e = element(e.getNextSibling())) {
            if (namespace.equals(e.getNamespaceURI()) && localName.equals(e.getLocalName())) {
                return e;
            }
        }
        return null;
    }

    static Element firstElement(Element parent) {
        return parent == null ? null : element(parent.getFirstChild());
    }

    /** The node itself if it is an element, else the first element among its next siblings, or null. */
    static Element element(Node node) {
        while (node != null && !(node instanceof Element)) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }
}
