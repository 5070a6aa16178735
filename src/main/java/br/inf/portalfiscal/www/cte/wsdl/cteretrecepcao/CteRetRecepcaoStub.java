/*
 * Offers the cteRetRecepcao operation, which asks for a batch's result by its receipt, both
 * blocking and through a CteRetRecepcaoCallbackHandler. Either way CteServiceStub sends the
 * CteDadosMsg in the body of a SOAP 1.2 envelope and the CteCabecMsgE, unless null, as a SOAP
 * header. The element inside the answer's body element is copied into a new CteRetRecepcaoResult.
 * The nested beans bind the shared types to NAMESPACE and to the element names cteCabecMsg,
 * cteDadosMsg and cteRetRecepcaoResult.
 */
package br.inf.portalfiscal.www.cte.wsdl.cteretrecepcao;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.impl.llom.OMSourcedElementImpl;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;

import br.inf.portalfiscal.www.cte.wsdl.CteServiceStub;

/**
 * CteRetRecepcaoStub: the client of the CT-e service that returns a batch's result by its receipt.
 */
public class CteRetRecepcaoStub extends CteServiceStub {

    public static final String NAMESPACE = "http://www.portalfiscal.inf.br/cte/wsdl/CteRetRecepcao";

    public CteRetRecepcaoStub(ConfigurationContext configurationContext, String targetEndpoint) throws AxisFault {
        // The operation name has no CT suffix, unlike most of the other stubs, and the base
        // constructor also derives the SOAP action and the service's name from it.
        super(configurationContext, targetEndpoint, NAMESPACE, "cteRetRecepcao");
    }

    public CteRetRecepcaoStub(String targetEndpoint) throws AxisFault {
        this(null, targetEndpoint);
    }

    public CteRetRecepcaoResult cteRetRecepcao(CteDadosMsg cteDadosMsg, CteCabecMsgE cteCabecMsg)
            throws RemoteException {
        return send(cteDadosMsg, cteCabecMsg, new CteRetRecepcaoResult());
    }

    public void startcteRetRecepcao(CteDadosMsg cteDadosMsg, CteCabecMsgE cteCabecMsg,
            final CteRetRecepcaoCallbackHandler callback) throws RemoteException {
        // The handler's two methods become the result and error consumers. If cleanup fails after
        // completion, that AxisFault also goes to receiveErrorcteRetRecepcao.
        start(cteDadosMsg, cteCabecMsg, new CteRetRecepcaoResult(),
                callback::receiveResultcteRetRecepcao, callback::receiveErrorcteRetRecepcao);
    }

    public static class CteCabecMsg extends CabecMsg {

        public CteCabecMsg() {
            // All the header types of the stubs share their code in CabecMsg; only this namespace
            // makes them differ.
            super(NAMESPACE);
        }

        public OMElement getOMElement(QName parentQName, OMFactory factory) {
            return new OMSourcedElementImpl(parentQName, factory,
                    new CteCabecMsgDataSource(this, this, parentQName, factory));
        }
    }

    public static class CteCabecMsgE extends CabecMsgE<CteCabecMsg> {

        /**
         * The same local name as in every other stub, so the NAMESPACE alone decides which service
         * the header belongs to.
         */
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

    public static class CteRetRecepcaoResult extends AnyElement {

        public static final QName MY_QNAME = new QName(NAMESPACE, "cteRetRecepcaoResult", "ns1");

        public OMElement getOMElement(QName parentQName, OMFactory factory) {
            return new OMSourcedElementImpl(MY_QNAME, factory,
                    new CteRetRecepcaoResultDataSource(this, this, MY_QNAME, factory));
        }
    }
}
