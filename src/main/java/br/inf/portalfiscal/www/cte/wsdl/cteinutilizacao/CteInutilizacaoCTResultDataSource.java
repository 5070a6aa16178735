/*
 * Adapts a CteInutilizacaoCTResult to Axiom's ADBDataSource so the result is written into the
 * output stream when serialize runs, which delegates to the result's own serialize using the
 * stored factory.
 */
package br.inf.portalfiscal.www.cte.wsdl.cteinutilizacao;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

import br.inf.portalfiscal.www.cte.wsdl.cteinutilizacao.CteInutilizacaoStub.CteInutilizacaoCTResult;

class CteInutilizacaoCTResultDataSource extends ADBDataSource {
   private final OMFactory factory;
   final CteInutilizacaoCTResult result;

   CteInutilizacaoCTResultDataSource(CteInutilizacaoCTResult result, ADBBean bean, QName qName, OMFactory factory) {
      super(bean, qName);
      this.result = result;
      this.factory = factory;
   }

   /**
    * Always passes CteInutilizacaoCTResult.MY_QNAME; the qName given to the constructor reaches
    * only the superclass, not this call.
    */
   public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
      this.result.serialize(CteInutilizacaoCTResult.MY_QNAME, this.factory, xmlWriter);
   }
}
