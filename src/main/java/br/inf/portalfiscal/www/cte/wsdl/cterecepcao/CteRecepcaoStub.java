/*
 * Offers the cteRecepcaoLote operation, which sends a batch, as a blocking method and as a method
 * that answers through a CteRecepcaoCallbackHandler. Both delegate to CteServiceStub: it builds a
 * SOAP 1.2 envelope with the CteDadosMsg in the body and the CteCabecMsgE, when given, in the
 * header. It then reads the element inside the answer's body element into a new
 * CteRecepcaoLoteResult. The nested types only give the shared beans this service's namespace and
 * element names.
 */
package br.inf.portalfiscal.www.cte.wsdl.cterecepcao;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.impl.llom.OMSourcedElementImpl;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;

import br.inf.portalfiscal.www.cte.wsdl.CteServiceStub;

/**
 * CteRecepcaoStub: the client of the CT-e service that receives a batch of CT-e.
 */
public class CteRecepcaoStub extends CteServiceStub {

    public static final String NAMESPACE = "http://www.portalfiscal.inf.br/cte/wsdl/CteRecepcao";

    public CteRecepcaoStub(ConfigurationContext configurationContext, String targetEndpoint) throws AxisFault {
        // The operation here is cteRecepcaoLote, not a name ending in CT like most of the other
        // stubs, and the SOAP action follows it.
        super(configurationContext, targetEndpoint, NAMESPACE, "cteRecepcaoLote");
    }

    public CteRecepcaoStub(String targetEndpoint) throws AxisFault {
        this(null, targetEndpoint);
    }

    public CteRecepcaoLoteResult cteRecepcaoLote(CteDadosMsg cteDadosMsg, CteCabecMsgE cteCabecMsg)
            throws RemoteException {
        // Returns once the answer has been read. The base class cleans up the outgoing
        // MessageContext in a finally block, so this also happens when an AxisFault is thrown.
        return send(cteDadosMsg, cteCabecMsg, new CteRecepcaoLoteResult());
    }

    public void startcteRecepcaoLote(CteDadosMsg cteDadosMsg, CteCabecMsgE cteCabecMsg,
            final CteRecepcaoCallbackHandler callback) throws RemoteException {
        start(cteDadosMsg, cteCabecMsg, new CteRecepcaoLoteResult(),
                callback::receiveResultcteRecepcaoLote, callback::receiveErrorcteRecepcaoLote);
    }

    public static class CteCabecMsg extends CabecMsg {

        public CteCabecMsg() {
            super(NAMESPACE);
        }

        public OMElement getOMElement(QName parentQName, OMFactory factory) {
            return new OMSourcedElementImpl(parentQName, factory,
                    new CteCabecMsgDataSource(this, this, parentQName, factory));
        }
    }

    public static class CteCabecMsgE extends CabecMsgE<CteCabecMsg> {

        public static final QName MY_QNAME = new QName(NAMESPACE, "cteCabecMsg", "ns1");

        public OMElement getOMElement(QName parentQName, OMFactory factory) {
            return new OMSourcedElementImpl(MY_QNAME, factory, new CteCabecMsgEDataSource(this, this, MY_QNAME, factory));
        }
    }

    public static class CteDadosMsg extends AnyElement {

        public static final QName MY_QNAME = new QName(NAMESPACE, "cteDadosMsg", "ns1");

        public OMElement getOMElement(QName parentQName, OMFactory factory) {
            return new OMSourcedElementImpl(MY_QNAME, factory, new CteDadosMsgDataSource(this, this, MY_QNAME, factory));
        }
    }

    public static class CteRecepcaoLoteResult extends AnyElement {

        /**
         * The answer element's name is checked by no code here; the base read only takes the first
         * element inside whatever element the body holds.
         */
        public static final QName MY_QNAME = new QName(NAMESPACE, "cteRecepcaoLoteResult", "ns1");

        public OMElement getOMElement(QName parentQName, OMFactory factory) {
            return new OMSourcedElementImpl(MY_QNAME, factory,
                    new CteRecepcaoLoteResultDataSource(this, this, MY_QNAME, factory));
        }
    }
}
