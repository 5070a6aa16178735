/*
 * Exposes a CteDadosMsg as an ADBDataSource, so Axiom writes the payload on demand through the
 * message's own serialize, supplying the factory kept at construction.
 */
package br.inf.portalfiscal.www.cte.wsdl.cteconsulta;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

import br.inf.portalfiscal.www.cte.wsdl.cteconsulta.CteConsultaStub.CteDadosMsg;

class CteDadosMsgDataSource extends ADBDataSource {
   private final OMFactory factory;
   final CteDadosMsg msg;

   CteDadosMsgDataSource(CteDadosMsg msg, ADBBean bean, QName qName, OMFactory factory) {
      super(bean, qName);
      this.msg = msg;
      this.factory = factory;
   }

   /**
    * Uses the constant CteDadosMsg.MY_QNAME, so changing the qName passed to the constructor does
    * not change the name given to the message here.
    */
   public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
      this.msg.serialize(CteDadosMsg.MY_QNAME, this.factory, xmlWriter);
   }
}
