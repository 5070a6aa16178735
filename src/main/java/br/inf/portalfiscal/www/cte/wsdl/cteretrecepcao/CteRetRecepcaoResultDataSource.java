/*
 * Lets a CteRetRecepcaoStub.CteRetRecepcaoResult sit in an Axiom tree as a lazily serialized data
 * source. Nothing is written when it is built; serialize later asks the target to stream itself
 * with the stored factory.
 */
package br.inf.portalfiscal.www.cte.wsdl.cteretrecepcao;

import javax.xml.namespace.QName;

/**
    *  CteRetRecepcaoResultDataSource is the data source that can be used for CteRetRecepcaoResult.
    */
   class CteRetRecepcaoResultDataSource extends org.apache.axis2.databinding.ADBDataSource{
      
       CteRetRecepcaoResultDataSource(CteRetRecepcaoStub.CteRetRecepcaoResult target, org.apache.axis2.databinding.ADBBean bean, QName qName, org.apache.axiom.om.OMFactory omfactory) {
           super(bean, qName);
           this.target = target;
           this.factory = omfactory;
       }

      /**
       * The object serialize writes; the bean given to super is kept separately by ADBDataSource.
       */
      final CteRetRecepcaoStub.CteRetRecepcaoResult target;
      private final org.apache.axiom.om.OMFactory factory;

      public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
           // Writes under CteRetRecepcaoResult.MY_QNAME, not under the name passed in.
           target.serialize(CteRetRecepcaoStub.CteRetRecepcaoResult.MY_QNAME,factory,xmlWriter);
       }

   }
