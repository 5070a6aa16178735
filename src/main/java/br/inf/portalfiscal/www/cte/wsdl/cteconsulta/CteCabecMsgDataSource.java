/*
 * Lets Axiom write a CteCabecMsg header only when asked: the constructor gives the bean and qName
 * to ADBDataSource, and serialize forwards the saved factory and the writer to the message's own
 * serialize.
 */
package br.inf.portalfiscal.www.cte.wsdl.cteconsulta;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

import br.inf.portalfiscal.www.cte.wsdl.cteconsulta.CteConsultaStub.CteCabecMsg;

class CteCabecMsgDataSource extends ADBDataSource {
   private final OMFactory factory;
   final CteCabecMsg msg;

   CteCabecMsgDataSource(CteCabecMsg msg, ADBBean bean, QName qName, OMFactory factory) {
      super(bean, qName);
      this.msg = msg;
      this.factory = factory;
   }

   /**
    * Passes the inherited parentQName, which holds the qName given to the constructor, so the
    * caller decides the element name handed to the message.
    */
   public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
      this.msg.serialize(this.parentQName, this.factory, xmlWriter);
   }
}
