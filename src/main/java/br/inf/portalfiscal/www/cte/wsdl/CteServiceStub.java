package br.inf.portalfiscal.www.cte.wsdl;

import java.rmi.RemoteException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.soap.SOAP12Constants;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.client.Stub;
import org.apache.axis2.client.async.AxisCallback;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.BeanUtil;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.OutInAxisOperation;
import org.apache.axis2.util.Utils;
import org.apache.axis2.wsdl.WSDLConstants;

/**
 * What the six CT-e service stubs share: the SOAP 1.2 call of a service's one operation, blocking
 * or through a callback, and the beans of the header (cteCabecMsg) and of the message
 * (cteDadosMsg) and answer (...Result) elements. Each stub holds its own namespace, operation,
 * nested beans and data sources.
 */
public abstract class CteServiceStub extends Stub {

    private static final AtomicLong SERVICES = new AtomicLong();

    private final QName operationName;

    /**
     * @param configurationContext the Axis2 context, or null for the default one
     * @param targetEndpoint the address of the service
     * @param namespace the service's namespace
     * @param operation the name of the service's operation
     */
    protected CteServiceStub(ConfigurationContext configurationContext, String targetEndpoint,
            String namespace, String operation) throws AxisFault {
        operationName = new QName(namespace, operation);
        // One Axis2 context may serve several stubs, each with a service of its own name.
        _service = new AxisService(operation + "_" + SERVICES.incrementAndGet());
        OutInAxisOperation axisOperation = new OutInAxisOperation();
        axisOperation.setName(operationName);
        _service.addOperation(axisOperation);
        _serviceClient = new ServiceClient(configurationContext, _service);
        Options options = _serviceClient.getOptions();
        options.setTo(new EndpointReference(targetEndpoint));
        options.setSoapVersionURI(SOAP12Constants.SOAP_ENVELOPE_NAMESPACE_URI);
        options.setAction(namespace + "/" + operation);
    }

    /**
     * Sends the message with the header (none when null), waits for the answer and puts the
     * element that it holds into result.
     */
    protected <R extends AnyElement> R send(AnyElement message, CabecMsgE<?> header, R result)
            throws RemoteException {
        MessageContext messageContext = new MessageContext();
        try {
            OperationClient operationClient = prepare(message, header, messageContext);
            operationClient.execute(true);
            return read(operationClient.getMessageContext(WSDLConstants.MESSAGE_LABEL_IN_VALUE), result);
        } finally {
            cleanup(messageContext);
        }
    }

    /**
     * Sends the message with the header (none when null) and returns; the answer, put into
     * result, goes to onResult, and a fault or an error to onError.
     */
    protected <R extends AnyElement> void start(AnyElement message, CabecMsgE<?> header, final R result,
            final Consumer<R> onResult, final Consumer<Exception> onError) throws RemoteException {
        final MessageContext messageContext = new MessageContext();
        OperationClient operationClient = prepare(message, header, messageContext);
        operationClient.setCallback(new AxisCallback() {
            public void onMessage(MessageContext resultContext) {
                onResult.accept(read(resultContext, result));
            }

            public void onFault(MessageContext faultContext) {
                onError.accept(Utils.getInboundFaultFromMessageContext(faultContext));
            }

            public void onError(Exception e) {
                onError.accept(e);
            }

            public void onComplete() {
                try {
                    cleanup(messageContext);
                } catch (AxisFault e) {
                    onError.accept(e);
                }
            }
        });
        operationClient.execute(false);
    }

    private OperationClient prepare(AnyElement message, CabecMsgE<?> header, MessageContext messageContext)
            throws AxisFault {
        OperationClient operationClient = _serviceClient.createClient(operationName);
        SOAPFactory factory = getFactory(operationClient.getOptions().getSoapVersionURI());
        SOAPEnvelope envelope = factory.getDefaultEnvelope();
        // Elements are written under their own MY_QNAME, whatever name is passed.
        envelope.getBody().addChild(message.getOMElement(null, factory));
        if (header != null) {
            addHeader(header.getOMElement(null, factory), envelope);
        }
        _serviceClient.addHeadersToEnvelope(envelope);
        messageContext.setEnvelope(envelope);
        operationClient.addMessageContext(messageContext);
        return operationClient;
    }

    /** Copies the element inside the answer's body element, before the transport is released. */
    private static <R extends AnyElement> R read(MessageContext resultContext, R result) {
        OMElement content = resultContext.getEnvelope().getBody().getFirstElement().getFirstElement();
        result.setExtraElement(content == null ? null : content.cloneOMElement());
        return result;
    }

    private static void cleanup(MessageContext messageContext) throws AxisFault {
        if (messageContext.getTransportOut() != null) {
            messageContext.getTransportOut().getSender().cleanup(messageContext);
        }
    }

    /** A bean of the services: an ADBBean whose getOMElement writes it through its data source. */
    public abstract static class Bean implements ADBBean {

        /**
         * The bean as an element over its own data source. The header type takes the name given;
         * the elements always take their own MY_QNAME.
         */
        public abstract OMElement getOMElement(QName parentQName, OMFactory factory);

        public XMLStreamReader getPullParser(QName qName) throws XMLStreamException {
            return getOMElement(qName, OMAbstractFactory.getOMFactory()).getXMLStreamReader();
        }

        public void serialize(QName parentQName, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter,
                boolean serializeType) throws XMLStreamException {
            serialize(parentQName, factory, xmlWriter);
        }

        /**
         * Starts an element with a prefix, never binding the empty prefix again, so that the
         * element can both be written and be expanded by Axis2's MTOMAwareOMBuilder.
         */
        protected static void writeStartElement(QName name, XMLStreamWriter xmlWriter) throws XMLStreamException {
            String namespace = name.getNamespaceURI();
            if (namespace.isEmpty()) {
                xmlWriter.writeStartElement(name.getLocalPart());
            } else if (xmlWriter.getPrefix(namespace) != null) {
                xmlWriter.writeStartElement(namespace, name.getLocalPart());
            } else {
                String prefix = name.getPrefix().isEmpty() ? BeanUtil.getUniquePrefix() : name.getPrefix();
                xmlWriter.writeStartElement(prefix, name.getLocalPart(), namespace);
                xmlWriter.writeNamespace(prefix, namespace);
                xmlWriter.setPrefix(prefix, namespace);
            }
        }
    }

    /** The header's type: the state's code (cUF) and the version of the message's data (versaoDados). */
    public abstract static class CabecMsg extends Bean {

        private final String namespace;

        private String localCUF;

        private String localVersaoDados;

        /** @param namespace the service's namespace, that of cUF and versaoDados */
        protected CabecMsg(String namespace) {
            this.namespace = namespace;
        }

        public String getCUF() {
            return localCUF;
        }

        public void setCUF(String param) {
            this.localCUF = param;
        }

        public String getVersaoDados() {
            return localVersaoDados;
        }

        public void setVersaoDados(String param) {
            this.localVersaoDados = param;
        }

        public void serialize(QName parentQName, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter)
                throws XMLStreamException {
            writeStartElement(parentQName, xmlWriter);
            writeString("cUF", localCUF, xmlWriter);
            writeString("versaoDados", localVersaoDados, xmlWriter);
            xmlWriter.writeEndElement();
        }

        /** Writes a value that is set as an element of the service's namespace. */
        private void writeString(String localName, String value, XMLStreamWriter xmlWriter) throws XMLStreamException {
            if (value != null) {
                writeStartElement(new QName(namespace, localName), xmlWriter);
                xmlWriter.writeCharacters(value);
                xmlWriter.writeEndElement();
            }
        }
    }

    /** The header element, cteCabecMsg, of the type T. */
    public abstract static class CabecMsgE<T extends CabecMsg> extends Bean {

        private T localCteCabecMsg;

        public T getCteCabecMsg() {
            return localCteCabecMsg;
        }

        public void setCteCabecMsg(T param) {
            this.localCteCabecMsg = param;
        }

        public void serialize(QName parentQName, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter)
                throws XMLStreamException {
            localCteCabecMsg.serialize(parentQName, factory, xmlWriter);
        }
    }

    /** An element that holds one element of any kind: the message or the answer. */
    public abstract static class AnyElement extends Bean {

        private OMElement localExtraElement;

        public OMElement getExtraElement() {
            return localExtraElement;
        }

        public void setExtraElement(OMElement param) {
            this.localExtraElement = param;
        }

        public void serialize(QName parentQName, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter)
                throws XMLStreamException {
            writeStartElement(parentQName, xmlWriter);
            if (localExtraElement != null) {
                localExtraElement.serialize(xmlWriter);
            }
            xmlWriter.writeEndElement();
        }
    }
}
