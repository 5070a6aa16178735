/*
 * Wraps a CteCabecMsgE element as an ADBDataSource so Axiom can write it on demand; serialize
 * delegates to the element's own serialize with the factory stored at construction.
 */
package br.inf.portalfiscal.www.cte.wsdl.ctecancelamento;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

import br.inf.portalfiscal.www.cte.wsdl.ctecancelamento.CteCancelamentoStub.CteCabecMsgE;

class CteCabecMsgEDataSource extends ADBDataSource {
   /**
    * Stored here because the ADBDataSource constructor receives only the bean and qName, yet the
    * element's serialize needs a factory.
    */
   private final OMFactory factory;
   final CteCabecMsgE element;

   CteCabecMsgEDataSource(CteCabecMsgE element, ADBBean bean, QName qName, OMFactory factory) {
      super(bean, qName);
      this.element = element;
      this.factory = factory;
   }

   /**
    * Hands over the fixed CteCabecMsgE.MY_QNAME rather than the constructor's qName, so that
    * argument does not choose the name passed to the element.
    */
   public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
      this.element.serialize(CteCabecMsgE.MY_QNAME, this.factory, xmlWriter);
   }
}
