/*
 * Offers the cteStatusServicoCT operation as a blocking call and as a call whose outcome goes to a
 * CteStatusServicoCallbackHandler. Both hand CteServiceStub the CteDadosMsg, the optional
 * CteCabecMsgE and a new CteStatusServicoCTResult. The base class builds the SOAP 1.2 envelope,
 * sends it and stores the element inside the answer's body element in that result. The nested
 * beans tie the shared bean types to NAMESPACE: the header type writes cUF and versaoDados in it,
 * and the three elements carry fixed names with the prefix ns1.
 */
package br.inf.portalfiscal.www.cte.wsdl.ctestatusservico;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.impl.llom.OMSourcedElementImpl;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;

import br.inf.portalfiscal.www.cte.wsdl.CteServiceStub;

/**
 * CteStatusServicoStub: the client of the CT-e service that tells whether the tax authority's
 * services are up.
 */
public class CteStatusServicoStub extends CteServiceStub {

    public static final String NAMESPACE = "http://www.portalfiscal.inf.br/cte/wsdl/CteStatusServico";

    public CteStatusServicoStub(ConfigurationContext configurationContext, String targetEndpoint) throws AxisFault {
        // The action set on the options is NAMESPACE + "/cteStatusServicoCT", and the Axis2
        // service's name gets a counter suffix so that it is unique per stub.
        super(configurationContext, targetEndpoint, NAMESPACE, "cteStatusServicoCT");
    }

    public CteStatusServicoStub(String targetEndpoint) throws AxisFault {
        this(null, targetEndpoint);
    }

    public CteStatusServicoCTResult cteStatusServicoCT(CteDadosMsg cteDadosMsg, CteCabecMsgE cteCabecMsg)
            throws RemoteException {
        // When the answer's body element is empty, the result's extra element is null rather than
        // an exception being thrown.
        return send(cteDadosMsg, cteCabecMsg, new CteStatusServicoCTResult());
    }

    public void startcteStatusServicoCT(CteDadosMsg cteDadosMsg, CteCabecMsgE cteCabecMsg,
            final CteStatusServicoCallbackHandler callback) throws RemoteException {
        // Returns as soon as the message is sent. The result bean is created here and filled only
        // when the answer arrives, before receiveResultcteStatusServicoCT gets it.
        start(cteDadosMsg, cteCabecMsg, new CteStatusServicoCTResult(),
                callback::receiveResultcteStatusServicoCT, callback::receiveErrorcteStatusServicoCT);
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
            // The header type must be set with setCteCabecMsg before this element is written,
            // because serialize delegates to it.
            return new OMSourcedElementImpl(MY_QNAME, factory, new CteCabecMsgEDataSource(this, this, MY_QNAME, factory));
        }
    }

    public static class CteDadosMsg extends AnyElement {

        public static final QName MY_QNAME = new QName(NAMESPACE, "cteDadosMsg", "ns1");

        public OMElement getOMElement(QName parentQName, OMFactory factory) {
            return new OMSourcedElementImpl(MY_QNAME, factory, new CteDadosMsgDataSource(this, this, MY_QNAME, factory));
        }
    }

    public static class CteStatusServicoCTResult extends AnyElement {

        public static final QName MY_QNAME = new QName(NAMESPACE, "cteStatusServicoCTResult", "ns1");

        public OMElement getOMElement(QName parentQName, OMFactory factory) {
            return new OMSourcedElementImpl(MY_QNAME, factory,
                    new CteStatusServicoCTResultDataSource(this, this, MY_QNAME, factory));
        }
    }
}
