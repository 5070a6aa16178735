/*
 * Wraps the cteConsultaCT operation. cteConsultaCT blocks until the answer arrives and returns it,
 * while startcteConsultaCT returns at once and hands the answer or the failure to a
 * CteConsultaCallbackHandler. Both go through CteServiceStub, which writes the message into the
 * SOAP 1.2 body and the header into the envelope's header. It then copies the answer's inner
 * element into a new CteConsultaCTResult. The nested beans only bind element names and NAMESPACE;
 * their fields and serialize methods belong to the base bean types.
 */
package br.inf.portalfiscal.www.cte.wsdl.cteconsulta;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.impl.llom.OMSourcedElementImpl;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;

import br.inf.portalfiscal.www.cte.wsdl.CteServiceStub;

/**
 * CteConsultaStub: the client of the CT-e service that tells one CT-e's situation.
 */
public class CteConsultaStub extends CteServiceStub {

    public static final String NAMESPACE = "http://www.portalfiscal.inf.br/cte/wsdl/CteConsulta";

    public CteConsultaStub(ConfigurationContext configurationContext, String targetEndpoint) throws AxisFault {
        // The operation name becomes both the Axis2 operation and the last part of the SOAP
        // action, NAMESPACE + "/cteConsultaCT".
        super(configurationContext, targetEndpoint, NAMESPACE, "cteConsultaCT");
    }

    public CteConsultaStub(String targetEndpoint) throws AxisFault {
        this(null, targetEndpoint);
    }

    public CteConsultaCTResult cteConsultaCT(CteDadosMsg cteDadosMsg, CteCabecMsgE cteCabecMsg)
            throws RemoteException {
        return send(cteDadosMsg, cteCabecMsg, new CteConsultaCTResult());
    }

    public void startcteConsultaCT(CteDadosMsg cteDadosMsg, CteCabecMsgE cteCabecMsg,
            final CteConsultaCallbackHandler callback) throws RemoteException {
        // A SOAP fault reaches receiveErrorcteConsultaCT as the AxisFault built from the fault
        // message, and a transport failure arrives as the exception that was raised.
        start(cteDadosMsg, cteCabecMsg, new CteConsultaCTResult(),
                callback::receiveResultcteConsultaCT, callback::receiveErrorcteConsultaCT);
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

        /**
         * The prefix ns1 is written only when the writer has no prefix bound to NAMESPACE yet;
         * otherwise the bound prefix is reused.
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

    public static class CteConsultaCTResult extends AnyElement {

        public static final QName MY_QNAME = new QName(NAMESPACE, "cteConsultaCTResult", "ns1");

        public OMElement getOMElement(QName parentQName, OMFactory factory) {
            return new OMSourcedElementImpl(MY_QNAME, factory,
                    new CteConsultaCTResultDataSource(this, this, MY_QNAME, factory));
        }
    }
}
